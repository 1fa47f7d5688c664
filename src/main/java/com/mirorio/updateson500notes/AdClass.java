package com.mirorio.updateson500notes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The ad strip, the AdMob banners in it, the store links and the shared way of opening a page.
 */
public class AdClass {

    static final String PUBLISHER_NAME = "YOUR_PUBLISHER_NAME";

    LinearLayout strip;

    /**
     * Creates the strip that the screen adds to its ad container; the banners go into it.
     */
    public LinearLayout layout_strip(Activity activity) {
        strip = new LinearLayout(activity);
        strip.setOrientation(LinearLayout.VERTICAL);
        return strip;
    }

    public void AdMobBanner(Activity activity) {
        banner(activity, "YOUR_AD_UNIT_ID");
    }

    public void AdMobBanner1(Activity activity) {
        banner(activity, "YOUR_AD_UNIT_ID_1");
    }

    void banner(Activity activity, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        strip.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void rateMe(Activity activity) {
        openStore(activity, "market://details?id=" + activity.getPackageName(),
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public void moreApp(Activity activity) {
        openStore(activity, "market://search?q=pub:" + PUBLISHER_NAME,
                "https://play.google.com/store/search?q=pub:" + PUBLISHER_NAME);
    }

    /**
     * Opens the store app, or the store's web page where no store app takes the link.
     */
    void openStore(Activity activity, String market, String web) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        }
    }

    /**
     * Starts cls with id as the "id" extra that the screens read; value is not used.
     */
    public void repetativeLines(int id, String value, Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls).putExtra("id", id));
    }
}
