/*
 * Runs MainActivity and SecondActivity against a MockWebServer that takes the backend's place.
 * setUp points ApiClient.BASE_URL at it before any screen is built, and each test queues responses
 * in the order the screens request them. Background work is waited out with AppLauncher.runUntil
 * and run, which advance the main looper while the network threads answer. The tests cover the
 * two-column grid, a tap opening the detail, the detail image and its share intents, failures
 * closing the loading dialog, and the offline dialog.
 */
package com.mirorio.updateson500notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import com.mirorio.updateson500notes.rest.ApiClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The news grid (MainActivity) and its detail screen (SecondActivity), against a mock backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Must come before building an activity, because createService reads BASE_URL each time it
        // builds a client.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void gridFillsFromServerAndTapOpensTheItem() throws Exception {
        // A list under "currency" with two entries, ids a and b, whose images this same server
        // also serves.
        server.enqueue(new MockResponse().setBody("{\"currency\":[{\"id\":\"a\",\"image_url\":\"" + server.url("/a.png")
                + "\"},{\"id\":\"b\",\"image_url\":\"" + server.url("/b.png") + "\"}]}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken right after setup, while the loading dialog is still the latest one.
        final Dialog loading = ShadowDialog.getLatestDialog();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycleView);
        AppLauncher.runUntil(() -> grid.getChildCount() == 2);

        assertEquals("/index.php/?api_key=YOUR_API_KEY", server.takeRequest().getPath());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertFalse(loading.isShowing());
        View thumbnail = grid.getChildAt(1);
        // The centre of the second thumbnail, so the touch lands on item b.
        float x = thumbnail.getX() + thumbnail.getWidth() / 2f, y = thumbnail.getY() + thumbnail.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at one point, 10 ms apart, form a single tap, which
        // RecyclerTouchListener turns into onClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppLauncher.run(100);
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), second.getComponent().getClassName());
        // The extra carries the item's id string, not its position.
        assertEquals("b", second.getStringExtra("id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailShowsTheItemAndSharesIt() throws Exception {
        // The first response is the detail JSON with one image_url under "currencyId"; the second
        // is the bytes of img_1.png, served for that image_url.
        server.enqueue(new MockResponse().setBody("{\"currencyId\":[{\"image_url\":\"" + server.url("/b.png") + "\"}]}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/drawable/img_1.png")))));
        final SecondActivity second = Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("id", "b")).setup().get();
        final Dialog loading = ShadowDialog.getLatestDialog();
        final ImageView full = (ImageView) second.findViewById(R.id.Full);
        // Waits until the ImageView holds Picasso's drawable.
        AppLauncher.runUntil(() -> full.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        assertEquals("/index.php/?api_key=YOUR_API_KEY&id=b", server.takeRequest().getPath());
        // Requests arrive in order: first the detail query with the id, then the image.
        assertEquals("/b.png", server.takeRequest().getPath());
        assertEquals("PicassoDrawable", full.getDrawable().getClass().getSimpleName());
        assertFalse(loading.isShowing());

        second.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] bytes = Files.readAllBytes(Paths.get(stream.getPath()));
        Bitmap shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The shared file must hold the downloaded image, identified by img_1's colour.
        assertEquals(Color.red(FactsTest.IMG_1), Color.red(shared.getPixel(10, 10)), 8);
        assertEquals(Color.green(FactsTest.IMG_1), Color.green(shared.getPixel(10, 10)), 8);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.mirorio.updateson500notes"));
        // The plain share names no package, so the chooser offers every app; the second button's
        // intent names one fixed package instead.
        assertNull(share.getPackage());

        second.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = shadowOf(second).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
    }

    @Test
    public void failedRequestsCloseTheLoadingDialog() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks until the request arrives, so the 500 has really been served before the looper
        // runs.
        server.takeRequest();
        AppLauncher.run(500);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed response leaves the grid without an adapter.
        assertNull(((RecyclerView) main.findViewById(R.id.recycleView)).getAdapter());

        // With the server shut down, connections fail outright, and both screens must still close
        // their dialogs.
        server.shutdown();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog news = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("id", "b")).setup();
        Dialog detail = ShadowDialog.getLatestDialog();
        AppLauncher.run(500);
        assertFalse(news.isShowing());
        assertFalse(detail.isShowing());
    }

    @Test
    public void offlineLoadDialogSaysSoAndClosesOnTap() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When offline, MainActivity shows a different dialog: it has no progress view, and
        // tapping cdd closes it.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertNull(dialog.findViewById(R.id.main_progress));
        dialog.findViewById(R.id.cdd).performClick();
        assertFalse(dialog.isShowing());
    }
}
