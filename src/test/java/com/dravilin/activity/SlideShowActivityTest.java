/*
 * Opens the full-screen slideshow from a list of two attachments and checks paging, the page
 * counter, double-tap zoom and closing. The first attachment is a remote URL and the second is a
 * drawable resource. AppUtils builds the launch intent on a plain host activity, and that intent
 * is replayed to start SlideShowActivity. Native graphics mode gives real bitmaps, so the pixel
 * colour and the image-matrix scale can be read.
 */
package com.dravilin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.Utils.AppUtils;
import com.dravilin.model.Attachment;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Reads the horizontal scale factor out of the 3x3 image matrix, whose nine values are copied
     * into a flat array and indexed by Matrix.MSCALE_X.
     */
    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Sends a down event and then an up event 50 ms later at (100, 100), which together make one
     * tap on the view.
     */
    private static void tap(View view, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagesUrlAndResourceImagesCountsZoomsAndCloses() {
        Attachment url = new Attachment();
        url.setUrl("http://media-host.example/images/event/opening_1.png");
        Attachment resource = new Attachment();
        resource.setResource(true);
        resource.setResourceId(R.drawable.photo_carnival_day);
        ArrayList<Attachment> attachments = new ArrayList<>();
        attachments.add(url);
        attachments.add(resource);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 1 opens the slideshow on the resource image, so the counter first reads "2
        // of 2".
        AppUtils.showFullScreenImage(host, attachments, 1);

        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView count = show.findViewById(R.id.lbl_count);
        assertEquals("2 of 2", count.getText().toString());
        ViewPager pager = show.findViewById(R.id.viewpager);
        pager.setCurrentItem(0);
        // Moving to page 0 must refresh the counter to "1 of 2", which shows the label follows the
        // pager and not just the start index.
        assertEquals("1 of 2", count.getText().toString());

        // The URL page shows the server's picture (one colour) once Glide has it.
        ImageView[] page = new ImageView[1];
        // The pager keeps more than one page attached, so every child is scanned for the image
        // whose top-left pixel has the server picture's colour.
        ServerRule.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView image = pager.getChildAt(i).findViewById(R.id.image_preview);
                if (image.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(0xF4, 0x51, 0x1E))
                    page[0] = image;
            }
            return page[0] != null;
        });

        float fitted = scale(page[0]);
        long now = SystemClock.uptimeMillis();
        tap(page[0], now);
        // The second tap comes 100 ms after the first, close enough to count as a double tap on
        // the image view.
        tap(page[0], now + 100);
        // A double tap must double the fitted scale, for example 0.5 becomes 1.0, with a tolerance
        // of 0.01 for float rounding.
        assertEquals(2 * fitted, scale(page[0]), 0.01f);

        show.findViewById(R.id.lbl_close).performClick();
        // The close label only has to start finishing the activity, so the check is isFinishing
        // and not a destroyed state.
        assertTrue(show.isFinishing());
    }
}
