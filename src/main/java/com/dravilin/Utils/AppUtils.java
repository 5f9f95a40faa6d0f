/*
 * Static helpers that the app's screens call: a runtime-permission flow that remembers in app
 * preferences which permissions it has already requested, and checks for connectivity, location
 * and camera availability. It also loads images through Glide, hiding a progress bar and reporting
 * to a Callback, and builds dial, SMS, share, browser and slideshow intents. Date and time text
 * moves between device-local time and UTC through shared static SimpleDateFormat fields. Several
 * methods set those fields' time zones before parsing or formatting, so each call leaves its zone
 * in place for the next user of the same field. Pickers report back through the nested
 * OnSetListener interface.
 */
package com.dravilin.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.dravilin.R;
import com.dravilin.activity.SlideShowActivity;
import com.dravilin.apiHelper.RestResponse;
import com.dravilin.app.Tsunami;
import com.dravilin.base.BaseActivity;
import com.dravilin.model.Attachment;
import com.dravilin.model.Incident;
import com.dravilin.model.Review;
import com.dravilin.model.SlideModel;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static final String TAG = "AppUtils";
    public static final String INPUT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Produces a fourteen-digit stamp running from year down to second. No code here changes its
     * time zone, so it formats in the JVM default zone and gives file names with one-second
     * resolution.
     */
    public static final SimpleDateFormat TIME_STAMP = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * SERVER_DATE_FORMAT and SIMPLE_DATE_FORMAT are built from INPUT_PATTERN and OUTPUT_PATTERN,
     * so editing a pattern constant also changes the matching format object.
     */
    public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat(INPUT_PATTERN);
    public static final String OUTPUT_PATTERN = "dd MMM, yyyy hh:mm a";
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(OUTPUT_PATTERN);
    /**
     * Minute-precision pattern used as the target of getDateInServerFormate, which switches it to
     * UTC on every call.
     */
    public static final SimpleDateFormat SUBMIT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Same pattern as OUTPUT_DATE_TIME_FORMAT but a separate object, so one can hold the local
     * zone while the other holds UTC. getDateTimeInUTC and getDisplayDateAndTime set their zones
     * before each use.
     */
    public static final SimpleDateFormat INPUT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat OUTPUT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * DATE_FORMAT and TIME_FORMAT render the display strings in getDisplayDateAndTime, which
     * resets each to the default zone first.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM, yyyy");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm aa");
    private static final int SECOND_MILLIS = 1000;
    /**
     * The L suffix makes the whole product long arithmetic. Every larger unit below is built from
     * this day length or from the second.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * SECOND_MILLIS;
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS;
    /**
     * Calendar lengths are approximated: a month is 30 days and a year 360 days, so twelve
     * MONTH_MILLIS equal one YEAR_MILLIS. In getTimeAgo a 365-day gap therefore lands in the
     * one-year bucket.
     */
    private static final long MONTH_MILLIS = 30 * DAY_MILLIS;
    private static final long YEAR_MILLIS = 360 * DAY_MILLIS;
    private static final long HOUR_MILLIS = 60L * 60 * SECOND_MILLIS;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static Snackbar snackbar;
    /**
     * Full group of runtime permissions, meant to be passed to isCheckPermission or
     * isPermissionGranted together with a request code.
     */
    public static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Narrower groups for media capture, location, storage writes and phone calls, so a screen can
     * ask only for what it needs.
     */
    public static String[] PERMISSION_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static String[] WRITE_SD_CARD_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String[] PHONE_CALL_PERMISSION = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Mean Earth radius in kilometres. calculateDistance multiplies the central angle by it, so
     * its result is in kilometres.
     */
    private static Double EARTH_RADIUS = 6371d;

    // Checks whether the given text is a valid e-mail address
    public final static boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty covers both null and zero length, so the pattern matcher never
        // receives a null.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    // used for Creating/Checking application folder/directory
    public static void checkOrCreateAppDirectories(Context mContext) {
        Log.e("" + AppUtils.class, " : checkOrCreateAppDirectories()");
        Storage.verifyDirPath(Constants.APP_HOME);
        Storage.verifyDirPath(Constants.DIR_MEDIA);
    }

    //method to check if the application is granted the  permissions passed or not
    public static boolean isCheckPermission(Activity activity, String[] permissions, int requestCode) {
        // Before Android 6.0 permissions are granted at install time, so the method returns true
        // at once. On later versions it returns true only when every permission is already
        // granted. Every other branch either starts a system request or shows an alert and returns
        // false, so callers should proceed only on true and otherwise wait for the permission
        // result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isShouldRequested = false;
            // If any permission in the group has never been requested, the whole group is
            // requested and each one is flagged in preferences. The next call then takes the else
            // branch, and this call returns false.
            if (AppUtils.checkFirstTimePermission(permissions)) { //for first time asking for permission
                activity.requestPermissions(permissions, requestCode);
                for (String permission : permissions)
                    Tsunami.getDataManager().setBooleanAppPref(permission, true);
            } else {
                // When everything is already granted, isShouldRequested doubles as the success
                // result.
                if (isPermissionGranted(activity, permissions))
                    isShouldRequested = true;
                else {
                    // A permission that is denied while shouldShowRequestPermissionRationale is
                    // false will not bring up the system dialog again, so it stops the loop.
                    // Denied permissions that still allow a rationale are skipped, because a fresh
                    // request can still reach the user.
                    for (String permission : permissions) {
                        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                                || activity.shouldShowRequestPermissionRationale(permission))
                            continue;
                        else {
                            isShouldRequested = true;
                            break;
                        }

                    }
                    // For a blocked permission the app shows its own alert instead of a request
                    // that would come back at once. Otherwise the group is requested again. Both
                    // paths return false.
                    if (isShouldRequested) {
                        CustomAlertDialog.showPermissionAlert(activity, activity.getResources().getString(R.string.msg_alert_you_have_permission));
                        return false;
                    } else
                        activity.requestPermissions(permissions, requestCode);
                }

            }
            return isShouldRequested;
        } else
            return true;
    }


    // This method has been added for checking that application is asking permission for first time of not
    private static boolean checkFirstTimePermission(String[] permissions) {
        // Returns true as soon as one permission lacks its stored "asked" flag; an empty array
        // returns false. The flags are written only by isCheckPermission.
        for (String permission : permissions)
            if (!Tsunami.getDataManager().getBooleanAppPref(permission, false))
                return true;
        return false;
    }

    //method to check if the application is granted all the permissions passed or not
    public static boolean isPermissionGranted(Activity activity, String[] permissions) {
        // On Android 6.0 and later an empty array yields false, because the flag is cleared before
        // the loop and never set again. Below 6.0 the loop is skipped and the result is true. The
        // first denied permission returns false immediately.
        boolean isPermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermissionGranted = false;
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                    isPermissionGranted = true;
                else
                    return false;
            }
        }
        return isPermissionGranted;
    }

    public static boolean hasSelfPermission(Activity activity, String[] permissions) {
        // Unlike isPermissionGranted, an empty array yields true here, and below Android 6.0 every
        // permission counts as granted. The first denied permission ends the loop with false.
        boolean hasAllPermissions = true;
        for (String permission : permissions) {
            hasAllPermissions = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int res = activity.checkSelfPermission(permission);
                if (res != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                    break;
                }
            }
        }
        return hasAllPermissions;
    }

    public static boolean isConnectingToInternet() {
        // Uses the application context held in Tsunami.appContext, so it can be called without an
        // Activity. getActiveNetworkInfo returns null when no network is active, which yields
        // false.
        ConnectivityManager connectivity = (ConnectivityManager) Tsunami.appContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Intent getReceiverNotificationIntent(String Notification_Type) {
        Intent intent = new Intent();
        // Receivers must register for this exact action string and read the type from the
        // "notification_Type" extra.
        intent.setAction("com.mac.tsunamiapp.CUSTOM_NOTIFICATION");
        intent.putExtra("notification_Type", Notification_Type);
        return intent;
    }

    public static RecyclerViewSkeletonScreen bindRecyclerViewForSkeleton(RecyclerView rv, RecyclerView.Adapter mAdapter, int layoutIDSkeletonView) {

        // Skeleton covers the RecyclerView with rows inflated from the given layout, tinted with
        // shader_color, with the angle set to 0. Keep the returned screen so it can be hidden once
        // real data arrives and the given adapter takes over.
        return Skeleton.bind(rv)
                .adapter(mAdapter)
                .load(layoutIDSkeletonView)
                .color(R.color.shader_color)
                .angle(0)
                .show();
    }

    /**
     * show the animation for the recyclerview item
     */
    public static RecyclerViewSkeletonScreen bindRecyclerViewForSkeleton(RecyclerView rv, RecyclerView.Adapter mAdapter) {
        // Uses the default skeleton row layout for list screens.
        return bindRecyclerViewForSkeleton(rv, mAdapter, R.layout.item_my_complain_layout_skeleton);
    }

    public static ViewSkeletonScreen bindViewForSkeleton(View view, int layoutID) {
        // Same as the RecyclerView variant, but covers a single view with the given layout.
        return Skeleton.bind(view)
                .load(layoutID)
                .color(R.color.shader_color)
                .angle(0)
                .show();
    }

    /**
     * Clears the application icon badge counter
     */
    public static void clearAppBadgeCounter(Context applicationContext) {
        try {
            // The launcher badge is cleared before the stored count. If the badge call throws, the
            // stored "app_icon_badge" value stays unchanged and the exception is only printed.
            ShortcutBadger.applyCount(applicationContext, 0);
            Tsunami.getDataManager().setint("app_icon_badge", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load an Image using Glide library
     */
    public static void setImageUrl(Context context, String url, final ImageView imageView, final ProgressBar titleLoader) {
        // The overloads all funnel into the six-argument version, which defaults to remote loading
        // and no callback.
        setImageUrl(context, url, imageView, titleLoader, false);
    }

    public static void setImageUrl(Context context, String url, final ImageView imageView, final ProgressBar titleLoader, boolean isLoadedFromLocal) {
        setImageUrl(context, url, imageView, titleLoader, isLoadedFromLocal, null);
    }

    public static void setImageUrl(Context context, String url, final ImageView imageView, final ProgressBar titleLoader, final Callback callback) {
        setImageUrl(context, url, imageView, titleLoader, false, callback);
    }

    public static void setImageUrl(Context context, String url, final ImageView imageView, final ProgressBar titleLoader, boolean isLoadedFromLocal, final Callback callback) {
        // Local paths are wrapped in a File so Glide reads them from disk; any other string is
        // loaded as a URL or URI. Both branches share the placeholder, error image and listener
        // behaviour.
        if (!TextUtils.isEmpty(url)) {
            if (isLoadedFromLocal) {
                Glide.with(context)
                        .load(new File(url))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_media_image_gallery)
                                .error(R.mipmap.default_media_image_gallery))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The progress bar is hidden on both failure and success, so a
                                // caller can show it before the call without tracking the outcome.
                                if (titleLoader != null)
                                    titleLoader.setVisibility(View.GONE);
                                if (callback != null) callback.onError();
                                // Returning false lets Glide still put the error drawable into the
                                // ImageView after the callback runs.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (titleLoader != null)
                                    titleLoader.setVisibility(View.GONE);
                                if (callback != null) callback.onSuccess();
                                // Returning false lets Glide set the loaded drawable into the
                                // ImageView itself.
                                return false;
                            }
                        })
                        .into(imageView);

            } else {
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_media_image_gallery)
                                .error(R.mipmap.default_media_image_gallery))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (titleLoader != null)
                                    titleLoader.setVisibility(View.GONE);
                                if (callback != null) callback.onError();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (titleLoader != null)
                                    titleLoader.setVisibility(View.GONE);
                                if (callback != null) callback.onSuccess();
                                return false;
                            }
                        })
                        .into(imageView);
            }
        } else {
            // With a null or empty url nothing is requested. The default image is set and onError
            // fires synchronously, before this method returns.
            if (titleLoader != null)
                titleLoader.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.default_media_image_gallery);
            if (callback != null) callback.onError();
        }
    }

    /**
     * Load an Image for Marker
     */
    public static void setMarkerImageUrl(Context context, String url, final ImageView imageView, final Callback callback) {
        if (!TextUtils.isEmpty(url)) {
            // The dimension in pixels is truncated to int and used for both width and height, so
            // Glide decodes the image at marker size rather than full size.
            int mapMarkerSize = (int) context.getResources().getDimension(R.dimen._40sdp);

            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.user_default_icon_round)
                            .error(R.mipmap.user_default_icon_round)
                            .override(mapMarkerSize, mapMarkerSize))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (callback != null) callback.onError();
                            // Returning false lets Glide show the round default icon as the error
                            // image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The drawable is set here and true is returned, which tells Glide the
                            // resource was handled, so Glide does not set it into the target
                            // again.
                            imageView.setImageDrawable(resource);
                            if (callback != null) callback.onSuccess();
                            return true;
                        }
                    })
                    .into(imageView);
        } else {
            // An empty url skips Glide entirely: the round default icon is shown and onError is
            // called at once.
            imageView.setImageResource(R.mipmap.user_default_icon_round);
            if (callback != null) callback.onError();
        }
    }

    // Open Dialer in Device
    public static void openDialer(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so CALL_PHONE is not needed. The number must be non-null; it is trimmed and given the
        // tel scheme.
        String url = "tel:" + number.trim();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Send Message to specific contact
     */
    public static void gotoSendMessage(Context context, String number) {

        String url = "smsto:" + number.trim();
        Intent smsSendIntent = new Intent(Intent.ACTION_SENDTO);
        smsSendIntent.setType("text/plain");
        smsSendIntent.setData(Uri.parse(url));
        // The same prefilled text goes under both the "sms_body" extra and EXTRA_TEXT, so apps
        // that read either key see it. The chooser lets the user pick the messaging app.
        smsSendIntent.putExtra("sms_body", context.getString(R.string.txt_sms_auto_fill));
        smsSendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.txt_sms_auto_fill));
        context.startActivity(Intent.createChooser(smsSendIntent, "Share with"));
    }

    //this method is used for converting the DP unit of designer to Pixel unit used to the application
    public static int dp2px(Context context, int dp) {
        // Multiplies by the screen density and truncates toward zero: 16 dp at density 2.0 gives
        // 32 px, and 10 dp at 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    public static void showToast(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    //hide keyboard
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager
                = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, or the cast throws ClassCastException. With no focused
        // view there is no window token to hide the keyboard from, so the method returns early.
        View currentFocus = ((Activity) context).getCurrentFocus();
        if (currentFocus == null)
            return;
        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * check response of server.
     */
    public static JSONObject checkResponse(int RESPONSE_CODE_OK, String requestTag, RestResponse response) {
        JSONObject resObj = null;
        // Returns the parsed body only when the code passed in equals Constants.SUCCESS_CODE and
        // the body's "status" field equals "1", ignoring case. Every other case returns null.
        if (RESPONSE_CODE_OK == Constants.SUCCESS_CODE) {
            if (RESPONSE_CODE_OK == Constants.SUCCESS_CODE) {
                try {
                    try {
                        // If the body is not valid JSON, the exception is printed and resObj stays
                        // null; the next line then throws, and the outer catch turns that into a
                        // null result. A missing "status" or "message" key throws JSONException
                        // and ends the same way.
                        resObj = new JSONObject(response.getResString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("response ", resObj.toString());
                    String status = resObj.getString("status");
                    String msg = resObj.getString("message");
                    if (status.equalsIgnoreCase("1")) {
                        return resObj;
                    } else return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }


    /*
       this method is used for displaying the Under development toast when
       the user click on any feature that is Under Development
     */
    public static void showUnderDevelopmentToast(Context context) {
        AppUtils.showToast(context, context.getString(R.string.msg_under_developement));
    }

    // Used to open any URL from Browser
    public static void openURL(Context context, String url) {
        // The url is parsed as given. If no installed app handles it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * This method is used to set the visibility of View passed to this method.
     *
     * @param view Used to store the view to be used for setting the visibility.
     * @param flag Used to store the flag for which visibility of the view should
     *             be used.
     */
    public static void setVisibility(View view, int flag) {
        // A null view is ignored, and setVisibility is called only when the value actually
        // changes.
        if (view == null)
            return;
        if (view.getVisibility() != flag)
            view.setVisibility(flag);
    }

    /**
     * get current location based on latitude and longitude
     */
    public static Address getCurrentCity(Context context, Double latitude, Double longitude) {
        // Geocoder does a blocking lookup in the default locale, asking for at most one result.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(latitude, longitude,
                    1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException, such as when the lookup cannot reach its service, leaves addresses null.
        // That case, like an empty list, returns null.
        try {
            if (addresses != null)
                if (addresses.size() > 0)
                    return addresses.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void showProgressView(final BaseActivity mActivity) {
        // Shows the activity's progress view and hides it after a fixed 1500 ms, whatever work is
        // going on. new Handler() binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread.
        mActivity.showProgressView();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.hideProgressView();
            }
        }, 1500);
    }

    /**
     * @return this Attachment is used for adding the Add buttons into the Attchment List
     */
    public static Attachment getAddOptionAttachment() {
        // Returns a fresh marker item, not a real attachment: only its add-option flag is set. A
        // new object is built on every call.
        Attachment attachment = new Attachment();
        attachment.setAddOption(true);
        return attachment;
    }

    // This method is used to check for location Enabled or not
    public static boolean isLocationEnable(Context activity) {
        // Location counts as enabled when either the GPS or the network provider is switched on.
        LocationManager lm = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            lm = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isLocationPermissionEnable(Context activity) {
        // && binds tighter than ||, so below API level 23 the result is true. From 23 on, both
        // coarse and fine location must be granted.
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static Double calculateDistance(Double lat1, Double lon1, Double lat2, Double lon2) {
        // Haversine formula: a is the squared half-chord between the points, and c is the central
        // angle in radians, which is then scaled by EARTH_RADIUS. Two points one degree of
        // latitude apart on the same meridian give dLat ≈ 0.017453 rad, c ≈ 0.017453, and about
        // 111.19 km.
        Double dLat = Math.toRadians((lat2 - lat1));
        Double dLon = Math.toRadians((lon2 - lon1));

        Double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);

        Double c = 2 * Math.asin(Math.sqrt(a));

        Double valueResult = EARTH_RADIUS * c;

        // The result is rounded to two decimals by formatting it and parsing it back.
        // DecimalFormat rounds half-even by default, so 2.345 becomes 2.34.
        DecimalFormat newFormat = new DecimalFormat("##.00");
        Double twoDecimalValue = Double.parseDouble(newFormat.format(valueResult));
        return twoDecimalValue;
    }

    public static void showDatePickerDialog(Context context, final Calendar mCalnder, final OnSetListener listner) {

        // The dialog opens at the Calendar's current date. On confirm the same Calendar object is
        // changed in place and handed to the listener, so the caller's instance already holds the
        // new date. Calendar months are zero-based on both sides, so no adjustment is needed.
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalnder.set(Calendar.YEAR, year);
                mCalnder.set(Calendar.MONTH, monthOfYear);
                mCalnder.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                listner.onSet(mCalnder);
            }
        }, mCalnder.get(Calendar.YEAR), mCalnder.get(Calendar.MONTH), mCalnder.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show();
    }

    public static void showTimePickerDialog(Context mActivity, final Calendar mCalnder, final OnSetListener listter) {
        // Hour and minute are updated in place the same way, while seconds and the date are left
        // untouched. The final false selects the 12-hour picker.
        TimePickerDialog mTimePickerDialog = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalnder.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalnder.set(Calendar.MINUTE, minute);
                listter.onSet(mCalnder);
            }
        }, mCalnder.get(Calendar.HOUR_OF_DAY), mCalnder.get(Calendar.MINUTE), false);
        mTimePickerDialog.show();
    }

    public static String getCurrentDate() {
        // Calendar.MONTH is zero-based, so one is added. The parts are not zero-padded and come
        // out day first, joined with slashes.
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mMonth = mMonth + 1;
        return mDay + "/" + mMonth + "/" + mYear;
    }

    public static String getCurrentTime() {
        // Uses 24-hour time with no padding, so 9:05 becomes "9:5".
        Calendar mCalendar = Calendar.getInstance();
        int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = mCalendar.get(Calendar.MINUTE);
        return mHour + ":" + mMinute;
    }

    public static ProgressDialog initializeProgressDialog(Context context) {
        // The dialog is only built, not shown, and the back button cannot cancel it. The caller
        // must show and dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getResources().getString(R.string.msg_progress_dialog));
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

    public static void addTextChangedListener(final EditText mEditText, final TextInputLayout textInputLayout) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the field has any text and the layout currently shows an error, the error
                // is disabled, which removes it. textInputLayout must be non-null here.
                if (s.length() > 0)
                    if (!TextUtils.isEmpty(textInputLayout.getError()))
                        textInputLayout.setErrorEnabled(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void addTextChangeListnerToCountryCode(final EditText mActivity, final TextInputLayout textInputLayout,
                                                         final EditText mEditText, final TextInputLayout textInputLayoutMobile) {

        // One watcher is shared by both fields, so typing in either one clears the errors on both
        // layouts. Each layout and field is null-checked separately.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (textInputLayout != null)
                        if (!TextUtils.isEmpty(textInputLayout.getError()))
                            textInputLayout.setErrorEnabled(false);
                    if (textInputLayoutMobile != null)
                        if (!TextUtils.isEmpty(textInputLayoutMobile.getError()))
                            textInputLayoutMobile.setErrorEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        if (mActivity != null)
            mActivity.addTextChangedListener(mTextWatcher);
        if (mEditText != null)
            mEditText.addTextChangedListener(mTextWatcher);
    }

    public static boolean isValidateString(String strCoordinates) {
        boolean isValid = false;
        try {
            // Rejects null, empty, and the literal text "null" in any letter case. Whitespace-only
            // strings pass.
            isValid = strCoordinates != null && !strCoordinates.isEmpty() && !strCoordinates.equalsIgnoreCase("null");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    public static String getTimeAgo(long time, Context ctx, boolean isAgo) {
        // Values below 10^12 are taken as seconds and multiplied by 1000. Times in the future, or
        // not positive after that step, return null.
        if (time < 1000000000000L) {
            time *= 1000;
        }
        GregorianCalendar startDateGregorianCalendar = new GregorianCalendar();
        long endDate = startDateGregorianCalendar.getTimeInMillis();
        if (time > endDate || time <= 0) return null;
        long diff = endDate - time;

        // Buckets run from the largest unit down. At two or more units the count is shown with
        // "ago". Between one and two units, isAgo chooses between "1 <unit> ago" and "Last
        // <unit>". A 45-day gap is at least MONTH_MILLIS but under two of them, so it reads "1
        // months ago" or "Last months". A 20-day gap falls to the week bucket and reads "2 weeks
        // ago". Unit words come from string resources, while "Last" and "Now" are fixed text.
        if (diff >= (2 * YEAR_MILLIS)) {
            return diff / YEAR_MILLIS + " " + ctx.getResources().getString(R.string.years) + " " + ctx.getResources().getString(R.string.ago);
        } else if (diff >= YEAR_MILLIS && diff < (2 * YEAR_MILLIS)) {
            if (isAgo) {
                return diff / YEAR_MILLIS + " " + ctx.getResources().getString(R.string.years) + " " + ctx.getResources().getString(R.string.ago);
            } else {
                return "Last" + " " + ctx.getResources().getString(R.string.years);
            }

        } else if (diff >= (2 * MONTH_MILLIS)) {
            return diff / MONTH_MILLIS + " " + ctx.getResources().getString(R.string.months) + " " + ctx.getResources().getString(R.string.ago);
        } else if (diff >= MONTH_MILLIS && diff < (2 * MONTH_MILLIS)) {
            if (isAgo) {
                return diff / MONTH_MILLIS + " " + ctx.getResources().getString(R.string.months) + " " + ctx.getResources().getString(R.string.ago);
            } else {
                return "Last" + " " + ctx.getResources().getString(R.string.months);
            }
        } else if (diff >= (2 * WEEK_MILLIS)) {
            return diff / WEEK_MILLIS + " " + ctx.getResources().getString(R.string.weeks) + " " + ctx.getResources().getString(R.string.ago);
        } else if (diff >= WEEK_MILLIS && diff < (2 * WEEK_MILLIS)) {
            if (isAgo) {
                return diff / WEEK_MILLIS + " " + ctx.getResources().getString(R.string.weeks) + " " + ctx.getResources().getString(R.string.ago);
            } else {
                return "Last" + " " + ctx.getResources().getString(R.string.weeks);
            }
        } else if (diff >= (2 * DAY_MILLIS)) {
            return diff / DAY_MILLIS + " " + ctx.getResources().getString(R.string.days) + " " + ctx.getResources().getString(R.string.ago);
        } else if (diff >= DAY_MILLIS && diff < (2 * DAY_MILLIS)) {
            if (isAgo) {
                return diff / DAY_MILLIS + " " + ctx.getResources().getString(R.string.days) + " " + ctx.getResources().getString(R.string.ago);
            } else {
                return "Last" + " " + ctx.getResources().getString(R.string.days);
            }
        } else if (diff >= (2 * HOUR_MILLIS)) {
            // Integer division drops the remainder, so a gap of 3 h 59 min still reads as 3 hours.
            return diff / HOUR_MILLIS + " " + ctx.getResources().getString(R.string.hrs) + " " + ctx.getResources().getString(R.string.ago);
        } else if (diff >= HOUR_MILLIS && diff < (2 * HOUR_MILLIS)) {
            if (isAgo) {
                return diff / HOUR_MILLIS + " " + ctx.getResources().getString(R.string.hrs) + " " + ctx.getResources().getString(R.string.ago);
            } else {
                return "Last" + " " + ctx.getResources().getString(R.string.hrs);
            }
        } else if (diff >= (2 * MINUTE_MILLIS)) {
            return diff / MINUTE_MILLIS + " " + ctx.getResources().getString(R.string.mins) + " " + ctx.getResources().getString(R.string.ago);
        } else if (diff >= MINUTE_MILLIS && diff < (2 * MINUTE_MILLIS)) {
            if (isAgo) {
                return diff / MINUTE_MILLIS + " " + ctx.getResources().getString(R.string.mins) + " " + ctx.getResources().getString(R.string.ago);
            } else {
                return "Last" + " " + ctx.getResources().getString(R.string.mins);
            }
        } else if (diff >= (3 * SECOND_MILLIS)) {
            return "Last" + " " + ctx.getResources().getString(R.string.mins);
        } else {
            return "Now";
        }
    }

    public static String getDefaultLanguage() {
        // Returns only the language code of the default locale, such as "en", without the country.
        String language = Locale.getDefault().getLanguage();
        return language;
    }

    public static void hideKeyboard(Context context, View view) {
        // A null view does nothing. The keyboard is hidden using the view's window token, so the
        // view need not have focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setCurrentLoaction(Address mCurrentAddress, TextView tvLoaction) {
        if (mCurrentAddress != null) {
            try {
                // Only the first address line is shown. A null address leaves the text unchanged.
                tvLoaction.setText(mCurrentAddress.getAddressLine(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String changeDateFormate(String strDate, String sourceFormate, String destReqFormate) {
        // Parses strDate as UTC with the source pattern and formats it in the device's default
        // zone, so 10:00 UTC shows as 15:30 on a UTC+5:30 device. Returns null for input that
        // isValidateString rejects or that fails to parse. Fresh format objects are built on each
        // call, so no shared field is touched.
        SimpleDateFormat mPostFormater = new SimpleDateFormat(sourceFormate);
        SimpleDateFormat displayFormat = new SimpleDateFormat(destReqFormate);
        Date date = null;
        String strDisplayTime = null;
        try {
            if (isValidateString(strDate)) {
                mPostFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                displayFormat.setTimeZone(TimeZone.getDefault());
                date = mPostFormater.parse(strDate);
                strDisplayTime = displayFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDisplayTime;
    }

    public static String getDateInServerFormate(String strDate, SimpleDateFormat fromFormate) {
        String date = null;
        try {
            if (isValidateString(strDate)) {

                Date date1;
                // The caller's format is switched to the default zone and the shared
                // SUBMIT_DATE_FORMAT to UTC, and both changes stay in effect after the call. The
                // output has minute precision: local 15:30:45 on a UTC+5:30 device becomes 10:00.
                fromFormate.setTimeZone(TimeZone.getDefault());
                AppUtils.SUBMIT_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
                date1 = fromFormate.parse(strDate);
                date = AppUtils.SUBMIT_DATE_FORMAT.format(date1);

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static ArrayList<String> getUrlFromList(ArrayList<Attachment> listAttchment) {
        // A null list gives null and an empty list gives an empty result. Urls keep the list order
        // and are copied exactly as the attachments return them.
        if (listAttchment == null)
            return null;
        ArrayList<String> strings = new ArrayList<>();
        if (listAttchment.size() > 0) {
            for (int i = 0; i < listAttchment.size(); i++)
                strings.add(listAttchment.get(i).getUrl());
        }
        return strings;

    }

    public static String getDateTimeInUTC(String strDate) {
        String utcDate = null;
        try {
            if (AppUtils.isValidateString(strDate)) {
                Date mDate;
                // Local-to-UTC counterpart of changeDateFormate, using the fixed "yyyy-MM-dd
                // HH:mm:ss" pattern on both sides. The two shared formats keep the zones set here.
                AppUtils.INPUT_DATE_TIME_FORMAT.setTimeZone(TimeZone.getDefault());
                AppUtils.OUTPUT_DATE_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
                mDate = AppUtils.INPUT_DATE_TIME_FORMAT.parse(strDate);
                utcDate = AppUtils.OUTPUT_DATE_TIME_FORMAT.format(mDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return utcDate;
    }

    public static String getDisplayDateAndTime(final Calendar mCalendar, boolean isDate) {
        // The Calendar is written out as unpadded text and parsed back with
        // INPUT_DATE_TIME_FORMAT, which accepts single-digit fields. For example, 14 h 5 min 0 s
        // becomes "14:5:0", and with isDate false TIME_FORMAT renders it as "02:05 PM" in an
        // English locale. Returns null only if parsing fails.
        final String date = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + mCalendar.get(Calendar.DAY_OF_MONTH);
        final String time = mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + mCalendar.get(Calendar.MINUTE) + ":" + mCalendar.get(Calendar.SECOND);
        String displayDateAndTime = null;
        try {
            Date mDate;
            INPUT_DATE_TIME_FORMAT.setTimeZone(TimeZone.getDefault());
            mDate = INPUT_DATE_TIME_FORMAT.parse(date + " " + time);
            if (isDate) {
                DATE_FORMAT.setTimeZone(TimeZone.getDefault());
                displayDateAndTime = DATE_FORMAT.format(mDate);
            } else {
                TIME_FORMAT.setTimeZone(TimeZone.getDefault());
                displayDateAndTime = TIME_FORMAT.format(mDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayDateAndTime;
    }

    public static void showFullScreenImage(Context activity, ArrayList<Attachment> mArrMedia) {
        // These overloads open the slideshow at the first item or at a given position.
        AppUtils.showFullScreenImage(activity, mArrMedia, false, 0);
    }

    public static void showFullScreenImage(Context activity, ArrayList<Attachment> mArrMedia, int position) {
        AppUtils.showFullScreenImage(activity, mArrMedia, false, position);
    }

    public static void showFullScreenImage(Context activity, ArrayList<Attachment> mArrMedia, boolean isFromResolve, int position) {
        // The attachments and the start index travel together in one SlideModel under the
        // "slideModel" extra.
        SlideModel mSlideModel = new SlideModel();
        mSlideModel.setAttachments(mArrMedia);
        mSlideModel.setPosition(position);
        Intent intent = new Intent(activity, SlideShowActivity.class);
        intent.putExtra("slideModel", mSlideModel);
        activity.startActivity(intent);
    }

    public static int getPositionFromList(ArrayList<Incident> mListFeed, String incidentId) {
        // Returns the index of the first incident whose id matches, ignoring case, or -1 when none
        // does or the list is empty.
        int position = -1;
        for (int i = 0; i < mListFeed.size(); i++) {
            if (mListFeed.get(i).getIncidentID().equalsIgnoreCase(incidentId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public static int getReviewPositionFromList(ArrayList<Review> listReviews, String reviewId) {
        int position = -1;
        for (int i = 0; i < listReviews.size(); i++) {
            Review review = listReviews.get(i);
            // Items with a null incident id are skipped even if their getReviewId would match.
            // Otherwise the first getReviewId matching reviewId, ignoring case, wins, and -1 means
            // none matched.
            if (review.getIncidentId() != null) {
                if (review.getReviewId().equalsIgnoreCase(reviewId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public static void shareIncidentUrlIntent(Context context, Incident incident, String incidentUrl) {
        String shareSubject = String.format("Please help!");
        // Two bodies are built: plain text with the url inline, and HTML where String.format puts
        // the url into the anchor's href. The receiving app uses whichever form it supports, and
        // the chooser title comes from resources.
        String shareBodyText = incident.getVictimName() + " is " + incident.getType() + ". Let\u2019s help them! Click this link " + incidentUrl + " for more detail.";
        String shareBodyHtml = "<p>" + incident.getVictimName() + " is " + incident.getType() + ". Let\u2019s help them! Click this link <a href=\"%s\">link</a>!</p> for more detail.";
        shareBodyHtml = String.format(shareBodyHtml, incidentUrl);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, shareBodyHtml);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_using)));
    }

    public static Uri getUriFromFile(Context activity, File outputFile) {
        Uri uriFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uriFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", outputFile);
            } catch (Exception e) {
                uriFile = Uri.fromFile(outputFile);
            }
        } else uriFile = Uri.fromFile(outputFile);
        return uriFile;
    }

    public static String getNextFileName() {
        // The path is DIR_MEDIA followed by "Image_", the timestamp and ".jpg". Because the stamp
        // has one-second resolution, two calls in the same second return the same name.
        String fileName = Constants.DIR_MEDIA;
        fileName += "Image_" + getTimeStamp() + ".jpg";
        Log.d(TAG, "New Generated FileName: " + fileName);
        return fileName;
    }

    public static String getTimeStamp() {
        // Takes the current instant and formats it with the shared TIME_STAMP pattern.
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getDefault());
        java.util.Date d = new java.util.Date(cal.getTimeInMillis());
        return TIME_STAMP.format(d);
    }

    public static boolean isCameraUsebyApp() {
        Camera camera = null;
        try {
            // Opening the camera is the test: a RuntimeException means it is held by another
            // client or otherwise unavailable, which gives true. The finally block releases any
            // camera that was opened, so a successful check does not keep it. Camera.open returns
            // null when there is no back-facing camera, which also yields false.
            camera = Camera.open();
        } catch (RuntimeException e) {
            return true;
        } finally {
            if (camera != null) camera.release();
        }
        return false;
    }

    /**
     * Lets callers of setImageUrl and setMarkerImageUrl react when a load succeeds or fails.
     */
    public interface Callback {
        void onSuccess();

        void onError();

    }

    /**
     * Receives the caller's own Calendar after a picker has changed it in place.
     */
    public interface OnSetListener {
        void onSet(Calendar mCalendar);
    }

}
