/*
 * Coordinates the app's data sources behind one DataManager: most calls pass straight to the
 * network, database or preference helper, while a few wrap the network callback to write results
 * into preferences or memory before telling the caller. Preference keys form the shared state
 * between methods: doVerifyOTP stores "user_id" and sets "isTokenChange", and the no-argument
 * doSyncTokenServer later reads "user_id" and "token" and clears "isTokenChange" on success.
 * Emergency contacts are cached in a field that logout and clearCatch reset. Incident lists always
 * reach the caller through the local database, even when they are fetched from the server.
 */
package com.dravilin.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dravilin.Utils.AppViewUtils;
import com.dravilin.app.Tsunami;
import com.dravilin.data.db.DbHelper;
import com.dravilin.data.network.ApiHelper;
import com.dravilin.data.network.model.Device;
import com.dravilin.data.network.model.Pagging;
import com.dravilin.data.network.model.Verify;
import com.dravilin.data.prefs.PreferencesHelper;
import com.dravilin.model.EmergencyContact;
import com.dravilin.model.Incident;
import com.dravilin.model.NotificationBean;
import com.dravilin.model.Review;
import com.dravilin.model.User;

import java.util.ArrayList;
import java.util.List;

public class AppDataManager implements DataManager {
    private static final String TAG = "AppDataManager";
    /**
     * In-memory cache of the emergency-contact page; null means not loaded yet, so
     * doGetEmergencyContact asks the server. Set only by a successful fetch and reset to null by
     * doLogout and by clearCatch with CLEAR_EMERGENCY_CONTACT or CLEAR_ALL.
     */
    public Pagging<Incident> catEmergencyContact = null;

    /**
     * Selects which cache clearCatch resets; only the emergency-contact cache exists here, so
     * CLEAR_RECENT_CLOSE currently resets nothing.
     */
    public enum ClearCatchType {
        CLEAR_ALL,
        CLEAR_RECENT_CLOSE,
        CLEAR_EMERGENCY_CONTACT
    }

    /**
     * Collaborators are final and assigned once in the constructor; every data call below goes
     * through one of them.
     */
    private final Context mContext;
    private final PreferencesHelper mPreferencesHelper;
    private final DbHelper mDbHelper;
    private final ApiHelper mApiHelper;

    public AppDataManager(Context mContext, DbHelper mDbHelper, PreferencesHelper mPreferencesHelper, ApiHelper mApiHelper) {
        this.mContext = mContext;
        this.mDbHelper = mDbHelper;
        this.mPreferencesHelper = mPreferencesHelper;
        this.mApiHelper = mApiHelper;
    }

