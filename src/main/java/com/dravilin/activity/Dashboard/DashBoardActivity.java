/*
 * Runs the main signed-in screen: a navigation drawer whose header shows the stored user's
 * picture, name and email, and a content area that swaps in one fragment per menu item. onCreate
 * builds the layout, wires the drawer and header, fills in the profile and attaches a
 * DashboardPresenter; onPostCreate then loads the dashboard fragment. The currentTab field is
 * shared by menu handling, back handling and setHomeTab, so a tab already on screen is not added
 * again. Drawer logout and logoutCompleted both open LoginActivity with CLEAR_TOP and NEW_TASK and
 * finish this screen.
 */
package com.dravilin.activity.Dashboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.activity.Login.LoginActivity;
import com.dravilin.activity.Profile.ProfileActivity;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.base.BaseFragment;
import com.dravilin.databinding.ActivityDashBoardBinding;
import com.dravilin.fragment.Dashboard.DashboardFragment;
import com.dravilin.fragment.Department.DepartmentFragment;
import com.dravilin.fragment.EventSchedule.EventScheduleFragment;
import com.dravilin.fragment.TreasureHunt.TreasureHuntFragment;
import com.dravilin.fragment.WebViewFragment;

public class DashBoardActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, DashboardContract.View {

    private String TAG = getClass().getName();
    private ImageView edtProfile, profileImage;
    private TextView tvUserName, tvEmail;
    private NavigationView navigationView;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private TextView notificationBadge;
    private Context context;
    /**
     * True only during the two-second window after a first back press; a second press inside that
     * window exits the app.
     */
    private boolean isBackPress = false;
    private DashboardContract.Presenter<DashboardContract.View> presenter;
    private ProgressDialog progressDialog;
    private ActivityDashBoardBinding binding;

    /**
     * Being public and static, this can be set from elsewhere so the next onResume reloads the
     * drawer header; it starts true, so the first onResume reloads it once more and clears it.
     */
    public static boolean isProfileChange = true;

    private enum NavMenuOption {
        IDLE, DASHBOARD, TREASURE_HUNT, SCHEDULE, DEPARTMENTS, POINT_TABLE, NOTIFICATIONS, ABOUT_US
    }

    /**
     * Starts as IDLE so the first setHomeTab always adds the dashboard; addFragment compares
     * against it to skip re-adding the tab already shown.
     */
    private NavMenuOption currentTab = NavMenuOption.IDLE;
    /**
     * Kept so the exiting back press can cancel the still-visible hint toast.
     */
    Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Order matters: init sets the content view and toolbar, setUpNavigationView needs that
        // toolbar for the toggle, and setProfileDetail needs the header views found there.
        init();
        setUpNavigationView();
        setProfileDetail();

