/*
 * Models one review of an incident. Jackson fills it from JSON, where complainId carries the id of
 * the incident under the same key Incident uses, and parseValueFromServer builds a list from an
 * array under data.<key>. The description getter trims surrounding whitespace, and the date
 * getters convert the stored server-format text for display on each call. Incident.setLastReview
 * relies on getDescription, so a description made only of spaces counts as empty there.
 */
package com.dravilin.model;

import android.text.TextUtils;

import com.dravilin.Utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Review implements Serializable {

    @JsonProperty("reviewId")
    private String reviewId;

    @JsonProperty("complainId")
    private String incidentId;

    @JsonProperty("address")
    private String address;

    @JsonProperty("description")
    private String description;

    @JsonProperty("reviewDate")
    private String reviewDateTime;

    @JsonProperty("createdAt")
    private String reviewCreatedDateTime;

    /**
     * Held as an int that defaults to 0 when the JSON leaves out isHelpfulByMe; showHelpFullIcon
     * below works the same way for isHelpfulByOther.
     */
    @JsonProperty("isHelpfulByMe")
    private int markAsHelpFull = 0;

    @JsonProperty("isHelpfulByOther")
    private int showHelpFullIcon = 0;

    @JsonProperty("latitude")
    private double lat;

    @JsonProperty("longitude")
    private double lng;

    /**
     * The field name starts with a capital A, but Jackson reads it through the media key. It
     * starts empty so addAttachments can append; after setAttachments(null), addAttachments would
     * throw.
     */
    @JsonProperty("media")
    private ArrayList<Attachment> Attachments = new ArrayList<Attachment>();

    @JsonProperty("user")
    private User user = new User();

    public Review() {
    }

    public int getShowHelpFullIcon() {
        return showHelpFullIcon;
    }

    public void setShowHelpFullIcon(int showHelpFullIcon) {
        this.showHelpFullIcon = showHelpFullIcon;
    }

    public int getMarkAsHelpFull() {
        return markAsHelpFull;
    }

    public void setMarkAsHelpFull(int markAsHelpFull) {
        this.markAsHelpFull = markAsHelpFull;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getDescription() {
        // Null or empty descriptions come back unchanged, so this can return null; otherwise
        // leading and trailing whitespace is removed, so "  ok \n" becomes "ok".
        if (TextUtils.isEmpty(description))
            return description;
        return description.trim();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Attachment> getAttachments() {
        return Attachments;
    }

    public void addAttachments(Attachment attachments) {
        this.Attachments.add(attachments);
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.Attachments = attachments;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReviewDateTime() {
        // Same conversion as in Incident: computed from the stored server-format text on every
        // call, so the setter expects the server pattern, not this getter's output.
        return AppUtils.changeDateFormate(reviewDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy hh:mm a");
    }

    public void setReviewDateTime(String reviewDateTime) {
        this.reviewDateTime = reviewDateTime;
    }

    public String getReviewCreatedDateTime() {
        return AppUtils.changeDateFormate(reviewCreatedDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy hh:mm a");
    }

    public void setReviewCreatedDateTime(String reviewCreatedDateTime) {
        this.reviewCreatedDateTime = reviewCreatedDateTime;
    }

    public String getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Same flow as Incident.parseValueFromServer: reads data.<reviewKey> as an array and maps it
     * to Review objects; on any exception it prints the trace and returns an empty list.
     */
    public static ArrayList<Review> parseValueFromServer(JSONObject jsonObjDetail, String reviewKey) {

        ArrayList<Review> arrComplain = new ArrayList<Review>();
        try {
            JSONArray jArrIncidents = jsonObjDetail.getJSONObject("data").getJSONArray(reviewKey);
            arrComplain = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jArrIncidents.toString(), new TypeReference<ArrayList<Review>>() {
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrComplain;
    }
}