    /**
     * **********************************************
     * API Helper
     ************************************************/
    @Override
    public void doLogin(String username,String password,final OnApiCallback<User> onApiCallback) {
        // Stores the user in preferences before forwarding, so by the time the caller's onSuccess
        // runs, preference reads already see the logged-in user. On failure nothing is stored.
        mApiHelper.doLogin(username,password,new OnApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                user.setIsUserVerified("1");//a logged-in user is treated as verified
                storeUserDetailsToPreference(user);
                onApiCallback.onSuccess(user);
            }
            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });

    }

    @Override
    public void doSignup(final User user, final OnApiCallback<User> onApiCallback) {
        mApiHelper.doSignup(user, new OnApiCallback<User>() {
            @Override
            public void onSuccess(User user1) {
                // Stores and returns the user object that was sent, not the server's reply user1,
                // so any fields the server fills in are not kept here.
                storeUserDetailsToPreference(user);
                onApiCallback.onSuccess(user);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }


    @Override
    public void getCollageList(OnApiCallback<ArrayList<String>> callback){
        mApiHelper.getCollageList(callback);
    }

    //Set UserVerified flag and isTokenChange.
    @Override
    public void doVerifyOTP(Verify verify, final OnApiCallback<Verify> onApiCallback) {
        mApiHelper.doVerifyOTP(verify, new OnApiCallback<Verify>() {
            @Override
            public void onSuccess(Verify verify1) {
                // Marking the token as changed makes the next doSyncTokenServer() call send the
                // device record for the "user_id" written on the following line; that sync resets
                // the flag to false.
                mPreferencesHelper.set("isUserVerified","1");
                mPreferencesHelper.setBoolean("isTokenChange", true);
                mPreferencesHelper.set("user_id",verify1.getUserId());
                mPreferencesHelper.set("useremail",verify1.getEmail());
                onApiCallback.onSuccess(verify1);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }

    @Override
    public void doResendOTP(Verify verify, OnApiCallback<Verify> callback) {
        mApiHelper.doResendOTP(verify,callback);
    }

    @Override
    public void doChangeMobile(Verify verify, final OnApiCallback<Verify> onApiCallback) {
        mApiHelper.doChangeMobile(verify, new OnApiCallback<Verify>() {
            @Override
            public void onSuccess(Verify verify1) {
                // The emptiness check guards equalsIgnoreCase against a null source; the email is
                // stored only when the source is "verify" in any letter case, and other sources
                // pass the reply through with preferences untouched.
                if(!AppViewUtils.isEmpty(verify1.getIsFrom()) && verify1.getIsFrom().equalsIgnoreCase("verify")){
                    mPreferencesHelper.set("useremail",verify1.getEmail());
                }

                onApiCallback.onSuccess(verify1);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }


    @Override
    public void doSyncTokenServer() {
        // Reads the device id through the application-wide context held in Tsunami.appContext
        // rather than mContext.
        String android_id = Settings.Secure.getString(Tsunami.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String deviceName = Build.DEVICE;
        String deviceModel = Build.MODEL;
        String deviceVersion = Build.VERSION.RELEASE;

        Device device = new Device();
        // Missing "user_id" or "token" preferences are sent as empty strings rather than stopping
        // the request.
        device.setUserId(mPreferencesHelper.get("user_id", ""));
        device.setDeviceToken(mPreferencesHelper.get("token", ""));
        device.setDeviceId(android_id);
        device.setDeviceName(deviceName);
        device.setDeviceModel(deviceModel);
        device.setDeviceVersion(deviceVersion);
        // Environment and language are fixed values, not read from settings or the device locale.
        device.setEnvironment("production");
        device.setLanguage("en");

        // The flag is cleared only when the server accepts the device; failures are ignored, so
        // "isTokenChange" keeps its current value and a later call can try again.
        doSyncTokenServer(device, new OnApiCallback<Device>() {
            @Override
            public void onSuccess(Device device1) {
                mPreferencesHelper.setBoolean("isTokenChange", false);
            }

            @Override
            public void onFaild(int errorCode, String message) {

            }
        });

    }

    @Override
    public void doSyncTokenServer(Device device, OnApiCallback<Device> callback) {
        mApiHelper.doSyncTokenServer(device, callback);
    }


    @Override
    public void doLogout(final OnApiCallback onApiCallback) {
        mApiHelper.doLogout(new OnApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Preferences and the contact cache are wiped only after the server confirms
                // logout; if the call fails, the local session stays as it was.
                mPreferencesHelper.clear();
                catEmergencyContact = null;
                onApiCallback.onSuccess(response);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }

    @Override
    public void doLocationUpdate(OnApiCallback callback) {
        // The request is made only when "isLocationChange" is true; otherwise the method returns
        // without calling the callback at all, so callers must not wait on it.
        if(mPreferencesHelper.getBoolean("isLocationChange",false)){
            mApiHelper.doLocationUpdate(callback);
        }

    }

    @Override
    public void doGetDashBoardIncident(Pagging<Incident> pagging, OnApiCallback<Pagging> callback) {
        mApiHelper.doGetDashBoardIncident(pagging,callback);
    }

    @Override
    public void doGetMyIncident(Pagging<Incident> pagging, OnApiCallback<Pagging> callback) {
        mApiHelper.doGetMyIncident(pagging,callback);
    }

    @Override
    public void doGetMyFollowings(Pagging<Incident> pagging, OnApiCallback<Pagging> callback) {
        mApiHelper.doGetMyFollowings(pagging,callback);
    }


    @Override
    public void doGetIncidentReviews(String compId,Pagging<Review> pagging, OnApiCallback<Pagging> callback) {
        mApiHelper.doGetIncidentReviews(compId,pagging,callback);
    }

    @Override
    public void doReviewMarkAsSpam(String reviewId,String spamStatus, OnApiCallback<String> callback) {
        mApiHelper.doReviewMarkAsSpam(reviewId,spamStatus,callback);
    }

    @Override
    public void doReviewMarkAsHelpful(String reviewId,String helpfullStatus, OnApiCallback<String> callback) {
        mApiHelper.doReviewMarkAsHelpful(reviewId,helpfullStatus,callback);
    }

    @Override
    public void doReviewDelete(String reviewId, OnApiCallback<String> callback) {
        mApiHelper.doReviewDelete(reviewId,callback);
    }

    @Override
    public void doCloseComplain(String reviewId,String reason, OnApiCallback<String> callback) {
        mApiHelper.doCloseComplain(reviewId,reason,callback);
    }

    @Override
    public void doAddResponse(Review data, OnApiCallback<Review> callback) {
        mApiHelper.doAddResponse(data,callback);
    }
    @Override
    public void doForgotPassword(String mobile, OnApiCallback<String> callback) {
        mApiHelper.doForgotPassword(mobile,callback);
    }
    @Override
    public void doResetPassword(final String pin, final OnApiCallback<String> onApiCallback) {
        mApiHelper.doResetPassword(pin, new OnApiCallback<String>() {
            @Override
            public void onSuccess(String succMsg) {
                // The new pin is saved under "password" only after the server accepts it, so a
                // failed reset leaves the stored value unchanged.
                mPreferencesHelper.set("password",pin);
                onApiCallback.onSuccess(succMsg);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }

    @Override
    public void doUpdateProfile(final User user, final OnApiCallback<User> onApiCallback) {
        mApiHelper.doUpdateProfile(user, new OnApiCallback<User>() {
            @Override
            public void onSuccess(User user1) {
                // Unlike signup, this stores the server's returned user, so preference values
                // match what the server saved.
                mPreferencesHelper.storeUserDetailsToPreference(user1);
                onApiCallback.onSuccess(user1);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }

    @Override
    public void doIncidentSave(Incident incident, OnApiCallback<Incident> callback) {
        mApiHelper.doIncidentSave(incident,callback);
    }

    @Override
    public void doGetComplainDetail(String comId, OnApiCallback<Incident> callback) {
        mApiHelper.doGetComplainDetail(comId,callback);
    }

    @Override
    public void doComplainFollow(String comId,int followFlag, OnApiCallback<Integer> callback) {
        mApiHelper.doComplainFollow(comId,followFlag,callback);
    }

    @Override
    public void doComplainSpam(String comId,int spamFlag, OnApiCallback<Integer> callback) {
        mApiHelper.doComplainSpam(comId,spamFlag,callback);
    }

    @Override
    public void doGetMyReplies(Pagging<Incident> pagging,OnApiCallback<Pagging> callback) {
        mApiHelper.doGetMyReplies(pagging,callback);
    }

    @Override
    public void doGetRecentClose(final Pagging<Incident> pagging, final OnApiCallback<Pagging> onApiCallback) {
        // The reply passes through unchanged; nothing is cached here even though ClearCatchType
        // has a recent-close entry.
        mApiHelper.doGetRecentClose(pagging, new OnApiCallback<Pagging>() {
            @Override
            public void onSuccess(Pagging responsePagging) {
                onApiCallback.onSuccess(responsePagging);
            }

            @Override
            public void onFaild(int errorCode, String message) {
                onApiCallback.onFaild(errorCode,message);
            }
        });
    }

    @Override
    public void doGetTopOverdue(final Pagging<Incident> pagging, OnApiCallback<Pagging> callback) {
        //Do not use catch
        mApiHelper.doGetTopOverdue(pagging,callback);
    }

    @Override
    public void doGetMyAlert(Pagging<NotificationBean> pagging, OnApiCallback<Pagging> callback) {
        mApiHelper.doGetMyAlert(pagging,callback);
    }

    @Override
    public void doGetEmergencyContact(final OnApiCallback<Pagging> onApiCallback) {
        // A cache hit answers at once, on the calling thread, without a network call. Two calls
        // made before the first reply arrives both reach the server, and the later reply replaces
        // the cached page.
        if (catEmergencyContact != null) {
            onApiCallback.onSuccess(catEmergencyContact);
        } else {
            mApiHelper.doGetEmergencyContact(new OnApiCallback<Pagging>() {
                @Override
                public void onSuccess(Pagging catEmergencyContact) {
                    // The qualified name is needed because the parameter shadows the field; the
                    // raw Pagging from the server is stored into the Pagging<Incident> field.
                    AppDataManager.this.catEmergencyContact = catEmergencyContact;
                    onApiCallback.onSuccess(catEmergencyContact);
                }

                @Override
                public void onFaild(int errorCode, String message) {
                    // Failures are not cached, so the next call tries the server again.
                    onApiCallback.onFaild(errorCode,message);
                }
            });
        }
    }

    @Override
    public void doAddEmergencyContact(EmergencyContact emergencyContact, OnApiCallback<EmergencyContact> callback) {
        mApiHelper.doAddEmergencyContact(emergencyContact,callback);
    }

    @Override
    public void doDeleteEmergencyContact(EmergencyContact emergencyContact, OnApiCallback<EmergencyContact> callback) {
        mApiHelper.doDeleteEmergencyContact(emergencyContact,callback);
    }

    @Override
    public void getServerIncidents(final LoadIncidentCallback loadIncidentCallback) {
        // The server list is written to the database and then read back, so the caller receives
        // what the database returns, not the raw server list. If the server reports no data, the
        // caller is told so with no fallback to local rows.
        mApiHelper.getServerIncidents(new LoadIncidentCallback() {
            @Override
            public void onTasksLoaded(List<String> tasks) {
                // Save the incidents in the DB
                mDbHelper.storeLocalIncidents(tasks);
                // The read-back happens only after storeLocalIncidents returns; moving it earlier
                // could hand the caller rows from before this sync.
                getLocalIncidents(loadIncidentCallback);

            }

            @Override
            public void onDataNotAvailable() {
                loadIncidentCallback.onDataNotAvailable();
            }

        });
    }

    @Override
    public void getIncidents(final LoadIncidentCallback loadIncidentCallback) {

        // Delegates to getServerIncidents, whose own success path already reads the database once.
        // This wrapper then reads it again for the caller, so one successful load does two
        // database reads: server, store, read, then read again.
        getServerIncidents(new LoadIncidentCallback() {
            @Override
            public void onTasksLoaded(List<String> tasks) {
                getLocalIncidents(loadIncidentCallback);
            }

            @Override
            public void onDataNotAvailable() {
                // Server unavailability passes through without a local-only attempt, so a device
                // with stored incidents still gets onDataNotAvailable here.
                loadIncidentCallback.onDataNotAvailable();
            }

        });
    }

    @Override
    public void clearCatch(ClearCatchType clearCatchType) {
        // CLEAR_ALL includes the emergency-contact cache; any other type leaves it alone.
        if (clearCatchType == ClearCatchType.CLEAR_EMERGENCY_CONTACT || clearCatchType == ClearCatchType.CLEAR_ALL) {
            catEmergencyContact = null;
        }
    }

    @Override
    public void doClearNotificationCounter() {
        mApiHelper.doClearNotificationCounter();
    }

    /**********************************************
     *  DB Helper
     ************************************************/
    @Override
    public void getLocalIncidents(final LoadIncidentCallback loadIncidentCallback) {
        // Both outcomes are forwarded one to one, so the caller sees exactly what the database
        // helper reports.
        mDbHelper.getLocalIncidents(new LoadIncidentCallback() {
            @Override
            public void onTasksLoaded(List<String> tasks) {
                loadIncidentCallback.onTasksLoaded(tasks);
            }

            @Override
            public void onDataNotAvailable() {
                loadIncidentCallback.onDataNotAvailable();

            }

        });
    }
    @Override
    public void storeLocalIncidents(List<String> incidents) {
        mDbHelper.storeLocalIncidents(incidents);
    }


    /**********************************************
     *  Preference Helper
     ************************************************/
    @Override
    public void storeUserDetailsToPreference(User user) {
        // Routes through the preference helper, which doLogin and doSignup rely on to persist the
        // user.
        mPreferencesHelper.storeUserDetailsToPreference(user);
    }

    @Override
    public String get(String KEY, String DEFAULT) {
        return mPreferencesHelper.get(KEY,DEFAULT);
    }

    @Override
    public void set(String KEY, String VALUE) {
        mPreferencesHelper.set(KEY,VALUE);
    }

    @Override
    public void setBoolean(String KEY, boolean VALUE) {
        mPreferencesHelper.setBoolean(KEY,VALUE);
    }

    @Override
    public boolean getBoolean(String KEY, boolean DEFAULT) {
        return mPreferencesHelper.getBoolean(KEY,DEFAULT);
    }

    @Override
    public void setint(String KEY, int VALUE) {
        mPreferencesHelper.setint(KEY,VALUE);
    }

    @Override
    public int getint(String KEY, int DEFAULT) {
        return mPreferencesHelper.getint(KEY, DEFAULT);
    }


    @Override
    public void clear() {
        mPreferencesHelper.clear();

    }

    @Override
    public void remove(String KEY) {
        mPreferencesHelper.remove(KEY);

    }


    @Override
    public void setAppPref(String KEY, String VALUE) {
        mPreferencesHelper.setAppPref(KEY,VALUE);

    }

    @Override
    public String getAppPref(String KEY, String DEFAULT) {
        return mPreferencesHelper.getAppPref(KEY,DEFAULT);
    }

    @Override
    public void setBooleanAppPref(String KEY, boolean VALUE) {
        mPreferencesHelper.setBooleanAppPref(KEY,VALUE);

    }

    @Override
    public boolean getBooleanAppPref(String KEY, boolean DEFAULT) {
        return mPreferencesHelper.getBooleanAppPref(KEY,DEFAULT);
    }
}
