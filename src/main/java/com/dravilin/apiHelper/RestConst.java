package com.dravilin.apiHelper;

/**
 * Groups the enums naming request methods, request body content types, expected response types and
 * result codes for REST calls.
 */
public class RestConst {

    public enum ResponseCode {
        SUCCESS, ERROR, CANCEL, FAIL
    }

    public enum RequestMethod {
        METHOD_GET, METHOD_POST
    }

    public enum ContentType {
        CONTENT_JSON, CONTENT_FORMDATA, CONTENT_MULTIPART
    }

    public enum ResponseType {
        RES_TYPE_JSON, RES_TYPE_IMAGE
    }
}
