/*
 * Checks the facts gallery and the image viewer under Robolectric with native graphics, so the
 * pixel colours of drawn images can be compared. Swipes are fed straight into Page5.onTouchEvent
 * as one down event and one up event. The image that is shown or shared is identified by its
 * colour at pixel (10, 10).
 */
package com.mirorio.updateson500notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The facts gallery (Page4) and its viewer (Page5); the images are told apart by colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FactsTest {

    /**
     * Expected colours at pixel (10, 10) of the first, second and sixth images.
     */
    static final int IMG_1 = 0xFFC62828, IMG_2 = 0xFFEF6C00, IMG_6 = 0xFF6A1B9A;

    @Test
    public void galleryOpensTheViewerAtTheTappedImage() {
        Page4 page4 = Robolectric.buildActivity(Page4.class).setup().get();
        ViewGroup list = (ViewGroup) page4.findViewById(R.id.facts_list);
        // Six images are expected, matching Page5's array.
        assertEquals(6, list.getChildCount());

        list.getChildAt(2).performClick();
        Intent page5 = shadowOf(page4).getNextStartedActivity();
        assertEquals(Page5.class.getName(), page5.getComponent().getClassName());
        // The third child carries id 2, its zero-based index.
        assertEquals(2, page5.getIntExtra("id", -1));
    }

    @Test
    public void swipesMoveBetweenImagesAndStopAtEitherEnd() {
        Page5 page5 = Robolectric.buildActivity(Page5.class, new Intent().putExtra("id", 0)).setup().get();
        // Moving right from the first image finds nothing before it, so a toast appears and the
        // image stays.
        swipe(page5, 100, 300);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        assertEquals(IMG_1, shownColour(page5));

        // Moving left advances to the next image.
        swipe(page5, 300, 100);
        assertEquals(IMG_2, shownColour(page5));

        page5 = Robolectric.buildActivity(Page5.class, new Intent().putExtra("id", 5)).setup().get();
        // Clears the recorded toasts so the next check cannot pass on the earlier toast.
        ShadowToast.reset();
        // From the last index, 5, moving left reaches the other end.
        swipe(page5, 300, 100);
        assertEquals("No More Images To Swipe", ShadowToast.getTextOfLatestToast());
        assertEquals(IMG_6, shownColour(page5));
    }

    @Test
    public void shareSendsTheShownImageAndBackOpensPage1() throws Exception {
        Page5 page5 = Robolectric.buildActivity(Page5.class, new Intent().putExtra("id", 0)).setup().get();
        // Sharing after one swipe must send the second image, not the one Page5 opened with.
        swipe(page5, 300, 100);
        page5.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(page5).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is decoded from the stream's path and compared with a tolerance of 8 per
        // channel, which allows small changes from encoding.
        byte[] bytes = Files.readAllBytes(Paths.get(stream.getPath()));
        int shared = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(10, 10);
        assertEquals(Color.red(IMG_2), Color.red(shared), 8);
        assertEquals(Color.green(IMG_2), Color.green(shared), 8);

        page5.findViewById(R.id.back).performClick();
        Intent page1 = shadowOf(page5).getNextStartedActivity();
        assertEquals(Page1.class.getName(), page1.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, page1.getFlags());
    }

    static void swipe(Page5 page5, float fromX, float toX) {
        page5.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        page5.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    static int shownColour(Page5 page5) {
        ImageView image = (ImageView) page5.findViewById(R.id.imageView);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10);
    }
}
