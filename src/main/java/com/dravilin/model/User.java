/*
 * Jackson builds a user from the service's JSON through the public no-argument constructor and
 * skips unknown keys. The same object also carries sign-up and verification input that the app
 * sets through setters, as AccountTest does before calling doSignup. Several JSON keys differ from
 * their field names, so renaming a field must leave its annotation value as it is.
 */
package com.dravilin.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A user as the service sends it (login, profile update, the owner of an incident or review).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

    /**
     * The key is user_id, not userID.
     */
    @JsonProperty("user_id")
    private String userID;

    /**
     * Filled from the key fullname.
     */
    @JsonProperty("fullname")
    private String name;

    @JsonProperty("email")
    private String email;

    private String password;

    /**
     * The service sends the number under the key mobile.
     */
    @JsonProperty("mobile")
    private String contactNumber;

    @JsonProperty("gender")
    private String gender;

    @JsonProperty("birthday")
    private String birthday;

    /**
     * The key is college_name even though the field is spelled collageName.
     */
    @JsonProperty("college_name")
    private String collageName;

    @JsonProperty("studing_year")
    private String studingYear;

    /**
     * Holds whatever string the service sends; AccountTest expects a relative path beginning with
     * profile/.
     */
    @JsonProperty("profile_image")
    private String profileUrl;

    @JsonProperty("address")
    private String address;

    private String otp;

    private String isFrom;

    private String isUserVerified;

    /**
     * Jackson needs this no-argument constructor to create instances.
     */
    public User() {
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCollageName() {
        return collageName;
    }

    public void setCollageName(String collageName) {
        this.collageName = collageName;
    }

    public String getStudingYear() {
        return studingYear;
    }

    public void setStudingYear(String studingYear) {
        this.studingYear = studingYear;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * Has no setter, so only deserialization ever fills it.
     */
    public String getAddress() {
        return address;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public String getIsUserVerified() {
        return isUserVerified;
    }

    public void setIsUserVerified(String isUserVerified) {
        this.isUserVerified = isUserVerified;
    }
}
