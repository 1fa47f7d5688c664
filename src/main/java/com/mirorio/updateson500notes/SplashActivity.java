/*
 * Shows a stretched full-screen splash image for three seconds on a background thread, then opens
 * two screens and closes itself.
 */
package com.mirorio.updateson500notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class SplashActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        ImageView splash_image = new ImageView(this);
        splash_image.setImageResource(R.drawable.splash);
        splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Replaces the layout set above with the image, so only the image is visible.
        setContentView(splash_image);

        final int welcomeScreenDisplay = 3000;
        Thread welcomeThread = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(welcomeScreenDisplay);
                    // Exit starts before Page1, so Page1 ends up on top with Exit beneath it.
                    // finish runs in finally, so the splash closes even if the sleep is
                    // interrupted or a start throws.
                    startActivity(new Intent(getApplicationContext(), Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    startActivity(new Intent(getApplicationContext(), Page1.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } catch (Exception e) {
                } finally {
                    finish();
                }
            }
        };
        welcomeThread.start();

    }

}
