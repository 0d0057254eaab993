/*
 * Builds an inline adaptive banner in two steps. showBanner creates the AdView and starts loading
 * it, and attachBanner later adds it to a given layout and logs a view event.
 */
package org.garvivo.android.kumamonmemo.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class InlineAdHolder {
    private AdView adView;
    private Activity activity;

    public InlineAdHolder(Activity activity) {
        adView = null;
        this.activity = activity;
    }

    /**
     * The width in dp is the screen pixels divided by density, for example 1080 / 2.625 = 411.
     * maxHeight is also in dp.
     */
    private AdSize getAdSize(int maxHeight) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight);
    }

    private void loadAd(String unitKey) {
        adView = new AdView(activity);
        // Caps the banner at 300 dp tall.
        adView.setAdSize(getAdSize(300));
        adView.setAdUnitId(unitKey);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void showBanner() {
        loadAd("YOUR_RECTANGLE_AD_UNIT_ID");
    }

    public void attachBanner(LinearLayout layout) {
        // If showBanner has not run, adView is null and nothing is added or logged.
        if(adView != null) {
            layout.addView(adView);
            Analytics.getInstance().logView("rectangle_ad", "ADMOB");
        }
    }
}
