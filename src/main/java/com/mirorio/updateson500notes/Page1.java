/*
 * Main menu page. It initialises the StartApp SDK, adds an app-wall strip when online (hiding that
 * area otherwise), and always adds a banner strip. A slide-out menu, custom_menu, is toggled by
 * the menu button and hidden by tapping the main layout or choosing any entry. The flag_menu_idea
 * field records which way the next toggle goes. The latest-news and facts entries pass
 * MainActivity and Page4 to AdClass.repetativeLines, and the rate and more-apps entries call other
 * AdClass helpers. Back finishes this page and brings Exit forward.
 */
package com.mirorio.updateson500notes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import belvinex.categoryappwall.MMSDK.AppStatus;
import belvinex.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;

public class Page1 extends Activity {

    /**
     * Created at field initialisation with this activity as its context; used by the facts entry.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    LinearLayout custom_menu;
    RelativeLayout main_relative;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    AdClass ads = new AdClass();

    /**
     * 0 means the next menu-button tap hides the menu, and 1 means it shows it. Starting at 0
     * makes the first tap hide the menu and store 1.
     */
    int flag_menu_idea = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        setContentView(R.layout.page1);

        // //////////////// preferences//////////////////
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        //--------------------------------------------------
        if (AppStatus.getInstance(Page1.this).isOnline()){
            /////////////////////////////////////////////////////////StartAppWall
            CategoryStartAppWall csa = new CategoryStartAppWall();
            csa.GeneralAppWall(this);
            LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
            LinearLayout strip_ad =csa.layout_recycle(Page1.this);
            layout_ad.addView(strip_ad);
        }
        else{
            findViewById(R.id.recyclerView_layout).setVisibility(View.GONE);
        }

        // ////////////////drawer_function//////////////////

        custom_menu = (LinearLayout) findViewById(R.id.menu_idea);
        main_relative = (RelativeLayout) findViewById(R.id.main_relative);

        // Unlike the app wall above, the banner strip is added whether or not the device is
        // online.
        LinearLayout layout = (LinearLayout) findViewById(R.id.Ad);
        LinearLayout strip1 = ads.layout_strip(this);
        layout.addView(strip1);

        ads.AdMobBanner(this);

        //////////////////////////////////////////setting DRAWER/////////////////////////////////////
        // ////////////////BTN LATESTNEWS//////////////////
        findViewById(R.id.latestnews).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Like every menu entry, this one ends by hiding the menu and setting the
                        // flag to 1, keeping the flag in step with what is on screen.
                        ads.repetativeLines(1, null, Page1.this, MainActivity.class);
                        custom_menu.setVisibility(View.GONE);
                        flag_menu_idea = 1;
                    }
                });

        // ////////////////BTN FACTS INFO//////////////////
        findViewById(R.id.facts_info).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        ads.repetativeLines(3, null, Page1.this, Page4.class);
                        custom_menu.setVisibility(View.GONE);
                        flag_menu_idea = 1;
                        // The StartApp interstitial is requested and shown right after AdClass has
                        // been handed the Page4 target.
                        startAppAd.loadAd();
                        startAppAd.showAd();

                    }
                });

        // ////////////////MY MENU BTN//////////////////
        findViewById(R.id.my_menu).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trace: flag 0, tap → menu hidden, flag 1; tap again → menu visible, flag
                        // 0.
                        if (flag_menu_idea == 0) {
                            custom_menu.setVisibility(View.GONE);
                            flag_menu_idea = 1;
                        } else {
                            custom_menu.setVisibility(View.VISIBLE);
                            flag_menu_idea = 0;
                        }

                    }
                });

        // ////////////////MAIN RELATIVE //////////////////
        main_relative.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the page background only closes the menu; it never opens it.
                        custom_menu.setVisibility(View.GONE);
                        flag_menu_idea = 1;
                    }
                });

        // ////////////////Rate Me BUTTON//////////////////
        findViewById(R.id.rateme).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // A new AdClass is created for this tap instead of using the ads field;
                        // the more-apps entry does the same.
                        AdClass addclass = new AdClass();
                        addclass.rateMe(Page1.this);
                        custom_menu.setVisibility(View.GONE);
                        flag_menu_idea = 1;
                    }
                });

        // ////////////////More App BUTTON//////////////////
        findViewById(R.id.moreapp).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        AdClass addclass = new AdClass();
                        addclass.moreApp(Page1.this);
                        custom_menu.setVisibility(View.GONE);
                        flag_menu_idea = 1;
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The page finishes first, then Exit is brought forward, reusing an instance already on
        // the stack.
        super.onBackPressed();

        // Exit's No button returns here with the same pair of flags.
        startActivity(new Intent(getApplicationContext(), Exit.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