        presenter = new DashboardPresenter<>();
        // Attaching makes the presenter check whether the token changed and sync it to the server.
        presenter.onAttach(this);
    }

    private void init() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dash_board);
        progressDialog = AppUtils.initializeProgressDialog(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setUpView(toolbar, binding.appBarDashBoard.containerFrame.extraView);
    }

    private void setUpNavigationView() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Draws the toolbar's drawer icon in the state matching whether the drawer is open.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // All four header views come from header index 0, so the layout must keep them in its
        // first header.
        edtProfile = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.iconEdit);
        profileImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.profile_image);
        tvUserName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvUsername);
        tvEmail = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvEmail);
        edtProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProfileActivity.class);
                i.putExtra("isFrom", "PROFILE");
                startActivity(i);
            }
        });

        // The version label is the resource prefix followed by a fixed literal, not a value read
        // from the installed package.
        String versionText = getString(R.string.txt_version) + "1.2";
        binding.tvVersionCode.setText(versionText);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has built the views and attached the presenter, so the drawer item
        // and fragment container exist.
        setHomeTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isProfileChange) {
            isProfileChange = false;
            setProfileDetail();
        }
    }

    private void setNotificationBadge() {
        // The count is read from the data manager under a fixed key; zero hides the badge and any
        // other value is shown as text.
        int count = Tsunami.getDataManager().getint("side_menu_badge", 0);
        if (notificationBadge != null) {
            if (count != 0) {
                notificationBadge.setText(String.valueOf(count));
                AppUtils.setVisibility(notificationBadge, View.VISIBLE);
            } else
                AppUtils.setVisibility(notificationBadge, View.GONE);
        }
    }

    private void setProfileDetail() {
        String getimage = Tsunami.getDataManager().get("userprofileurl", "");
        if (!TextUtils.isEmpty(getimage)) {
            // The stored value is a file name appended to a fixed base address; when it is empty
            // the image view keeps whatever it already shows.
            AppUtils.setImageUrl(this, "http://events.example/images/" + getimage, profileImage, null);
        }
        tvUserName.setText(Tsunami.getDataManager().get("username", ""));
        tvEmail.setText(Tsunami.getDataManager().get("useremail", ""));
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // Handle navigation view item clicks here.

        final int id = item.getItemId();

        // Decides the return value: only logout clears it, so the other items close the drawer and
        // are shown as checked.
        boolean isMenuSelected = true;

        if (id == R.id.nav_logout) {
            CustomAlertDialog.showAlert(DashBoardActivity.this, getString(R.string.app_name)
                    , getString(R.string.msg_confirm_logout), getString(R.string.btn_yes)
                    , getString(R.string.btn_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This branch clears all stored data and leaves without calling the
                            // presenter's doLogout, so no server request is made here.
                            Tsunami.getDataManager().clear();
                            DashBoardActivity.USER_ID="";
                            Intent i = new Intent(context, LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            // Returning false keeps logout from becoming the checked item, and the drawer stays
            // open behind the dialog.
            isMenuSelected = false;
        } else {

            // The drawer starts closing at once below, while the fragment swap runs 500 ms later.
            // An id matching none of the branches, such as one for notifications, closes the
            // drawer and changes nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (id == R.id.nav_dashboard) {
                        addFragment(DashboardFragment.newInstance(), true, NavMenuOption.DASHBOARD);

                    } else if (id == R.id.nav_treasure_hunt) {
                        addFragment(TreasureHuntFragment.newInstance(), false, NavMenuOption.TREASURE_HUNT);

                    } else if (id == R.id.nav_days_of_tsunami) {
                        addFragment(EventScheduleFragment.newInstance(), false, NavMenuOption.SCHEDULE);

                    } else if (id == R.id.nav_departments) {
                        addFragment(DepartmentFragment.newInstance(), false, NavMenuOption.DEPARTMENTS);

                    } else if (id == R.id.nav_point_table) {
                        addFragment(WebViewFragment
                                .newInstance(getString(R.string.menu_point_table), "http://events.example/pointtable.php")
                                , false, NavMenuOption.POINT_TABLE);

                    } else if (id == R.id.nav_about_us) {
                        addFragment(WebViewFragment.newInstance(getString(R.string.menu_about_us)
                                , "http://events.example/aboutus.php"), false, NavMenuOption.ABOUT_US);
                    }
                }
            }, 500);
        }

        // Returning true tells NavigationView to mark the tapped item as checked.
        if (isMenuSelected) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        } else
            return false;
    }

    private void setHomeTab() {
        // Checking the dashboard item keeps the drawer highlight in step when home is reached from
        // back handling rather than from the menu.
        navigationView.setCheckedItem(R.id.nav_dashboard);
        addFragment(DashboardFragment.newInstance(), true, NavMenuOption.DASHBOARD);
    }

    private void addFragment(BaseFragment fragment, boolean removeAllStack, NavMenuOption tab) {
        // The fragment is always built by the caller, but it is only added when the tab changes.
        // For example, tapping Treasure Hunt twice adds it once, because the second call finds
        // currentTab already TREASURE_HUNT.
        if (currentTab != tab) {
            currentTab = tab;
            addFragment(fragment, removeAllStack);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: an open drawer closes first, then more than one back-stack entry
        // sends the user to the dashboard instead of popping, then the exit check.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (count > 1) {
            setHomeTab();
        } else if (!isBackPress) {
            // Example: a press at 0 s shows the hint, a press at 1.5 s exits, but a press at 2.5 s
            // only shows the hint again, because the flag was reset at 2 s.
            isBackPress = true;
            toast = Toast.makeText(DashBoardActivity.this,
                    getResources().getString(R.string.lbl_press_again_to_exit),
                    Toast.LENGTH_SHORT);
            toast.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPress = false;
                }
            }, 2000L);
        } else {

            if (toast != null)
                toast.cancel();
            // finishAffinity closes this activity and every activity below it in the same task.
            finishAffinity();
        }
    }

    @Override
    public void showProgressBar() {
        // The isShowing check keeps repeated calls from showing the dialog again while it is up.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }

    /*
    * After logout completed, navigate to LoginActivity
    * */
    @Override
    public void logoutCompleted() {
        DashBoardActivity.USER_ID="";
        Intent i = new Intent(context, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super lets presenter callbacks that arrive later find no view and
        // return early.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onReceiverNotification(Context context, String action, Intent intent) {
        super.onReceiverNotification(context, action, intent);
        // The base handling runs first, then the badge is refreshed from the stored count.
        setNotificationBadge();
    }
}
