/*
 * Implements ApiHelper by turning each app action into a RestHelper request against an endpoint
 * path held in the constants below, then turning the asynchronous reply into a call to onSuccess
 * or onFaild on the supplied OnApiCallback. Each method builds a fresh HashMap of form fields,
 * many of them adding the signed-in user's id read from the shared DataManager under "user_id",
 * and sends it with a new RestHelper. Most replies are screened with AppUtils.checkResponse, where
 * a non-null JSONObject counts as success; some, such as signup, the OTP calls and the password
 * calls, compare the result code with Constants.SUCCESS_CODE instead. List endpoints wrap their
 * results in a Pagging that carries a hasMore flag and the next page number. Replies are parsed
 * with org.json, with Jackson's ObjectMapper set to ignore unknown properties, or with the models'
 * own parseValueFromServer helpers.
 */
package com.dravilin.data.network;

import android.location.Address;
import android.provider.Settings;

import com.google.gson.internal.LinkedTreeMap;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.AppViewUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.apiHelper.RestHelper;
import com.dravilin.apiHelper.RestResponse;
import com.dravilin.app.Tsunami;
import com.dravilin.data.DataManager;
import com.dravilin.data.network.model.Device;
import com.dravilin.data.network.model.Pagging;
import com.dravilin.data.network.model.Verify;
import com.dravilin.model.EmergencyContact;
import com.dravilin.model.Incident;
import com.dravilin.model.NotificationBean;
import com.dravilin.model.Review;
import com.dravilin.model.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, only static constants, so calls share nothing except the DataManager
 * values they read, and each one reports back only through the callback it was given.
 */
public class AppApiHelper implements ApiHelper {

    private static final String BASE_URL_ADDITITON = "";
    /**
     * Absolute server roots; neither is read within this class, which passes only the relative
     * API_* paths to RestHelper.
     */
    public static final String BASE_URL = "http://app-host.example/web_service/";
    public static final String IMAGE_BASE_URL = "http://app-host.example/images/";
    /**
     * Endpoint paths come in two forms, flat script names ending in .php and controller-style
     * paths such as User/logout; each method passes its constant twice to sendRequest.
     */
    private static final String API_LOGIN_URL= "login.php";
    private static final String API_REGISTRATION_URL= "register.php";
    private static final String API_GET_COLLAGE_LIST = "college_list.php";
    private static final String API_VERIFY_OTP_URL = "verifyRegistrationCode.php";
    private static final String API_RESEND_OTP_URL = "resendVerificationCode.php";
    private static final String API_CHANGE_MOBILE_URL = "User/changeMobile";
    private static final String API_REGISTER_DEVICE = "notify.php";
    private static final String API_LOGOUT_URL = "User/logout";
    private static final String API_UPDATE_LOCATION = "User/updateLocation";
    public static final String API_GET_DASHBOARD = "dashboard.php";
    public static final String API_GET_SURVAY = "getPendingSurvay.php";
    public static final String API_SUBMIT_SURVAY = "submitSurvay.php";
    public static final String API_GET_TREASURE_HUNT = "getTreasureHunt.php";
    public static final String API_SUBMIT_TREASURE_HUNT = "submitTreasureHunt.php";
    private static final String API_DASHBOARD_LIST_URL= "Complain/getListForDashboard";
    private static final String API_MY_REPLIES = "Complain/getListForMyReview";
    private static final String API_MY_ALERT= "Notification/getMyList";
    private static final String API_CLAER_NOTIFICATIONS_COUNTS= "Notification/clearNotificatonBadge";
    private static final String API_GET_EMERGENCY_CONTACT = "User/getContactList";
    private static final String API_ADD_EMERGENCY_CONTACT = "User/addContact";
    private static final String API_REMOVE_EMERGENCY_CONTACT= "User/deleteContact";
    private static final String API_MY_FOLLOWING_LIST_URL= "Complain/getFollowingList";
    private static final String API_TOP_OVERDUE= "Complain/getOverdueList";
    private static final String API_RECENT_CLOSER= "Complain/getRecentClosureList";
    private static final String API_COMPLAIN_LIST_URL= "Complain/getMyList";
    private static final String API_COMPLAIN_MARK_SPAM_URL= "Complain/changeSpamStatus";
    private static final String API_COMPLAIN_STATUS_CHANGE_URL = "Complain/changeStatus";
    private static final String API_COMPLAIN_FOLLOW_UNFOLLOW_STATUS = "Complain/changeFollowStatus";
    private static final String API_REVIEW_LIST_FROM_COMPLAIN = "Review/getListForComplain";
    private static final String API_REVIEW_DELETE = "Review/delete";
    private static final String API_REVIEW_MARK_HELPFULL_URL = "Review/changeHelpfulStatus";
    private static final String API_REVIEW_MARK_SPAM_URL = "Review/changeSpamStatus";
    private static final String API_CREATE_COMPLAIN_URL = "Complain/save";
    private static final String API_COMPLAIN_DETAIL_URL = "Complain/getDetail";
    private static final String API_CREATE_RESPONSE_URL = "Review/save";
    private static final String API_UPDATE_MY_PROFILE = "updateUserProfile.php";
    private static final String API_RESET_PASSWORD_URL = "User/setPassword";
    private static final String API_FORGOT_PASSWORD_URL= "forgotpassword.php";

