/*
 * Jackson maps one JSON object from the service onto these fields. The class annotation skips
 * unknown keys, and any key that is absent leaves its field null. Only type has a setter, so every
 * other field is filled only by deserialization. Being Serializable, an item can be passed as a
 * Serializable extra in an Intent or a Bundle.
 */
package com.dravilin.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One card of the dashboard feed or a pending survey; the type says which ("event",
 * "advertisement", "sponser", "survay").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dashboard implements Serializable {

    /**
     * Read from the key remain_id; none of the field names below can be assumed to match their
     * JSON keys.
     */
    @JsonProperty("remain_id")
    private String remainId;

    @JsonProperty("type")
    private String type;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("logo")
    private String logo;

    @JsonProperty("link")
    private String link;

    /**
     * Read from a JSON array; it is null when the key is absent.
     */
    @JsonProperty("image_list")
    private String[] imageList;

    @JsonProperty("business_name")
    private String businessName;

    @JsonProperty("website")
    private String website;

    @JsonProperty("contact_email")
    private String contactEmail;

    @JsonProperty("contact_number")
    private String contactNumber;

    @JsonProperty("address")
    private String address;

    /**
     * question and the four option keys are separate JSON keys rather than a list, so a question
     * with fewer options leaves the remaining option fields null.
     */
    @JsonProperty("question")
    private String question;

    @JsonProperty("option1")
    private String option1;

    @JsonProperty("option2")
    private String option2;

    @JsonProperty("option3")
    private String option3;

    @JsonProperty("option4")
    private String option4;

    public String getRemainId() {
        return remainId;
    }

    public String getType() {
        return type;
    }

    /**
     * This is the only setter, so code can change the item's kind after it has been parsed.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String[] getImageList() {
        // Returns the array itself, so any change a caller makes to it is seen through this item.
        return imageList;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
