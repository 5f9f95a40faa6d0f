package com.dravilin.apiHelper;

/**
 * Callback for a finished REST request, given the result code and the response.
 */
public interface RestClientListener {

    public void onRequestComplete(RestConst.ResponseCode responseCode, RestResponse restResponse);
}
