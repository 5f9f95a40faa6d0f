/*
 * Drives the dashboard screen end to end under Robolectric. Each test logs in through the real
 * Login screen against the ServerRule server and builds a DashBoardActivity from the intent that
 * login starts. It then polls or idles the main looper until network results land on screen. The
 * helpers share no fields; they work through the main looper, ShadowDialog, ShadowToast and the
 * app-wide Tsunami singletons. Drawer steps must run in the order open, click, settle, because no
 * frames are drawn to move the drawer.
 */
package com.dravilin.activity.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.internal.NavigationMenuItemView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravilin.R;
import com.dravilin.ServerRule;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.Profile.ProfileActivity;
import com.dravilin.adapter.DashboardAdapter;
import com.dravilin.app.Tsunami;
import com.dravilin.fragment.Dashboard.DashboardFragment;
import com.dravilin.fragment.Department.DepartmentFragment;
import com.dravilin.fragment.EventSchedule.EventScheduleFragment;
import com.dravilin.fragment.TreasureHunt.TreasureHuntFragment;
import com.dravilin.fragment.WebViewFragment;
import com.dravilin.model.Dashboard;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The dashboard feed, the drawer and its header, from the Login screen on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp") // tall enough for every drawer entry to be on screen
public class DashBoardActivityTest {

    /**
     * A new rule instance per test; emptyFeedShowsTheNotFoundView clears its feed before logging
     * in, so the change is in place before the dashboard's first load.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** Logs the demo user in on the Login screen; returns the Dashboard intent it starts. */
    private static Intent login() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // text is typed into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText("demo@festival.example");
        ((EditText) login.findViewById(R.id.edtpsw)).setText("demo1234");
        login.findViewById(R.id.btnLogin).performClick();
        // The click starts an asynchronous request, so this polls until a start is recorded; peek
        // does not consume it, so the next line still gets the same intent.
        ServerRule.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private static DashBoardActivity loggedIn() {
        // Passing the login's intent carries over whatever extras the login put in it.
        return Robolectric.buildActivity(DashBoardActivity.class, login()).setup().get();
    }

    /** Waits until the feed's own adapter replaces the skeleton rows. */
    private static DashboardAdapter feed(DashBoardActivity dashboard) {
        RecyclerView list = dashboard.findViewById(R.id.rvMyComplain);
        // Waiting on the adapter's type rather than on a row count keeps callers from reading
        // placeholder rows; after a refresh this returns the new adapter instance.
        ServerRule.await(() -> list.getAdapter() instanceof DashboardAdapter);
        return (DashboardAdapter) list.getAdapter();
    }

    /** Scrolls the feed to the card and returns its view. */
    private static View card(DashBoardActivity dashboard, int position) {
        RecyclerView list = dashboard.findViewById(R.id.rvMyComplain);
        // scrollToPosition only requests a layout, so the short idle lets it run; without it the
        // holder lookup can return null and the next line throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static String types(DashboardAdapter adapter) {
        // Joins item types with single spaces and trims the trailing one, so items event, survay,
        // sponser give "event survay sponser"; an empty feed gives "".
        StringBuilder types = new StringBuilder();
        for (Dashboard item : adapter.getDashboards())
            types.append(item.getType()).append(' ');
        return types.toString().trim();
    }

    private static DrawerLayout drawer(DashBoardActivity dashboard) {
        return dashboard.findViewById(R.id.drawer_layout);
    }

    /** Runs the drawer's slide to its end (views are not drawn here, so no frame does it). */
    private static void settle(DashBoardActivity dashboard) {
        // The 600 ms idle covers the 500 ms delay, computeScroll advances the drawer's pending
        // slide that a frame would otherwise drive, and the last idle runs whatever that settling
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        drawer(dashboard).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer, taps the entry, lets the drawer close and the 500 ms delay pass. */
    private static void tap(DashBoardActivity dashboard, int itemId) {
        // Opening without animation makes a single idle enough for isDrawerOpen to report true.
        drawer(dashboard).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer(dashboard).isDrawerOpen(GravityCompat.START));
        // findItem returns null for an id that has no laid-out view, which fails here with a
        // NullPointerException.
        findItem(dashboard.findViewById(R.id.nav_view), itemId).performClick();
        settle(dashboard);
    }

