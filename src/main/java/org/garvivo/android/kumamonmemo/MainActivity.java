/*
 * Sets up the start screen and its buttons. On create it first initialises the shared PrefsStore,
 * then Analytics, then loads the card collection from the store, and only then inflates the
 * layout, since each step reads what the one before it set up. It then shows an anchored banner
 * and an inline banner. It wires three buttons: draw asks CollectionManager for a card and shows
 * either its image or a miss text, and the other two open the widget pin dialog and the upgrade
 * dialog. Last, it starts the background notice check.
 */
package org.garvivo.android.kumamonmemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.garvivo.android.kumamonmemo.common.AdBannerLoader;
import org.garvivo.android.kumamonmemo.common.Analytics;
import org.garvivo.android.kumamonmemo.common.ArtsPinAppWidgetUtils;
import org.garvivo.android.kumamonmemo.common.InlineAdHolder;
import org.garvivo.android.kumamonmemo.common.NotificationAdChecker;
import org.garvivo.android.kumamonmemo.common.PrefsStore;

/**
 * The start: sets up the settings store, analytics and the collection, then shows the draw, the
 * widget and the upgrade buttons between an anchored and an inline banner.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		PrefsStore.getInstance().init(this);
		// Analytics reads the install referrer from PrefsStore, so it comes after it.
		Analytics.getInstance().init(this);
		// load reads the unlock state and any stored points from PrefsStore, so the store must be
		// initialised before this call.
		CollectionManager.getInstance().load();

		setContentView(R.layout.activity_main);

		new AdBannerLoader(this).showBanner();
		InlineAdHolder inlineAdHolder = new InlineAdHolder(this);
		// showBanner must come before attachBanner, because an attach with no banner shown adds no
		// view to the layout.
		inlineAdHolder.showBanner();
		inlineAdHolder.attachBanner(findViewById(R.id.LayoutInlineAd));

		final ImageView imageCard = findViewById(R.id.ImageCard);
		final TextView textMiss = findViewById(R.id.TextMiss);
		findViewById(R.id.ButtonDraw).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CollectionManager manager = CollectionManager.getInstance();
				CollectionManager.DrawResult result = manager.drawCard();
				if (result.hit)
				{
					// type: 1 memo, 2 character, 3 item
					if (result.type == 1)
						imageCard.setImageResource(manager.getMemoResId(result.index));
					else if (result.type == 2)
						imageCard.setImageResource(manager.getCharacterResId(result.index));
					else
						imageCard.setImageResource(manager.getItemResId(result.index));
				}
				// Exactly one of the card and the miss text is visible. On a miss, the previous
				// card image stays set but is hidden.
				imageCard.setVisibility(result.hit ? View.VISIBLE : View.GONE);
				textMiss.setVisibility(result.hit ? View.GONE : View.VISIBLE);
			}
		});

		findViewById(R.id.ButtonPinWidget).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ArtsPinAppWidgetUtils.showPinDialog(MainActivity.this);
			}
		});

		findViewById(R.id.ButtonUpgrade).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				UpgradeDialogs.showUpgradeDialog(MainActivity.this);
			}
		});

		// Runs last, after the content view exists, because a notice it finds is shown as a dialog
		// over this activity.
		new NotificationAdChecker().checkAsync(this);
	}
}
