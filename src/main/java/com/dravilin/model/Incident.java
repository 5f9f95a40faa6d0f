/*
 * Models an incident report received from the server: Jackson maps JSON keys to fields, and
 * parseValueFromServer turns an array found under data.<key> into a list of Incident objects.
 * Review data attaches in two ways: lastReview has a JSON key, while the review list, spam flag
 * and media-deletion ids have no explicit key and are set through setters. The date getters
 * compute a display form from the stored server-format text on every call, so setters take one
 * format and getters return another. setLastReview also derives isLastReviewEmpty from
 * Review.getDescription, which ties this class to Review's trimming rule.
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

/**
 * Serializable lets a whole incident travel as one value, but Java serialization only succeeds if
 * the nested User, Review and Attachment objects are serializable as well.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Incident implements Serializable {

	@JsonProperty("complainId")
	private String incidentID;

	@JsonProperty("victimName")
	private String victimName;

	@JsonProperty("address")
	private String address;

	/**
	 * Stored exactly as received; getIncidentCreatedDateTime reformats it on each read and leaves
	 * this field unchanged.
	 */
	@JsonProperty("createdAt")
	private String incidentCreatedDateTime;

	@JsonProperty("incidentDate")
	private String incidentDateTime;

	@JsonProperty("status")
	private String status;

	@JsonProperty("latitude")
	private double lat;

	@JsonProperty("longitude")
	private double lng;

	@JsonProperty("description")
	private String description;

	/**
	 * The review count arrives as text; getResCount substitutes "0" when it is null or empty.
	 */
	@JsonProperty("totalReview")
	private String resCount;

	@JsonProperty("shareUrl")
	private String shareUrl;

	@JsonProperty("gender")
	private String gender;

	@JsonProperty("complexion")
	private String complaxion;

	@JsonProperty("age")
	private String age;

	@JsonProperty("height")
	private String height;

	/**
	 * Follow state is held as an int, not a boolean, and defaults to 0 when the key is absent.
	 */
	@JsonProperty("isFollow")
	private int isFollow;

	@JsonProperty("contactMobile")
	private String contactNumber2;

	@JsonProperty("contactName")
	private String contactPerson2;

	/**
	 * Starts as an empty list so setArrPhotoUrl can append without a null check; setAttachments
	 * can replace it, even with null.
	 */
	@JsonProperty("media")
	private ArrayList<Attachment> attachments = new ArrayList<Attachment>();

	/**
	 * Starts as an empty User, so getUser is non-null for a newly constructed incident unless
	 * setUser or JSON data replaces it.
	 */
	@JsonProperty("user")
	private User user = new User();

	@JsonProperty("type")
	private String type;

	@JsonProperty("totalFollower")
	private String totalFollower;

	/**
	 * This field has no explicit JSON key; neither do arrReviews, isLastReviewEmpty and
	 * deleteMediaIds below.
	 */
	private boolean isMarkAsSpam;

	@JsonProperty("lastReview")
	private Review lastReview;

	private ArrayList<Review> arrReviews = new ArrayList<Review>();
	/**
	 * Derived flag: setLastReview writes it, and setLastReviewEmpty can overwrite it directly, so
	 * the two can fall out of step.
	 */
	private boolean isLastReviewEmpty;

	private String deleteMediaIds;

	public Incident() {
	}

	public String getTotalFollower() {
		return totalFollower;
	}

	public void setTotalFollower(String totalFollower) {
		this.totalFollower = totalFollower;
	}

	public String getDeleteMediaIds() {
		return deleteMediaIds;
	}

	public void setDeleteMediaIds(String deleteMediaIds) {
		this.deleteMediaIds = deleteMediaIds;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIncidentID() {
		return incidentID;
	}

	public void setIncidentID(String incidentID) {
		this.incidentID = incidentID;
	}

	public String getVictimName() {
		return victimName;
	}

	public void setVictimName(String victimName) {
		this.victimName = victimName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public boolean isMarkAsSpam() {
		return isMarkAsSpam;
	}

	public void setMarkAsSpam(boolean markAsSpam) {
		this.isMarkAsSpam = markAsSpam;
	}

	public String getContactPerson2() {
		return contactPerson2;
	}

	public void setContactPerson2(String contactPerson2) {
		this.contactPerson2 = contactPerson2;
	}

	public String getContactNumber2() {
		return contactNumber2;
	}

	public void setContactNumber2(String contactNumber2) {
		this.contactNumber2 = contactNumber2;
	}

	public ArrayList<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(ArrayList<Attachment> attachments) {
		this.attachments = attachments;
	}

	/**
	 * Appends one attachment rather than replacing the list; it throws NullPointerException if
	 * setAttachments was earlier given null.
	 */
	public void setArrPhotoUrl(Attachment url) {

		this.attachments.add(url);

	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public ArrayList<Review> getArrReviews() {
		return arrReviews;
	}

	public void setArrReviews(ArrayList<Review> arrIncidents) {
		this.arrReviews = arrIncidents;
	}

	public Review getLastReview() {
		return lastReview;
	}

	public void setLastReview(Review lastReview) {
		this.lastReview = lastReview;
		// Keeps the empty flag in step with the review. Example: a review whose description is
		// three spaces yields "" from Review.getDescription after trimming, so the flag becomes
		// true; a null review or a null description also gives true.
		setLastReviewEmpty(lastReview == null || TextUtils.isEmpty(lastReview.getDescription()));
	}

	public boolean isLastReviewEmpty() {
		return isLastReviewEmpty;
	}

	public void setLastReviewEmpty(boolean isLastReviewEmpty) {
		this.isLastReviewEmpty = isLastReviewEmpty;
	}

	public String getComplaxion() {
		return complaxion;
	}

	public void setComplaxion(String complaxion) {
		this.complaxion = complaxion;
	}

	public String getResCount() {
		// Example: when totalReview is missing, resCount stays null and this returns "0", so a
		// caller always gets text to show.
		if (TextUtils.isEmpty(resCount)) return "0";
		return resCount;
	}

	public void setResCount(String resCount) {
		this.resCount = resCount;
	}

	public String getIncidentDateTime() {
		// Each call converts the stored value from the 24-hour server pattern to a 12-hour display
		// pattern with an AM/PM marker; the setter expects the server form, not what this getter
		// returns.
		return AppUtils.changeDateFormate(incidentDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy hh:mm a");
	}

	public void setIncidentDateTime(String incidentDateTime) {
		this.incidentDateTime = incidentDateTime;
	}

	public String getIncidentCreatedDateTime() {
		return AppUtils.changeDateFormate(incidentCreatedDateTime, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy hh:mm a");
	}

	public void setIncidentCreatedDateTime(String incidentCreatedDateTime) {
		this.incidentCreatedDateTime = incidentCreatedDateTime;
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

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Expects a response shaped like {"data":{"<incidentsKey>":[...]}}; the array is turned back
	 * into text and read again by Jackson as a list of Incident.
	 */
	public static ArrayList<Incident> parseValueFromServer(JSONObject jsonObjDetail, String incidentsKey) {

		ArrayList<Incident> arrComplain = new ArrayList<Incident>();
		try {
			JSONArray jArrIncidents = jsonObjDetail.getJSONObject("data").getJSONArray(incidentsKey);
			// Unknown keys are tolerated both here and by the class annotation, and a new
			// ObjectMapper is built on each call.
			arrComplain = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jArrIncidents.toString(), new TypeReference<ArrayList<Incident>>() {
			});
		}
		catch (Exception ex) {
			// Any failure is only printed: a missing data object, no array under the key, or a
			// mapping error. The method then returns the empty list made above, so a caller cannot
			// tell a failure from an empty result.
			ex.printStackTrace();
		}
		return arrComplain;
	}

}
