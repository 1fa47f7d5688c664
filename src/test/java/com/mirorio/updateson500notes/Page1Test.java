/*
 * Exercises Page1 under Robolectric. It covers the menu toggle and its links, the back key handing
 * over to Exit, and the app wall, which is filled from a MockWebServer or hidden when offline.
 * setUp points CategoryStartAppWall.WALL_URL at the mock before any Page1 is built, because the
 * wall URL is read when the load starts.
 */
package com.mirorio.updateson500notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvinex.categoryappwall.MMSDK.StartAppWall.CategoryStartAppWall;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class Page1Test {

    MockWebServer wall = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        wall.start();
        CategoryStartAppWall.WALL_URL = wall.url("/appwall/").toString();
    }

    @After
    public void tearDown() throws Exception {
        wall.shutdown();
    }

    @Test
    public void menuTogglesAndOpensTheScreens() {
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        View menu = page1.findViewById(R.id.menu_idea);

        // Each press of my_menu flips menu_idea: the first press hides it and the second shows it
        // again.
        page1.findViewById(R.id.my_menu).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        page1.findViewById(R.id.my_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        page1.findViewById(R.id.latestnews).performClick();
        // Choosing an entry also hides the menu before the next screen starts.
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(page1).getNextStartedActivity().getComponent().getClassName());
        page1.findViewById(R.id.facts_info).performClick();
        assertEquals(Page4.class.getName(), shadowOf(page1).getNextStartedActivity().getComponent().getClassName());

        page1.findViewById(R.id.rateme).performClick();
        // Both store links use market URLs; the search puts the publisher name after pub:.
        assertEquals("market://details?id=com.mirorio.updateson500notes", shadowOf(page1).getNextStartedActivity().getDataString());
        page1.findViewById(R.id.moreapp).performClick();
        Intent store = shadowOf(page1).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void backKeyBringsExitForward() {
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        // Back starts Exit with CLEAR_TOP and SINGLE_TOP and finishes Page1.
        page1.onBackPressed();

        Intent exit = shadowOf(page1).getNextStartedActivity();
        assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, exit.getFlags());
        assertTrue(page1.isFinishing());
    }

    @Test
    public void appWallListsTheWallsApps() throws Exception {
        // Two apps whose images the same server serves.
        wall.enqueue(new MockResponse().setBody("[{\"image\":\"" + wall.url("/a.png") + "\"},{\"image\":\"" + wall.url("/b.png") + "\"}]"));
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        // recyclerView_layout holds the layout from layout_recycle as its first child, and that
        // layout holds the RecyclerView.
        final ViewGroup strip = (ViewGroup) ((ViewGroup) page1.findViewById(R.id.recyclerView_layout)).getChildAt(0);
        final RecyclerView recyclerView = (RecyclerView) strip.getChildAt(0);
        // The adapter appears only once onPostExecute runs, after the background download.
        AppLauncher.runUntil(() -> recyclerView.getAdapter() != null);

        // Page1 loads the general category.
        assertEquals("/appwall/general", wall.takeRequest().getPath());
        assertEquals(2, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void offlineHidesTheAppWall() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the wall section is hidden and no request reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();

        assertEquals(View.GONE, page1.findViewById(R.id.recyclerView_layout).getVisibility());
        // A request count of zero shows that the offline check happens before the download would
        // start.
        assertEquals(0, wall.getRequestCount());
    }
}
