/*
 * Opens the departments list from the dashboard's navigation menu as a verified user and checks
 * its rows against the server data from ServerRule. The setup leaves the list filled with the
 * server's rows. One test follows a card's tap to the full-screen slide show of its image. The
 * other binds one view holder to two departments in turn, to check that name views left over from
 * a bigger department are hidden.
 */
package com.dravilin.fragment.Department;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.activity.Dashboard.DashBoardActivity;
import com.dravilin.activity.SlideShowActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.model.SlideModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepartmentFragmentTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private DashBoardActivity dashboard;
    private RecyclerView list;

    @Before
    public void openDepartments() {
        // Both values are stored before the dashboard is built, so it starts as a signed-in,
        // verified user.
        Tsunami.getDataManager().set("user_id", "1");
        Tsunami.getDataManager().set("isUserVerified", "1");
        dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_departments, 0);
        // Advances the main looper clock by 500 ms so delayed work posted by the menu action,
        // including showing the fragment, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The departments fragment lays its list out under the rvEmergency id.
        list = dashboard.findViewById(R.id.rvEmergency);
        // Rows come from the server asynchronously, so the setup waits for the first child before
        // any test reads the list.
        ServerRule.await(() -> list.getChildCount() > 0);
    }

    @Test
    public void departmentOpensItsImageFullScreen() {
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Alice Abbott", ((TextView) list.getChildAt(0).findViewById(R.id.lblPresident)).getText().toString());

        list.getChildAt(0).performClick();
        Intent slides = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slides.getComponent().getClassName());
        SlideModel model = (SlideModel) slides.getSerializableExtra("slideModel");
        // The image opened is a local drawable resource, compared by its resource id.
        assertEquals(R.drawable.photo_dept_president_1, model.getAttachments().get(0).getResourceId());
    }

    @Test
    public void aRecycledCardShowsOnlyTheNewDepartmentsNames() {
        // Creating a holder and binding it twice reproduces how a recycled card is reused for a
        // different row.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 3); // Social Media: 5 VCs, 3 HODs
        adapter.onBindViewHolder(holder, 4); // IT: 3 VCs, 1 HOD
        ViewGroup vcs = holder.itemView.findViewById(R.id.linVCsLayout);
        ViewGroup hods = holder.itemView.findViewById(R.id.linHODsLayout);
        // The counts imply one child ahead of the names in each layout: IT's third VC is at index
        // 3, and index 4, the slot that held Social Media's fourth VC, must be gone.
        assertEquals("Nils Novak", ((TextView) vcs.getChildAt(3)).getText().toString());
        assertEquals(View.GONE, vcs.getChildAt(4).getVisibility());
        // In the same way, index 1 holds IT's only HOD and index 2, left over from Social Media,
        // is hidden.
        assertEquals(View.VISIBLE, hods.getChildAt(1).getVisibility());
        assertEquals(View.GONE, hods.getChildAt(2).getVisibility());
    }
}
