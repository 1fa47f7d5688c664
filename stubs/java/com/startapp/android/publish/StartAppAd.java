// Stand-in for the StartApp ad SDK, which can't be had here: it shows no ad and logs what it
// was asked.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    /** Built in field initialisers, before the activity has a context, so only kept. */
    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd() {
        Log.i("StartAppAd", "loadAd for " + context.getClass().getSimpleName());
    }

    public void showAd() {
        Log.i("StartAppAd", "showAd for " + context.getClass().getSimpleName() + ": no ad");
    }
}
