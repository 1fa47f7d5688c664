/*
 * Starts SplashActivity, waits up to ten seconds for it to finish, then checks the two screens it
 * started.
 */
package com.mirorio.updateson500notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startsExitThenPage1AndFinishes() throws Exception {
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash finishes only after the looper has run, so it is not checked at once.
        AppLauncher.runUntil(() -> splash.get().isFinishing());

        assertTrue(splash.get().isFinishing());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity hands back the latest start first. So Page1 coming out before
        // Exit means Exit was started first and Page1 last, which leaves Page1 in front.
        Intent page1 = app.getNextStartedActivity();
        Intent exit = app.getNextStartedActivity();
        assertEquals(Page1.class.getName(), page1.getComponent().getClassName());
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
    }
}
