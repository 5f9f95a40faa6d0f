package com.dravilin.apiHelper;

import java.util.HashMap;

/**
 * A service response: the body as text and, when it is a JSON object, as a map (nested objects
 * are maps, arrays are lists).
 */
public class RestResponse {

    private final String tag;
    private final String resString;
    private final HashMap<String, Object> resObjectMap;

    public RestResponse(String tag, String resString, HashMap<String, Object> resObjectMap) {
        this.tag = tag;
        this.resString = resString;
        this.resObjectMap = resObjectMap;
    }

    public String getTag() {
        return tag;
    }

    public String getResString() {
        return resString;
    }

    public HashMap<String, Object> getResObjectMap() {
        return resObjectMap;
    }
}
