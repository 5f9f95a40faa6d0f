/*
 * Carries one device's registration details as eight string properties with plain getters and
 * setters and no checks, so any value, null or empty included, passes through as given, and any
 * property never set stays null.
 */
package com.dravilin.data.network.model;

/**
 * The device registered with the service for push messages.
 */
public class Device {

    private String userId;
    /**
     * Push token; its setter is independent of deviceId, so the token can be replaced while the
     * device id stays the same.
     */
    private String deviceToken;
    private String deviceId;
    private String deviceName;
    private String deviceModel;
    private String deviceVersion;
    /**
     * Stored as any string; no set of allowed values is enforced here.
     */
    private String environment;
    /**
     * Read back exactly as stored; no locale parsing or normalization happens here.
     */
    private String language;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
