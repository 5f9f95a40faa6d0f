/*
 * Gathers shared constants used across the app: result codes and response keys, notification type
 * strings, distance thresholds, page URLs, request codes, complaint filter types, action types and
 * storage paths. Most are final, but a few are plain static fields that any class can reassign at
 * run time.
 */
package com.dravilin.Utils;

import android.Manifest;
import android.os.Environment;

public class Constants {

    /**
     * Result codes are 0 for FAIL_CODE, 1 for SUCCESS_CODE, 2 for CANCEL_CODE and 3 for
     * FAIL_INTERNET_CODE; each value is distinct, so one int comparison picks out one outcome.
     */
    public static final int CANCEL_CODE = 2;
    public static final int FAIL_CODE = 0;
    public static final int FAIL_INTERNET_CODE = 3;
    public static final int SUCCESS_CODE = 1;
    public static final String RES_OBJ_KEY = "data";
    public static final String RES_CODE_KEY = "status";
    public static final String RES_MSG_KEY = "message";
    public static final String TAG_DIALOG = "dialog";


    /**
     * Notification type strings, compared as exact lowercase values.
     */
    public static final String NOT_TYPE_COMPLAIN_CREATE = "complain_created";
    public static final String NOT_TYPE_COMPLAIN_CLOSE = "complain_close";
    public static final String NOT_TYPE_COMPLAIN_UPDATED = "complain_updated";
    public static final String NOT_TYPE_COMPLAIN_SPAM = "complain_spam";
    public static final String NOT_TYPE_FOLLOW_COMPLAIN = "follow_complain";
    public static final String NOT_TYPE_UNFOLLOW_COMPLAIN = "unfollow_complain";
    public static final String NOT_TYPE_REVIEW_ADD = "review_created";
    public static final String NOT_TYPE_REVIEW_HELPFUL = "review_helpful";
    public static final String NOT_TYPE_LOCATION_UPDATE = "location_update";

    /**
     * The same threshold of 100, given once as a float and once as an int.
     */
    public static final float DEFAULT_DIFF_DISTANCE = 100.0f;
    public static final int DEFAULT_DISTANCE_FOR_PATH_DRAW = 100;

    public static final String LANGUAGE = "language";
    public static final String TOKEN = "token";

    // URL's
    public static final String URL_POONT_TABLE = "http://events.example/pointtable.php";
    public static final String URL_PRIVACY_POLICY = "http://events.example/terms.php";
    public static final String URL_ABOUT_US = "http://events.example/aboutus.php";

    public static final String DESTINATION_LAT = "latitude";
    public static final String DESTINATION_LNG = "longitude";

    /**
     * Not final and starts empty, so any class can overwrite it, and every reader sees the last
     * value written.
     */
    public static String TEMP_COMPLAIN_ID = "";

    /**
     * These two request codes are not final, unlike REQUEST_CODE_CAMERA, so they can be changed at
     * run time.
     */
    public static int PERMISSION_CODE = 101;
    public static int PERMISSION_CODE_LOCATION_MAP = 103;
    public static final int REQUEST_CODE_CAMERA = 1002;

    /**
     * CustomAlertDialog.showAlertFilterView maps these three values to list rows 0, 1 and 2.
     */
    public final static String COMPLAIN_TYPE_LOST = "lost";
    public final static String COMPLAIN_TYPE_FOUND = "found";
    public final static String COMPLAIN_TYPE_ALL = "all";

    public static final int MAX_IMAGES = 5;

    /**
     * Action types numbered 0 through 5, one per kind of action.
     */
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_ADD_RESPONSE = 1;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_SPAM = 3;
    public static final int TYPE_HELP = 4;
    public static final int TYPE_ADD_ITEM = 5;

    public static final String INTENT_FILTER_RECEIVER_NOTIFICATION = "com.mac.tsunamiapp.CUSTOM_NOTIFICATION";
    public static final String INTENT_NOTIFFICATION_TYPE = "notification_Type";
    /**
     * Evaluated once, when this class is first loaded, by appending "/Tsunami" to the external
     * storage path. DIR_MEDIA below is built from it at that same moment, so a later change to
     * APP_HOME does not reach DIR_MEDIA.
     */
    public static String APP_HOME = Environment.getExternalStorageDirectory().getPath() + "/Tsunami";

    public static String DIR_MEDIA = APP_HOME + "/media/";
    /**
     * Holds the coarse and then the fine location permission, in a form that can be passed as one
     * permission request.
     */
    public static String[] LOCATIONS_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String BUILD_VERSION = "22";
    public static final String NON_VERIFIED_USER_ID = "0";

}
