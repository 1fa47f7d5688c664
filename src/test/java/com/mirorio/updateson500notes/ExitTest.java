/*
 * Drives the Exit screen under Robolectric. It covers the rate dialog and its store link, the yes,
 * no and back actions, and the offline layout with the web fallback for rating.
 */
package com.mirorio.updateson500notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void rateDialogShowsUntilRatedAndRateOpensTheStore() {
        ActivityController<Exit> controller = Robolectric.buildActivity(Exit.class).setup();
        Exit exit = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Rating opens the store through a market link, stores RATEME as false and closes the
        // dialog.
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.mirorio.updateson500notes", shadowOf(exit).getNextStartedActivity().getDataString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(exit).getBoolean("RATEME", true));
        assertFalse(dialog.isShowing());

        // Pausing and resuming must not show a new dialog, so the latest dialog is still the one
        // already dismissed.
        controller.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void yesFinishesNoReturnsToPage1AndBackDoesNothing() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        // Back is expected to be ignored, so the screen stays open.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.No).performClick();
        Intent page1 = shadowOf(exit).getNextStartedActivity();
        assertEquals(Page1.class.getName(), page1.getComponent().getClassName());
        // CLEAR_TOP with SINGLE_TOP returns to an existing Page1 instead of stacking a second one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, page1.getFlags());

        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void offlineHidesTheAppWallAndRateFallsBackToTheWebPage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AppStatus.isOnline returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. That makes the market link fail and sends openStore to its
        // web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // A browser component registered with an https VIEW filter gives the web fallback
        // something to resolve to, so that start succeeds.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        // When offline, both the app wall and the internet-only section are hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.recyclerView_layout).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.with_internet).getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.mirorio.updateson500notes",
                shadowOf(exit).getNextStartedActivity().getDataString());
    }
}