    /**
     * Posts email and password, then builds the User from the first element of the "data" array in
     * the checked reply.
     */
    @Override
    public void doLogin(String email, String password, final OnApiCallback<User> onApiCallback) {
        RestHelper restHelper = new RestHelper();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("email",email);
        hashMap.put("password",password);
        restHelper.sendRequest(API_LOGIN_URL,API_LOGIN_URL,hashMap, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse retObj) {
                // A non-null result from checkResponse is the parsed body that this method reads;
                // null sends control to the failure branch with the request's own code and
                // message.
                JSONObject jsonResponse = AppUtils.checkResponse(resultCode, msg, retObj);
                if (jsonResponse != null) {
                    try {
                        // getJSONArray followed by getJSONObject(0) throws JSONException when
                        // "data" is missing, is not an array, or is empty; the catch below reports
                        // that through onFaild with the original code and message rather than the
                        // parse error.
                        JSONObject jsonObjectData = jsonResponse.getJSONArray("data").getJSONObject(0);
                        // FAIL_ON_UNKNOWN_PROPERTIES is switched off so reply fields that User
                        // does not map are skipped instead of aborting the read.
                        User user = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jsonObjectData.toString(),User.class);
                        // The User is rebuilt from server JSON, so the entered password is copied
                        // onto it and the caller receives a User holding the credentials just
                        // accepted.
                        user.setPassword(password);
                        onApiCallback.onSuccess(user);
                    } catch (Exception e) {
                        onApiCallback.onFaild(resultCode, msg);
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Registers an account from the fields of the given User and, on success, hands that same User
     * object back with its id set to "0" and, when the reply carries one, the OTP. The request
     * form depends on whether a profile image path is present; both branches handle the reply
     * identically.
     */
    @Override
    public void doSignup(final User user, final OnApiCallback<User> onApiCallback) {
        RestHelper restHelper;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("fullname",user.getName());
        hashMap.put("email",user.getEmail());
        hashMap.put("password",user.getPassword());
        hashMap.put("mobile",user.getContactNumber());
        hashMap.put("gender",user.getGender());
        hashMap.put("birthday",user.getBirthday());
        hashMap.put("college_name",user.getCollageName());
        hashMap.put("studing_year",user.getStudingYear());
        restHelper = new RestHelper();
        // With a non-empty profile path, the longer sendRequest overload is used with request type
        // 2 and the file attached under the field name "image"; otherwise the plain form overload
        // sends the same fields without a file.
        if (!AppViewUtils.isEmpty(user.getProfileUrl())) {
            restHelper.sendRequest(1, API_REGISTRATION_URL,API_REGISTRATION_URL,2,null, hashMap,null, new RestHelper.RestHelperCallback() {
                @Override
                public void onRequestCallback(int resultCode, String msg, RestResponse retObj) {
                    HashMap<String, Object> resObjectMap = retObj.getResObjectMap();

                    // Success here is judged only by the result code, not by
                    // AppUtils.checkResponse, so the reply body is not checked any further.
                    if (resultCode == Constants.SUCCESS_CODE) {
                        try {
                            if (resObjectMap.containsKey("OTP")) {
                                // String.valueOf turns whatever object the response map holds
                                // under "OTP" into text.
                                user.setOtp(String.valueOf(resObjectMap.get("OTP")));
                            }
                            // The id is always set to "0" here and never read from the reply;
                            // doVerifyOTP is the method in this class that reads a "userId" from
                            // the server.
                            user.setUserID("0");
                            onApiCallback.onSuccess(user);
                        } catch (Exception e) {
                            onApiCallback.onFaild(resultCode, msg);
                            e.printStackTrace();
                        }
                    } else {
                        onApiCallback.onFaild(resultCode, msg);
                    }
                }
            } ,"image",user.getProfileUrl(),null);
        }else{
            restHelper.sendRequest(API_REGISTRATION_URL, API_REGISTRATION_URL, hashMap, new RestHelper.RestHelperCallback() {
                @Override
                public void onRequestCallback(int resultCode, String msg, RestResponse retObj) {
                    HashMap<String, Object> resObjectMap = retObj.getResObjectMap();
                    if (resultCode == Constants.SUCCESS_CODE) {
                        try {
                            if (resObjectMap.containsKey("OTP")) {
                                user.setOtp(String.valueOf(resObjectMap.get("OTP")));
                            }
                            user.setUserID("0");
                            onApiCallback.onSuccess(user);
                        } catch (Exception e) {
                            onApiCallback.onFaild(resultCode, msg);
                            e.printStackTrace();
                        }
                    } else {
                        onApiCallback.onFaild(resultCode, msg);
                    }
                }
            });
        }
    }

    /**
     * Fetches the list of college names, sending only the fixed field os=android. Each element of
     * the reply's "data" list is read as a Gson LinkedTreeMap, and only its "college_name" value
     * is kept, in server order.
     */
    @Override
    public void getCollageList(final OnApiCallback<ArrayList<String>> onApiCallback) {
        RestHelper restHelper = new RestHelper();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("os","android");
        restHelper.sendRequest(API_GET_COLLAGE_LIST,API_GET_COLLAGE_LIST,hashMap, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {

                HashMap<String, Object> resObjectMap = response.getResObjectMap();

                // A success code without a "data" key still counts as a failure and is reported
                // with code -1 and the server message.
                if (resultCode == Constants.SUCCESS_CODE) {
                    if(resObjectMap.containsKey("data")) {
                        try {
                            ArrayList<Object> data = (ArrayList<Object>) resObjectMap.get("data");
                            ArrayList<String> collageList = new ArrayList<>();

                            for(int i = 0; i < data.size(); i++){

                                // A non-map element throws ClassCastException, and a missing
                                // "college_name" throws NullPointerException. Both land in the
                                // catch and are reported as code -1 with the exception message,
                                // and onSuccess runs only after the whole loop, so a partial list
                                // is never delivered.
                                LinkedTreeMap obj = (LinkedTreeMap) data.get(i);
                                collageList.add(obj.get("college_name").toString());
                            }
                            onApiCallback.onSuccess(collageList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onApiCallback.onFaild(-1,e.getMessage());
                        }
                    } else
                        onApiCallback.onFaild(-1, msg);
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });

    }

    /**
     * Sends the entered code together with the email and the otpFor purpose taken from
     * verify.getIsFrom(), and returns the same Verify object. When the reply has a "data" entry,
     * its "userId" is stored on verify; without "data" the call still succeeds and verify is left
     * unchanged.
     */
    @Override
    public void doVerifyOTP(final Verify verify, final OnApiCallback<Verify> onApiCallback) {
        RestHelper restHelper = new RestHelper();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("otpFor",verify.getIsFrom());
        hashMap.put("verification_code",verify.getOtp());
        hashMap.put("email",verify.getEmail());
        restHelper.sendRequest(API_VERIFY_OTP_URL,API_VERIFY_OTP_URL,hashMap, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                HashMap resObjectMap = response.getResObjectMap();
                if(resultCode == Constants.SUCCESS_CODE) {
                    if(resObjectMap.containsKey("data")) {
                        try {
                            // The value under "data" is whatever object the response map holds, so
                            // it is turned back into text and parsed again; a missing "userId" or
                            // data that is not a JSON object raises JSONException.
                            JSONObject js = new JSONObject(resObjectMap.get("data").toString());
                            verify.setUserId(js.getString("userId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onApiCallback.onFaild(-1, e.getMessage());
                            // Returning here keeps a failed parse from also falling through to
                            // onSuccess below, so the callback fires only once.
                            return;
                        }
                    }
                    onApiCallback.onSuccess(verify);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Asks for a new code for the same email and purpose. On success the OTP held in verify is
     * cleared to an empty string before verify is handed back; the reply body is not read.
     */
    @Override
    public void doResendOTP(final Verify verify, final OnApiCallback<Verify> onApiCallback) {
        RestHelper restHelper = new RestHelper();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("email",verify.getEmail());
        hashMap.put("otpFor",verify.getIsFrom());
        restHelper.sendRequest(API_RESEND_OTP_URL,API_RESEND_OTP_URL,hashMap, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                HashMap resObjectMap = response.getResObjectMap();
                if(resultCode == Constants.SUCCESS_CODE) {
                    verify.setOtp("");
                    onApiCallback.onSuccess(verify);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Sends the user id and the value from verify.getEmail() under the key "mobile", and returns
     * verify. Its OTP is replaced only when the reply's "data" object has an "otp" field; a
     * success without "data" returns verify unchanged.
     */
    @Override
    public void doChangeMobile(final Verify verify, final OnApiCallback<Verify> onApiCallback) {
        RestHelper restHelper = new RestHelper();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userId",verify.getUserId());
        hashMap.put("mobile",verify.getEmail());
        restHelper.sendRequest(API_CHANGE_MOBILE_URL,API_CHANGE_MOBILE_URL,hashMap, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                HashMap resObjectMap = response.getResObjectMap();
                if(resultCode == Constants.SUCCESS_CODE) {
                    if(resObjectMap.containsKey("data")) {
                        try {
                            JSONObject js = new JSONObject(resObjectMap.get("data").toString());
                            if(js!=null && js.has("otp")) {
                                // getInt accepts a number or a numeric string, and prepending ""
                                // turns the result into text, so an otp of 4821 is stored as
                                // "4821".
                                verify.setOtp("" + js.getInt("otp"));
                            }
                            onApiCallback.onSuccess(verify);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onApiCallback.onFaild(-1, e.getMessage());
                        }
                    } else
                        onApiCallback.onSuccess(verify);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });

    }

    /**
     * Registers this device's push token and details for the user id held in the Device, and
     * returns the same Device after a checked success. os is always "android", and the three
     * enable flags are always sent as "1".
     */
    @Override
    public void doSyncTokenServer(final Device device, final OnApiCallback<Device> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("user_id", device.getUserId());
        obj.put("device_id", device.getDeviceToken());
        obj.put("os", "android");
        obj.put("environment", device.getEnvironment());
        // Prefixing "" makes each value a String, so a null name, model or version is sent as the
        // text "null".
        obj.put("deviceName", ""+device.getDeviceName());
        obj.put("deviceModel", ""+device.getDeviceModel());
        obj.put("deviceVersion", ""+device.getDeviceVersion());
        obj.put("isBadgeEnable", "1");
        obj.put("isAlertEnable", "1");
        obj.put("isSoundEnable", "1");
        obj.put("language", device.getLanguage());
        new RestHelper().sendRequest(API_REGISTER_DEVICE, API_REGISTER_DEVICE, obj, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {

                // The checked body serves only as a success test; no field is read from it.
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {

                        onApiCallback.onSuccess(device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }

            }
        });
    }

    /**
     * Tells the server which user is leaving on which device, identifying the device by the
     * platform's ANDROID_ID rather than by the push token sent in doSyncTokenServer. On success
     * the callback receives null, so callers get no payload.
     */
    @Override
    public void doLogout(final OnApiCallback onApiCallback) {
        // Reading Settings.Secure.ANDROID_ID needs a ContentResolver, taken here from the
        // application context held by Tsunami.
        String android_id = Settings.Secure.getString(Tsunami.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("deviceId", ""+android_id);
        new RestHelper().sendRequest(API_LOGOUT_URL, API_LOGOUT_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {

                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        onApiCallback.onSuccess(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Uploads the last stored coordinates, with a one-line address when one can be resolved, and
     * keeps the stored "isLocationChange" flag in step with the outcome. The flag is cleared
     * before the request and set back to true on a failed reply or on an exception, so it stays
     * true until an upload is confirmed.
     */
    @Override
    public void doLocationUpdate(final OnApiCallback onApiCallback) {
        try{
            Tsunami.getDataManager().setBoolean("isLocationChange",false);
            // Stored coordinates are strings; a missing value defaults to "0.0", and an unparsable
            // one throws NumberFormatException into the outer catch.
            double lat = Double.parseDouble(Tsunami.getDataManager().get("current_latitude", "0.0"));
            double lng = Double.parseDouble(Tsunami.getDataManager().get("current_longitude", "0.0"));
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
            // Coordinates are sent as text through string concatenation, so 12.5 is sent as
            // "12.5".
            obj.put("latitude", ""+lat);
            obj.put("longitude", ""+lng);
            Address address = AppUtils.getCurrentCity(Tsunami.appContext,lat,lng);
            // Address.getMaxAddressLineIndex returns -1 when the address has no lines, so this
            // check guards getAddressLine(0); with no usable address an empty string is sent.
            if(address!=null && address.getMaxAddressLineIndex() >= 0) {
                obj.put("address",address.getAddressLine(0));
            }else{
                obj.put("address","");
            }
            new RestHelper().sendRequest(API_UPDATE_LOCATION, API_UPDATE_LOCATION, obj, new RestHelper.RestHelperCallback() {
                @Override
                public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                    JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                    if (check_response != null) {
                        onApiCallback.onSuccess(null);
                    }else{
                        // Restoring the flag on a failed reply keeps the stored location marked as
                        // not yet uploaded.
                        Tsunami.getDataManager().setBoolean("isLocationChange",true);
                        onApiCallback.onFaild(resultCode, msg);
                    }
                }
            });
        }catch (Exception e){
            // Same restore as the failed-reply branch, for exceptions raised while the request is
            // being built or handed to RestHelper.
            Tsunami.getDataManager().setBoolean("isLocationChange",true);
            e.printStackTrace();
        }

    }


    /**
     * Loads one page of dashboard incidents for the current user, sorted by the stored
     * "dashboard_sort" preference, which defaults to "found". The page to request is read from the
     * Pagging passed in, but a new Pagging holding only this page's items is returned.
     */
    @Override
    public void doGetDashBoardIncident(final Pagging<Incident> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        // Every DataManager read in this class supplies a default, so an unset "user_id" is sent
        // as an empty string rather than left out of the request.
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("type", Tsunami.getDataManager().get("dashboard_sort", "found"));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_DASHBOARD_LIST_URL, API_DASHBOARD_LIST_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Incident> incidentPagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        // hasMoreRecords sits inside the "data" object; a reply without it throws
                        // JSONException into the catch, which reports code -1.
                        incidentPagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        // parseValueFromServer receives the whole checked reply, not the "data"
                        // object, and looks up the "complainList" key itself.
                        ArrayList<Incident> incidentList = Incident.parseValueFromServer(check_response, "complainList");
                        if (incidentList != null && incidentList.size() > 0) {
                            incidentPagging.addItemToList(incidentList);
                            // The page number advances only when items arrived: asking for page 3
                            // and getting 10 items gives page 4, while an empty page leaves the
                            // new Pagging at its default number.
                            incidentPagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(incidentPagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onApiCallback.onFaild(-1, e.getMessage());
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Same paging flow as doGetDashBoardIncident, but for the current user's own incidents and
     * without a sort type.
     */
    @Override
    public void doGetMyIncident(final Pagging<Incident> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_COMPLAIN_LIST_URL, API_COMPLAIN_LIST_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Incident> incidentPagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        incidentPagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<Incident> incidentList = Incident.parseValueFromServer(check_response, "complainList");
                        if (incidentList != null && incidentList.size() > 0) {
                            incidentPagging.addItemToList(incidentList);
                            incidentPagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(incidentPagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }


    /**
     * Pages through the incidents the current user follows, using the same request fields and
     * reply parsing as doGetMyIncident.
     */
    @Override
    public void doGetMyFollowings(final Pagging<Incident> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_MY_FOLLOWING_LIST_URL, API_MY_FOLLOWING_LIST_URL, obj, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Incident> incidentPagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        incidentPagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<Incident> incidentList = Incident.parseValueFromServer(check_response, "complainList");
                        if (incidentList != null && incidentList.size() > 0) {
                            incidentPagging.addItemToList(incidentList);
                            incidentPagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(incidentPagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }

            }
        });
    }

    /**
     * Pages through the reviews of one incident, sending its id as complainId along with the user
     * id and page number. Reviews are read from the "reviewList" key of the checked reply, and the
     * page number advances only when at least one review came back.
     */
    @Override
    public void doGetIncidentReviews(String incidentId, final Pagging<Review> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        obj.put("complainId", incidentId);
        new RestHelper().sendRequest(API_REVIEW_LIST_FROM_COMPLAIN, API_REVIEW_LIST_FROM_COMPLAIN, obj, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Review> reviewPagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        reviewPagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<Review> reviewArrayList = Review.parseValueFromServer(check_response, "reviewList");
                        if (reviewArrayList != null && reviewArrayList.size() > 0) {
                            reviewPagging.addItemToList(reviewArrayList);
                            reviewPagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(reviewPagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Sends the spam flag exactly as the caller passed it and, after a checked success, returns
     * the review id rather than any data from the reply.
     */
    @Override
    public void doReviewMarkAsSpam(final String reviewId, String isSpam, final OnApiCallback<String> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("reviewId", reviewId);
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("isSpam", isSpam);
        new RestHelper().sendRequest(API_REVIEW_MARK_SPAM_URL, API_REVIEW_MARK_SPAM_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        onApiCallback.onSuccess(reviewId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Same shape as doReviewMarkAsSpam, sending the caller's string under "isHelpful"; nothing in
     * the reply is used beyond the success check.
     */
    @Override
    public void doReviewMarkAsHelpful(final String reviewId, String isHelpfull, final OnApiCallback<String> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("reviewId", reviewId);
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("isHelpful", isHelpfull);
        new RestHelper().sendRequest(API_REVIEW_MARK_HELPFULL_URL, API_REVIEW_MARK_HELPFULL_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        onApiCallback.onSuccess(reviewId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        });
    }


    /**
     * Deletes by review id alone; unlike the other review calls, it sends no user id. The id is
     * echoed back on success.
     */
    @Override
    public void doReviewDelete(final String reviewId, final OnApiCallback<String> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("reviewId", reviewId);
        new RestHelper().sendRequest(API_REVIEW_DELETE, API_REVIEW_DELETE, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        onApiCallback.onSuccess(reviewId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode,msg);
                }

            }
        });
    }

    /**
     * Sends the given status string for the incident under the key "status"; this method does not
     * itself limit that value to a closing state, and it returns the incident id on success.
     */
    @Override
    public void doCloseComplain(final String complainId, String complainStatus, final OnApiCallback<String> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("complainId", complainId);
        obj.put("status", complainStatus);
        new RestHelper().sendRequest(API_COMPLAIN_STATUS_CHANGE_URL, API_COMPLAIN_STATUS_CHANGE_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        onApiCallback.onSuccess(complainId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        });

    }



    /**
     * Posts a review for an incident, taking the author's name and mobile from the stored
     * "username" and "mobile" preferences rather than from the Review. The description must be
     * non-null because it is trimmed before sending, and on success the same Review object is
     * returned.
     */
    @Override
    public void doAddResponse(final Review review,final OnApiCallback<Review> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("contactName", Tsunami.getDataManager().get("username", ""));
        obj.put("contactMobile", Tsunami.getDataManager().get("mobile", ""));
        obj.put("complainId", review.getIncidentId());
        obj.put("description", review.getDescription().trim());
        // The review time is formatted by AppUtils.getDateInServerFormate with SIMPLE_DATE_FORMAT,
        // the same format doIncidentSave uses for incident dates.
        obj.put("reviewDate", AppUtils.getDateInServerFormate(review.getReviewDateTime(), AppUtils.SIMPLE_DATE_FORMAT));
        obj.put("latitude", String.valueOf(review.getLat()));
        obj.put("longitude", String.valueOf(review.getLng()));
        obj.put("address", review.getAddress());

        // requestType stays 0 for a plain review and is raised to 2 below only when media are
        // attached.
        int requestType = 0;
        // Attachments are reduced to their URLs, and the list is added under "media" only when it
        // holds at least one entry.
        ArrayList<String> mediaArrayList = AppUtils.getUrlFromList(review.getAttachments());
        if(mediaArrayList!=null && mediaArrayList.size() > 0) {
            obj.put("media", mediaArrayList);
            requestType = 2;
        }
        new RestHelper().sendRequest(1,API_CREATE_RESPONSE_URL,API_CREATE_RESPONSE_URL,requestType,null, obj,null, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    onApiCallback.onSuccess(review);
                }else{
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        },null);

    }


    /**
     * Sends only the email and reports success as an empty string; success is judged by the result
     * code alone, and the reply body is not read.
     */
    @Override
    public void doForgotPassword(String email, final OnApiCallback<String> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("email", email);
        new RestHelper().sendRequest(API_FORGOT_PASSWORD_URL, API_FORGOT_PASSWORD_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                HashMap<String, Object> resObjectMap = response.getResObjectMap();
                if (resultCode == Constants.SUCCESS_CODE) {
                    onApiCallback.onSuccess("");
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });

    }
    /**
     * Sets a new password for the stored user id and echoes that password back on success, judged
     * by the result code alone.
     */
    @Override
    public void doResetPassword(final String password, final OnApiCallback<String> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("password", password);
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        new RestHelper().sendRequest(API_RESET_PASSWORD_URL, API_RESET_PASSWORD_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                HashMap<String, Object> resObjectMap = response.getResObjectMap();
                if (resultCode == Constants.SUCCESS_CODE) {
                    onApiCallback.onSuccess(password);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });

    }

    /**
     * Sends the same user fields as doSignup plus user_id, choosing between the two sendRequest
     * forms by whether a profile image path is set. Unlike signup, the reply is screened with
     * checkResponse, and a fresh User is built from its "data" object by getUserData, so the
     * caller receives the server's copy rather than the object passed in.
     */
    @Override
    public void doUpdateProfile(final User user, final OnApiCallback<User> onApiCallback) {
        RestHelper restHelper;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("user_id",user.getUserID());
        hashMap.put("fullname",user.getName());
        hashMap.put("email",user.getEmail());
        hashMap.put("password",user.getPassword());
        hashMap.put("mobile",user.getContactNumber());
        hashMap.put("gender",user.getGender());
        hashMap.put("birthday",user.getBirthday());
        hashMap.put("college_name",user.getCollageName());
        hashMap.put("studing_year",user.getStudingYear());
        restHelper = new RestHelper();
        if (!AppViewUtils.isEmpty(user.getProfileUrl())) {
            restHelper.sendRequest(1, API_UPDATE_MY_PROFILE,API_UPDATE_MY_PROFILE,2,null, hashMap,null, new RestHelper.RestHelperCallback() {
                @Override
                public void onRequestCallback(int resultCode, String msg, RestResponse retObj) {
                    // getUserData throws IllegalStateException on a reply it cannot map; this
                    // catch turns that into onFaild with the request's own code and message.
                    try {
                        JSONObject check_response = AppUtils.checkResponse(resultCode, msg, retObj);
                        if (check_response != null) {
                            onApiCallback.onSuccess(getUserData(check_response));
                        }else{
                            onApiCallback.onFaild(resultCode, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onApiCallback.onFaild(resultCode, msg);
                    }
                }
            } ,"image",user.getProfileUrl(),null);
        }else{
            restHelper.sendRequest(API_UPDATE_MY_PROFILE,API_UPDATE_MY_PROFILE, hashMap, new RestHelper.RestHelperCallback() {
                @Override
                public void onRequestCallback(int resultCode, String msg, RestResponse retObj) {
                    try {
                        JSONObject check_response = AppUtils.checkResponse(resultCode, msg, retObj);
                        if (check_response != null) {
                            onApiCallback.onSuccess(getUserData(check_response));
                        } else {
                            onApiCallback.onFaild(resultCode, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onApiCallback.onFaild(resultCode, msg);
                    }
                }
            });
        }
    }

    /**
     * Reads "data" as a single JSON object, unlike doLogin, which takes the first element of a
     * "data" array. Any parse error is printed and rethrown wrapped in IllegalStateException, so a
     * failed mapping reaches the caller as an exception.
     */
    private User getUserData(JSONObject response) {
        User user = null;
        try {
            JSONObject jsonObjectData = response.getJSONObject("data");
            user = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jsonObjectData.toString(), User.class);

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return user;
    }



    /**
     * Saves an incident, adding complainId only when the Incident already has an id and
     * deleteMediaIds only when some are listed. Victim name and description must be non-null
     * because both are trimmed. On a checked success the passed Incident is returned as it was,
     * with nothing from the reply copied into it.
     */
    @Override
    public void doIncidentSave(final Incident complaintInformation, final OnApiCallback<Incident> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        int reqType = 0;
        if (!AppViewUtils.isEmpty(complaintInformation.getIncidentID())) {
            obj.put("complainId", complaintInformation.getIncidentID());
        }
        if(!AppViewUtils.isEmpty(complaintInformation.getDeleteMediaIds())) {
            obj.put("deleteMediaIds", complaintInformation.getDeleteMediaIds());
        }
        obj.put("victimName", complaintInformation.getVictimName().trim());

        // The incident time goes through the same server date formatting as review times in
        // doAddResponse.
        obj.put("incidentDate", AppUtils.getDateInServerFormate(complaintInformation.getIncidentDateTime(), AppUtils.SIMPLE_DATE_FORMAT));
        obj.put("description", complaintInformation.getDescription().trim());
        obj.put("latitude", String.valueOf(complaintInformation.getLat()));
        obj.put("longitude", String.valueOf(complaintInformation.getLng()));
        obj.put("address", complaintInformation.getAddress());
        obj.put("contactName", complaintInformation.getContactPerson2());
        obj.put("contactMobile", complaintInformation.getContactNumber2());
        obj.put("age", complaintInformation.getAge());
        obj.put("gender", complaintInformation.getGender());
        obj.put("type", complaintInformation.getType());
        // Height and complexion are optional and are left out of the request entirely when empty,
        // rather than being sent blank.
        if(!AppViewUtils.isEmpty(complaintInformation.getHeight())) {
            obj.put("height", complaintInformation.getHeight());
        }
        if(!AppViewUtils.isEmpty(complaintInformation.getComplaxion())) {
            obj.put("complexion", complaintInformation.getComplaxion());
        }
        // reqType switches from 0 to 2 only when at least one attachment URL exists.
        ArrayList<String> mediaArrayList = AppUtils.getUrlFromList(complaintInformation.getAttachments());
        if(mediaArrayList!=null && mediaArrayList.size() > 0) {
            obj.put("media", mediaArrayList);
            reqType = 2;
        }
        // This sendRequest form takes null in the slots before and after the field map and
        // receives reqType and the constant 1 after the callback, unlike the form used in
        // doAddResponse.
        new RestHelper().sendRequest(API_CREATE_COMPLAIN_URL, API_CREATE_COMPLAIN_URL, null, obj, null, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {

                JSONObject jo = AppUtils.checkResponse(resultCode, msg, response);

                if (jo != null) {
                    onApiCallback.onSuccess(complaintInformation);
                } else {
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        }, reqType, 1, null);
    }

    /**
     * Fetches one incident by id for the current user and maps the checked reply's "data" object
     * straight onto Incident with Jackson, ignoring unknown fields. Mapping errors are reported as
     * code -1 with the exception message.
     */
    @Override
    public void doGetComplainDetail(String complainId, final OnApiCallback<Incident> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("complainId", complainId);
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        new RestHelper().sendRequest(API_COMPLAIN_DETAIL_URL, API_COMPLAIN_DETAIL_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject jo = AppUtils.checkResponse(resultCode, msg, response);
                if (jo != null) {
                    try {
                        JSONObject jsonObjectData = jo.getJSONObject("data");
                        Incident incident = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jsonObjectData.toString(), Incident.class);
                        onApiCallback.onSuccess(incident);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onApiCallback.onFaild(-1, e.getMessage());
                    }
                } else {
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        });
    }

    /**
     * Sends the follow state as text, so 1 becomes "1", and on success returns the same int the
     * caller passed rather than a value read from the reply.
     */
    @Override
    public void doComplainFollow(String complainId, final int isFollow, final OnApiCallback<Integer> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("complainId", complainId);
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("isFollow", ""+isFollow);
        new RestHelper().sendRequest(API_COMPLAIN_FOLLOW_UNFOLLOW_STATUS, API_COMPLAIN_FOLLOW_UNFOLLOW_STATUS, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    onApiCallback.onSuccess(isFollow);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Same pattern as doComplainFollow, applied to the incident's spam flag and sent under
     * "isSpam".
     */
    @Override
    public void doComplainSpam(String complainId, final int isSpam, final OnApiCallback<Integer> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("complainId", complainId);
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("isSpam", ""+isSpam);
        new RestHelper().sendRequest(API_COMPLAIN_MARK_SPAM_URL, API_COMPLAIN_MARK_SPAM_URL, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    onApiCallback.onSuccess(isSpam);
                } else {
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        });
    }

    /**
     * Pages through the current user's replies endpoint; items are parsed from "complainList" as
     * Incident objects, as in the other incident lists.
     */
    @Override
    public void doGetMyReplies(final Pagging<Incident> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_MY_REPLIES, API_MY_REPLIES, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Incident> pagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        pagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<Incident> incidentList = Incident.parseValueFromServer(check_response, "complainList");
                        if (incidentList != null && incidentList.size() > 0) {
                            pagging.addItemToList(incidentList);
                            pagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(pagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    onApiCallback.onFaild(resultCode,msg);
                }
            }
        });
    }



    /**
     * Pages through recently closed incidents with the same request fields and parsing as the
     * other incident lists.
     */
    @Override
    public void doGetRecentClose(final Pagging<Incident> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_RECENT_CLOSER, API_RECENT_CLOSER, obj, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Incident> pagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        pagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<Incident> incidentList = Incident.parseValueFromServer(check_response, "complainList");
                        if (incidentList != null && incidentList.size() > 0) {
                            pagging.addItemToList(incidentList);
                            pagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(pagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Pages through the overdue incident list with the same request fields and parsing as the
     * other incident lists.
     */
    @Override
    public void doGetTopOverdue(final Pagging<Incident> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_TOP_OVERDUE, API_TOP_OVERDUE, obj, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {

                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<Incident> pagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        pagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<Incident> incidentList = Incident.parseValueFromServer(check_response, "complainList");
                        if (incidentList != null && incidentList.size() > 0) {
                            pagging.addItemToList(incidentList);
                            pagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(pagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });

    }

    /**
     * Pages through the current user's notifications, read from "notificationList" into
     * NotificationBean items; the page number advances only when the page had items.
     */
    @Override
    public void doGetMyAlert(final Pagging<NotificationBean> incident, final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("pageNumber", incident.getPageNumber());
        new RestHelper().sendRequest(API_MY_ALERT, API_MY_ALERT, obj, new RestHelper.RestHelperCallback() {

            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<NotificationBean> pagging = new Pagging<>();
                        JSONObject jsonObject = check_response.getJSONObject("data");
                        pagging.setHasMore(jsonObject.getBoolean("hasMoreRecords"));
                        ArrayList<NotificationBean> notificationList = NotificationBean.parseValueFromServer(check_response, "notificationList");
                        if (notificationList != null && notificationList.size() > 0) {
                            pagging.addItemToList(notificationList);
                            pagging.setPageNumber(incident.getPageNumber() + 1);
                        }
                        onApiCallback.onSuccess(pagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Returns all contacts at once wrapped in a Pagging, so hasMore is forced to false and the
     * page number is never advanced. A null or empty list still succeeds, with no items added.
     */
    @Override
    public void doGetEmergencyContact(final OnApiCallback<Pagging> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        new RestHelper().sendRequest(API_GET_EMERGENCY_CONTACT, API_GET_EMERGENCY_CONTACT, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    try {
                        Pagging<EmergencyContact> pagging = new Pagging<>();
                        pagging.setHasMore(false);
                        ArrayList<EmergencyContact> emergencyContactList = EmergencyContact.parseValueFromServer(check_response, "contactList");
                        if (emergencyContactList != null && emergencyContactList.size() > 0) {
                            pagging.addItemToList(emergencyContactList);
                        }
                        onApiCallback.onSuccess(pagging);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });

    }

    /**
     * Adds a contact under the stored user id and returns the passed contact on success; no
     * server-assigned id is read back, so the returned object's contactId is whatever the caller
     * set.
     */
    @Override
    public void doAddEmergencyContact(final EmergencyContact emergencyContact, final OnApiCallback<EmergencyContact> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        obj.put("name",emergencyContact.getName());
        obj.put("mobile",emergencyContact.getMobile());
        new RestHelper().sendRequest(API_ADD_EMERGENCY_CONTACT, API_ADD_EMERGENCY_CONTACT, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    onApiCallback.onSuccess(emergencyContact);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Deletes by contactId alone, with no user id sent, and returns the passed contact on success.
     */
    @Override
    public void doDeleteEmergencyContact(final EmergencyContact emergencyContact, final OnApiCallback<EmergencyContact> onApiCallback) {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("contactId",emergencyContact.getContactId());
        new RestHelper().sendRequest(API_REMOVE_EMERGENCY_CONTACT, API_REMOVE_EMERGENCY_CONTACT, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {
                JSONObject check_response = AppUtils.checkResponse(resultCode, msg, response);
                if (check_response != null) {
                    onApiCallback.onSuccess(emergencyContact);
                } else {
                    onApiCallback.onFaild(resultCode, msg);
                }
            }
        });
    }

    /**
     * Adapts doGetDashBoardIncident to DataManager's callback by loading one page and handing back
     * only the incident ids, in list order. A failure from the underlying call maps to
     * onDataNotAvailable, and its code and message are dropped.
     */
    @Override
    public void getServerIncidents(final DataManager.LoadIncidentCallback callback) {
        // A new Pagging is passed, so the page requested is that type's default; the stored
        // dashboard sort still applies.
        doGetDashBoardIncident(new Pagging<Incident>(), new OnApiCallback<Pagging>() {
            @Override
            public void onSuccess(Pagging pagging) {
                ArrayList<String> incidents = new ArrayList<>();
                // With the raw Pagging type, items come back as Object and are cast to Incident,
                // which matches what the dashboard call fills the list with.
                for (Object incident : pagging.getArrList())
                    incidents.add(((Incident) incident).getIncidentID());
                callback.onTasksLoaded(incidents);
            }

            @Override
            public void onFaild(int statusCode, String Message) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Resets the server-side notification badge for the stored user. The method takes no callback,
     * and the reply, success or not, is ignored.
     */
    @Override
    public void doClearNotificationCounter() {
        HashMap<String, Object> obj = new HashMap<String, Object>();
        obj.put("userId", Tsunami.getDataManager().get("user_id", ""));
        new RestHelper().sendRequest(API_CLAER_NOTIFICATIONS_COUNTS, API_CLAER_NOTIFICATIONS_COUNTS, obj, new RestHelper.RestHelperCallback() {
            @Override
            public void onRequestCallback(int resultCode, String msg, RestResponse response) {}
        });

    }
}
