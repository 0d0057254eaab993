/*
 * Places an anchored adaptive banner in the activity's adView_container. showBanner starts the
 * Mobile Ads SDK, adds a new AdView to that container, sizes the container to the banner height
 * that getAdSize computes, and then loads one ad request.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.garvivo.android.kumamonmemo.R;

public class AdBannerLoader {

    /**
     * Set once by the constructor; showBanner uses this activity for every view lookup and size
     * calculation.
     */
    private Activity activity = null;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The adaptive size call takes a width in density-independent units, so the pixel width is
     * divided by density and truncated; for example, 1080 px at density 3.0 gives 360.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public void showBanner() {
        // The listener is empty, so the loading steps below do not wait for initialization to
        // finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The activity's layout must contain adView_container, and its layout params must be
        // MarginLayoutParams, or the cast further down throws.
        LinearLayout adViewParent = activity.findViewById(R.id.adView_container);
        AdView adView = new AdView(activity);
        // Keeps focus from moving into the banner's child views.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adViewParent.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // バナーのサイズを取得します。
        AdSize adSize = getAdSize(activity);

        // 表示エリアを大きくします。
        adViewParent.setVisibility(View.VISIBLE);
        // The container height is set to the banner's pixel height before the ad loads, which
        // reserves the space so the layout does not jump when the ad arrives.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)adViewParent.getLayoutParams();
        params.height = adSize.getHeightInPixels(activity.getApplicationContext());
        adViewParent.setLayoutParams(params);

        // 正しいバナーサイズを設定します。
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }
}
