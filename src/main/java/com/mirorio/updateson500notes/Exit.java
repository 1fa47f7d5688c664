/*
 * Shows the exit screen. When the device is online it fills two containers: one with an app-wall
 * strip and one with a banner strip. When offline it hides the app-wall area. Yes closes this
 * screen and No returns to Page1. A rating dialog is built in onResume and dismissed in onPause
 * for as long as the "RATEME" preference reads true. Tapping Rate stores false, so the dialog
 * stops coming back on later resumes.
 */
package com.mirorio.updateson500notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import belvinex.categoryappwall.MMSDK.AppStatus;
import belvinex.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;

public class Exit  extends Activity {
    LinearLayout layout, strip1, last_btnsStrip,strip_ad,layout_ad;
    Dialog dialog;
    SharedPreferences pref;
    private StartAppAd startAppAd = new StartAppAd(this);
    AdClass ads= new AdClass();
    CategoryStartAppWall csa= new CategoryStartAppWall();
	/**
	 * Holds the last value read for "RATEME". It is read again in both onPause and onResume.
	 */
	boolean isfirest=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        setContentView(R.layout.exit);

        // These are the default shared preferences, a different file from the "MyPref" preferences
        // that Page1 and Page5 open.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        //--------------------------------------------------
        if (AppStatus.getInstance(Exit.this).isOnline()){

            findViewById(R.id.with_internet).setVisibility(View.VISIBLE);
            CategoryStartAppWall csa = new CategoryStartAppWall();
            csa.ReligiousAppWall(this);
            LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            LinearLayout strip_ad = csa.layout_recycle(Exit.this);
            // The strip built by the app-wall object is appended inside recyclerView_layout.
            layout_ad.addView(strip_ad);
            /////////////////////////////////////////
            LinearLayout layout = (LinearLayout) findViewById(R.id.admobAD);
            LinearLayout strip1 = ads.layout_strip(this);
            layout.addView(strip1);
            /////////////////////////////////////////
            ads.AdMobBanner1(this);
        }
        else{
            // Only the app-wall area is hidden offline; the admobAD container is left untouched.
            findViewById(R.id.recyclerView_layout).setVisibility(View.GONE);
        }


        // ////////////// No Button//////////////////
        findViewById(R.id.No).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP: if a Page1 is already in the task,
                // everything above it, including this screen, is finished. That Page1 then
                // receives the intent instead of a new instance being created.
                startActivity(new Intent(getApplicationContext(), Page1.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        // ////////////// Yes Button//////////////////
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty, so the back key does nothing here and the user must pick Yes or No.
     */
    @Override
    public void onBackPressed() {
    }



    /**
     * Builds a new full-screen dialog with a transparent background on each call and replaces the
     * dialog field. Close only dismisses it, so it reappears on the next resume. Rate calls
     * AdClass.rateMe and stores RATEME as false before dismissing.
     */
    public void customDailog()
    {
        // ////////////////// custom dialog box/////////////////////
        dialog = new Dialog(Exit.this, android.R.style.Theme_NoTitleBar_Fullscreen);
        // requestFeature has to run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialogbox);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ads.rateMe(Exit.this);

                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("RATEME", false);
                // commit writes synchronously, so the false flag is already stored when onPause
                // reads it and skips its own dismiss.
                edit.commit();

                dialog.dismiss();
            }
        });

        // for back button;
        dialog.setCancelable(false);
        // Not cancelable, so neither the back key nor an outside tap closes it.
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While RATEME is still true, the dialog built in onResume is dismissed here, and the next
        // onResume builds a fresh one.
        isfirest=pref.getBoolean("RATEME", true);
        if(isfirest){
            dialog.dismiss();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The default is true, so every resume, including the first one after onCreate, shows the
        // dialog until Rate has been tapped.
        isfirest=pref.getBoolean("RATEME", true);
        if(isfirest) {
            customDailog();
        }

    }


}
