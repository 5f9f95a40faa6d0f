package com.dravilin.data.network.model;

/**
 * An OTP request: the e-mail it was sent to, the code, what it is for and the user it belongs to.
 */
public class Verify {

    private String userId;
    private String email;
    private String otp;
    private String isFrom;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