    /**
     * Depth-first search of the navigation view's children, returning the first menu item view
     * whose item id matches; it finds only entries that have views, which is what the tall screen
     * qualifier ensures.
     */
    private static View findItem(View view, int itemId) {
        if (view instanceof NavigationMenuItemView
                && ((NavigationMenuItemView) view).getItemData().getItemId() == itemId)
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findItem(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static Fragment shown(DashBoardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frm_container);
    }

    private static boolean drawerOpen(DashBoardActivity dashboard) {
        return drawer(dashboard).isDrawerOpen(GravityCompat.START);
    }

    private static void setOnline(boolean online) {
        // Online installs a connected Wi-Fi network info; offline sets the active network info to
        // null, so no network is reported.
        ConnectivityManager cm = Tsunami.appContext.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * A finger pulls the list down from the top and lets go. The widget calls its listener at the
     * end of its spinner animation, which is not run here, so that last step is done by hand.
     */
    private static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        // All events share down time t; the finger lands at y 10, moves in fifteen 40 px steps
        // from 30 to 590, and lifts at 610, a 600 px drag down the middle of the widget.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 40)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        // Checks that the widget took the gesture as a refresh before the listener is invoked by
        // hand.
        assertTrue(refresh.isRefreshing());
        // The listener sits in a private field of the support library widget, so reflection reads
        // it; a rename of that field breaks this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private static String lastDialogMessage() {
        // Reads the message view of the most recently shown dialog, which must use the layout
        // holding lblMessage.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawerHeaderShowsTheUsersNameEmailAndPhotoAndOpensTheProfile() {
        DashBoardActivity dashboard = loggedIn();
        View header = dashboard.findViewById(R.id.nav_view);
        assertEquals("Demo Student", text(header, R.id.tvUsername));
        assertEquals("demo@festival.example", text(header, R.id.tvEmail));
        ImageView photo = dashboard.findViewById(R.id.profile_image);
        // Polls until the photo has loaded as a bitmap and its pixel at (8, 8) equals the expected
        // colour value.
        ServerRule.await(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable())
                .getBitmap().getPixel(8, 8) == 0xFF1E88E5);

        // The edit icon opens the profile screen with ARG_IS_FROM set to IS_FROM_PROFILE.
        dashboard.findViewById(R.id.iconEdit).performClick();
        Intent edit = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ProfileActivity.IS_FROM_PROFILE, edit.getStringExtra(ProfileActivity.ARG_IS_FROM));
    }

    @Test
    public void feedInterleavesSurveysAndAnAnswerReachesTheServerThenPullToRefreshReloads() throws Exception {
        DashBoardActivity dashboard = loggedIn();
        DashboardAdapter adapter = feed(dashboard);
        // Nine items from the first load: three surveys are placed between the event, sponsor and
        // advertisement cards.
        assertEquals("event survay sponser survay advertisement survay event sponser advertisement", types(adapter));
        View event = card(dashboard, 0);
        assertEquals("Opening Night", text(event, R.id.txtTitle));
        // The event card's pager holds one page per photo, two for this event.
        assertEquals(2, ((ViewPager) event.findViewById(R.id.vpPhotos)).getAdapter().getCount());
        assertEquals("http://www.sunrisecafe.example", text(card(dashboard, 2), R.id.txtWebsite));
        assertEquals("20% off at the food court today", text(card(dashboard, 4), R.id.txtAddTitle));
        View survey = card(dashboard, 1);
        assertEquals("Which event are you most looking forward to?", text(survey, R.id.txtSurveyTitle));

        // Choosing an option sends the answer; the thank-you dialog appears only once the server
        // replies, hence the wait on its message view.
        survey.findViewById(R.id.rbOpt2).performClick();
        ServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lblMessage) != null);
        assertEquals("Thank you for your answer!", lastDialogMessage());
        // The answered survey at position 1 is dropped and the rest move up, leaving eight items.
        assertEquals("event sponser survay advertisement survay event sponser advertisement", types(adapter));
        // A holder of the feed, recycled for the next survey, shows none of its options chosen.
        RecyclerView list = dashboard.findViewById(R.id.rvMyComplain);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Binding each visible holder at position 2, now a survey, stands in for recycling and
            // checks that binding resets every option.
            adapter.onBindViewHolder(holder, 2);
            for (int option : new int[] {R.id.rbOpt1, R.id.rbOpt2, R.id.rbOpt3, R.id.rbOpt4})
                assertFalse(((CompoundButton) holder.itemView.findViewById(option)).isChecked());
        }

        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.swRefreshMyResponse);
        pullToRefresh(refresh);
        // A refresh builds a new adapter, so identity shows a reload took place; the reloaded feed
        // has eight items with one survey fewer than the first load.
        DashboardAdapter reloaded = feed(dashboard);
        assertTrue(reloaded != adapter);
        assertFalse(refresh.isRefreshing());
        assertEquals("event survay sponser survay advertisement event sponser advertisement", types(reloaded));
    }

    @Test
    public void drawerOpensEveryEntry() {
        DashBoardActivity dashboard = loggedIn();
        feed(dashboard);
        // The dashboard fragment is the one in the container before any drawer tap.
        assertTrue(shown(dashboard) instanceof DashboardFragment);
        tap(dashboard, R.id.nav_treasure_hunt);
        assertTrue(shown(dashboard) instanceof TreasureHuntFragment);
        assertFalse(drawerOpen(dashboard));
        tap(dashboard, R.id.nav_days_of_tsunami);
        assertTrue(shown(dashboard) instanceof EventScheduleFragment);
        tap(dashboard, R.id.nav_departments);
        assertTrue(shown(dashboard) instanceof DepartmentFragment);
        tap(dashboard, R.id.nav_point_table);
        assertTrue(shown(dashboard) instanceof WebViewFragment);
        // The point table entry shows the web fragment with its own title and URL.
        assertEquals("Point Table", dashboard.getTitle().toString());
        WebView page = dashboard.findViewById(R.id.webView);
        assertEquals("http://events.example/pointtable.php", shadowOf(page).getLastLoadedUrl());
        View progress = dashboard.findViewById(R.id.relProgressView);
        // The progress view stays visible until the page-finished callback, which is called by
        // hand because no page really loads.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        // ServerRule raises an untrusted-certificate error on the page and returns a buffer that
        // records the decision taken; the dialog message joins two strings.
        StringBuilder decided = ServerRule.untrustedCertificate(page);
        assertEquals(dashboard.getString(R.string.msg_err_ssl_certificate_authority_untrusted)
                + dashboard.getString(R.string.msg_err_ssl_page_not_loaded), lastDialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        // The dialog's first button cancels the load.
        assertEquals("cancel", decided.toString());
        tap(dashboard, R.id.nav_about_us);
        assertEquals("About Us", dashboard.getTitle().toString());
        assertEquals("http://events.example/aboutus.php",
                shadowOf((WebView) dashboard.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(dashboard, R.id.nav_dashboard);
        assertTrue(shown(dashboard) instanceof DashboardFragment);
        // Going home leaves one back stack entry, and feed waits again because the dashboard
        // fragment reloads its list.
        assertEquals(1, dashboard.getSupportFragmentManager().getBackStackEntryCount());
        feed(dashboard);
    }

    @Test
    public void logoutAsksThenClearsTheUserAndReturnsToLogin() {
        DashBoardActivity dashboard = loggedIn();
        feed(dashboard);
        tap(dashboard, R.id.nav_logout);
        assertEquals(dashboard.getString(R.string.msg_confirm_logout), lastDialogMessage());
        // The second button dismisses the dialog, so the stored user id stays "1" and the screen
        // stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn2).performClick();
        assertEquals("1", Tsunami.getDataManager().get("user_id", ""));
        assertFalse(dashboard.isFinishing());

        tap(dashboard, R.id.nav_logout);
        // The first button confirms: the stored id and email become empty, Login is started and
        // the dashboard finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertEquals("", Tsunami.getDataManager().get("user_id", ""));
        assertEquals("", Tsunami.getDataManager().get("useremail", ""));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenGoesHomeThenExitsOnASecondPress() {
        DashBoardActivity dashboard = loggedIn();
        feed(dashboard);
        tap(dashboard, R.id.nav_departments);
        // Two entries in a row, so going home is checked from a screen reached after another
        // entry.
        tap(dashboard, R.id.nav_treasure_hunt);
        drawer(dashboard).openDrawer(GravityCompat.START, false);
        assertTrue(drawerOpen(dashboard));

        // The first back press only closes the open drawer and keeps the current fragment.
        dashboard.onBackPressed();
        settle(dashboard);
        assertFalse(drawerOpen(dashboard));
        assertTrue(shown(dashboard) instanceof TreasureHuntFragment);

        // The next press, from a screen other than home, returns to the dashboard with one back
        // stack entry.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(dashboard) instanceof DashboardFragment);
        assertEquals(1, dashboard.getSupportFragmentManager().getBackStackEntryCount());
        feed(dashboard);

        // On home the first press shows the press-again toast; after the 2000 ms idle the next
        // press again does not finish, and only a press right after that one finishes the
        // activity.
        dashboard.onBackPressed();
        assertEquals(dashboard.getString(R.string.lbl_press_again_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void emptyFeedShowsTheNotFoundView() {
        // Clearing the feed before login makes the first load come back empty.
        serverRule.server.clearFeed();
        DashBoardActivity dashboard = loggedIn();
        ServerRule.await(() -> dashboard.findViewById(R.id.tvNotFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineFeedAndAnswerShowConnectionLostAndRetryReloads() {
        Intent intent = login();
        // Going offline after login but before the dashboard is built makes its first feed load
        // fail.
        setOnline(false);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        // An adapter of the feed's type is still set while offline, so feed returns; the not-found
        // view stays hidden, keeping offline apart from an empty feed.
        feed(dashboard);
        View connectionLost = dashboard.findViewById(R.id.relConnectionView);
        assertEquals(View.VISIBLE, connectionLost.getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.tvNotFound).getVisibility());

        setOnline(true);
        // Retrying once back online hides the connection view and loads all nine items.
        dashboard.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, connectionLost.getVisibility());
        assertEquals(9, feed(dashboard).getItemCount());

        setOnline(false);
        // Answering a survey while offline shows the connection view again; the idle runs the work
        // the click posts.
        card(dashboard, 1).findViewById(R.id.rbOpt1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, connectionLost.getVisibility());
    }
}
