/*
 * Follows an event from the schedule list, opened through the dashboard's navigation menu, into
 * its detail screen and then into the full-screen slide show of its image. Robolectric only
 * records started activities, so each next screen is built by hand from the recorded intent. It
 * finally rebuilds the detail with its static event cleared, to check that the screen closes
 * instead of showing nothing.
 */
package com.dravilin.fragment.EventSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.ScheduleDetailActivity;
import com.dravilin.activity.SlideShowActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.model.SlideModel;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventScheduleFragmentTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void eventDetailShowsItsImageFullScreen() {
        Tsunami.getDataManager().set("user_id", "1");
        Tsunami.getDataManager().set("isUserVerified", "1");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_days_of_tsunami, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The schedule fragment reuses the rvEmergency id for its list.
        RecyclerView list = dashboard.findViewById(R.id.rvEmergency);
        ServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(8, list.getAdapter().getItemCount());
        // The list card breaks the date over two lines, "24th" then "Sep".
        assertEquals("24th\nSep", ((TextView) list.getChildAt(0).findViewById(R.id.txtEventDate)).getText().toString());
        assertEquals("Carnival Day", ((TextView) list.getChildAt(0).findViewById(R.id.txtEventTitle)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // Robolectric only records the intent, so the detail screen is built from it here to
        // follow the tap.
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, next).setup().get();
        // The detail puts the title and the date on one line, joined by " - ", with the line break
        // replaced by a space.
        assertEquals("Carnival Day - 24th Sep", ((TextView) detail.findViewById(R.id.txtEventTitle)).getText().toString());
        ImageView image = detail.findViewById(R.id.imgEventView);
        // The image loads asynchronously, and it is tapped only once its drawable is set.
        ServerRule.await(() -> image.getDrawable() != null);

        image.performClick();
        Intent slides = shadowOf(detail).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slides.getComponent().getClassName());
        SlideModel model = (SlideModel) slides.getSerializableExtra("slideModel");
        // The slide shows a local drawable, matched by its resource id.
        assertEquals(R.drawable.photo_carnival_day, model.getAttachments().get(0).getResourceId());
        SlideShowActivity show = Robolectric.buildActivity(SlideShowActivity.class, slides).setup().get();
        // A single attachment gives the counter "1 of 1".
        assertEquals("1 of 1", ((TextView) show.findViewById(R.id.lbl_count)).getText().toString());
        assertTrue(((ImageView) show.findViewById(R.id.image_preview)).getDrawable() != null);

        // Restored after the process was killed, the detail has lost its event and closes.
        ScheduleDetailActivity.event = null;
        // The same intent is reused, so finishing here shows the detail depends on the static
        // event and not on the intent alone.
        assertTrue(Robolectric.buildActivity(ScheduleDetailActivity.class, next).setup().get().isFinishing());
    }
}
