package com.dravilin.apiHelper;

/**
 * Callback that receives an API call's result code together with its response.
 */
public interface ApiResponseListner {

    public void onResponseComplete(RestConst.ResponseCode responseCode, RestResponse restResponse);
}
