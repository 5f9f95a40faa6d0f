/*
 * Jackson fills one alert's message text, its creation time string and a nested object holding a
 * media URL, skipping unknown keys at both levels. parseValueFromServer extracts a named array
 * from the response's data object and turns it into a list of alerts.
 */
package com.dravilin.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One alert of the user's alert list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationBean implements Serializable {

    @JsonProperty("message")
    private String message;

    @JsonProperty("createdAt")
    private String createdAt;

    /**
     * When otherParam is absent from the JSON, this default object remains, and getMediaUrl then
     * returns null instead of the call failing.
     */
    @JsonProperty("otherParam")
    private OtherParam otherParam = new OtherParam();

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public OtherParam getOtherParam() {
        return otherParam;
    }

    /**
     * Static, so Jackson can create it without an enclosing NotificationBean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OtherParam implements Serializable {

        @JsonProperty("mediaUrl")
        private String mediaUrl;

        public String getMediaUrl() {
            return mediaUrl;
        }
    }

    /**
     * Works like EmergencyContact.parseValueFromServer: it reads data.<notificationsKey>, prints
     * any exception and returns an empty list, never null.
     */
    public static ArrayList<NotificationBean> parseValueFromServer(JSONObject jsonObjDetail, String notificationsKey) {
        ArrayList<NotificationBean> arrNotification = new ArrayList<NotificationBean>();
        try {
            JSONArray jArrNotifications = jsonObjDetail.getJSONObject("data").getJSONArray(notificationsKey);
            arrNotification = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jArrNotifications.toString(), new TypeReference<ArrayList<NotificationBean>>() {
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrNotification;
    }
}
