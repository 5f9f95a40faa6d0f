/*
 * Declares the client's server calls for accounts, incidents, reviews, alerts and emergency
 * contacts. Results come back through callbacks instead of return values: most methods take an
 * OnApiCallback whose onSuccess gets the typed result and whose onFaild gets a status code and
 * message. List calls send a Pagging describing the wanted page and get a Pagging back.
 * getServerIncidents uses the same incident callback as the local store, so either source can feed
 * the caller.
 */
package com.dravilin.data.network;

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

public interface ApiHelper {

    //----------------------------
    //User Management
    //----------------------------

    /*Login Area*/
    void doLogin(String username, String password, OnApiCallback<User> callBack);

    void doSignup(User nUser, OnApiCallback<User> callBack);

    void doSyncTokenServer(Device device, OnApiCallback<Device> callBack);

    void doResendOTP(Verify model, OnApiCallback<Verify> callBack);

    void doVerifyOTP(Verify model, OnApiCallback<Verify> callBack);

    void doUpdateProfile(User nUser, OnApiCallback<User> callBack);

    void doForgotPassword(final String username, OnApiCallback<String> callBack);

    void doResetPassword(String password, OnApiCallback<String> callBack);

    /**
     * Takes a raw OnApiCallback, so the type of the value handed to onSuccess is not checked at
     * compile time.
     */
    void doLogout(OnApiCallback callBack);


    /*Incident*/
    void doGetDashBoardIncident(Pagging<Incident> pagging, OnApiCallback<Pagging> callBack);

    void getCollageList(OnApiCallback<ArrayList<String>> callBack);

    void doIncidentSave(Incident incident, OnApiCallback<Incident> callBack);

    /**
     * Like the other paged calls, the request is typed Pagging<Incident> but the callback only a
     * raw Pagging, so callers must cast the items they receive.
     */
    void doGetRecentClose(Pagging<Incident> pagging, OnApiCallback<Pagging> callBack);

    void doGetTopOverdue(Pagging<Incident> pagging, OnApiCallback<Pagging> callBack);

    void doGetMyIncident(Pagging<Incident> pagging, OnApiCallback<Pagging> callBack);

    void doGetMyReplies(Pagging<Incident> pagging, OnApiCallback<Pagging> callBack);

    void doGetMyFollowings(Pagging<Incident> pagging, OnApiCallback<Pagging> callBack);

    void doGetComplainDetail(String complain_id, OnApiCallback<Incident> callBack);

    void doCloseComplain(String complain_id, String reason, OnApiCallback<String> callBack);

    /**
     * Takes an int action and reports an Integer result; doComplainSpam has the same shape.
     */
    void doComplainFollow(String complain_id, int action, OnApiCallback<Integer> callBack);

    void doComplainSpam(String complain_id, int action, OnApiCallback<Integer> callBack);

    void getServerIncidents(DataManager.LoadIncidentCallback callback);

    void doChangeMobile(Verify model, OnApiCallback<Verify> callBack);

    void doGetIncidentReviews(String id, Pagging<Review> pagging, OnApiCallback<Pagging> callBack);

    void doAddResponse(Review review, OnApiCallback<Review> callBack);

    void doReviewMarkAsSpam(String review_id, String incident_id, OnApiCallback<String> callBack);

    void doReviewMarkAsHelpful(String review_id, String incident_id, OnApiCallback<String> callBack);

    void doReviewDelete(String review_id, OnApiCallback<String> callBack);

    void doLocationUpdate(OnApiCallback callBack);

    void doGetMyAlert(Pagging<NotificationBean> pagging, OnApiCallback<Pagging> callBack);

    /**
     * Has no callback, so the caller learns neither of success nor of failure.
     */
    void doClearNotificationCounter();

    /**
     * Asks for no page yet answers with a Pagging.
     */
    void doGetEmergencyContact(OnApiCallback<Pagging> callBack);

    void doAddEmergencyContact(EmergencyContact emergencyContact, OnApiCallback<EmergencyContact> callBack);

    void doDeleteEmergencyContact(EmergencyContact emergencyContact, OnApiCallback<EmergencyContact> callBack);

    interface OnApiCallback<V> {

        void onSuccess(V data);

        void onFaild(int statusCode, String Message);

    }
}
