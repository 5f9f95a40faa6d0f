/*
 * Runs each HTTP request on a shared cached thread pool and posts its outcome back through a
 * main-thread Handler. The long sendRequest checks connectivity first, then builds the URL with an
 * encoded query string and sets the headers. Only for POST does it write a body through writeBody,
 * as form, JSON or multipart. It reads the response and parses it twice: with JSONObject for the
 * status and message, and with Gson into a map. deliver is the one exit for the callback and the
 * optional listener, and the shorter overloads only fill in defaults.
 */
package com.dravilin.apiHelper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.Constants;
import com.dravilin.app.Tsunami;
import com.dravilin.data.network.AppApiHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of the web service. A request goes to AppApiHelper.BASE_URL + url on a background thread;
 * the callback runs on the main thread with the result code (Constants: SUCCESS_CODE when the
 * service answers status 1, FAIL_CODE otherwise, FAIL_INTERNET_CODE without a network), the
 * service's message and the response. Bodies are form fields, JSON or multipart with files,
 * after RestConst.ContentType.
 */
public class RestHelper {

    /**
     * Called on the main thread once per request; the response passed in is non-null in both
     * delivery paths.
     */
    public interface RestHelperCallback {
        void onRequestCallback(int resultCode, String msg, RestResponse response);
    }

    /**
     * Threads are created as needed and reused, so concurrent requests do not wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Separator written before each multipart part and, with two trailing dashes, after the last
     * one.
     */
    private static final String BOUNDARY = "----TsunamiFormBoundary";

    /**
     * Posts the parameters as form fields.
     */
    public void sendRequest(String url, String tag, HashMap<String, Object> params, RestHelperCallback callback) {
        // Defaults are POST and form encoding, with no headers, query, file or listener.
        sendRequest(RestConst.RequestMethod.METHOD_POST.ordinal(), url, tag,
                RestConst.ContentType.CONTENT_FORMDATA.ordinal(), null, params, null, callback, null, null, null);
    }

    public void sendRequest(String url, String tag, HashMap<String, String> headers, HashMap<String, Object> params,
                            HashMap<String, Object> queryParams, RestHelperCallback callback, int contentType,
                            int method, RestClientListener listener) {
        sendRequest(method, url, tag, contentType, headers, params, queryParams, callback, null, null, listener);
    }

    public void sendRequest(int method, String url, String tag, int contentType, HashMap<String, String> headers,
                            HashMap<String, Object> params, HashMap<String, Object> queryParams,
                            RestHelperCallback callback, RestClientListener listener) {
        sendRequest(method, url, tag, contentType, headers, params, queryParams, callback, null, null, listener);
    }

    /**
     * method and contentType are ordinals of RestConst.RequestMethod and RestConst.ContentType. A
     * multipart request sends the file at filePath as fileKey, and each existing file named in a
     * list parameter under that parameter's name. The listener, if any, hears the outcome too.
     */
    public void sendRequest(final int method, final String url, final String tag, final int contentType,
                            final HashMap<String, String> headers, final HashMap<String, Object> params,
                            final HashMap<String, Object> queryParams, final RestHelperCallback callback,
                            final String fileKey, final String filePath, final RestClientListener listener) {
        // Created on the calling thread but bound to the main looper, so callbacks run on the UI
        // thread whichever thread made the request.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Without a network, the request fails without using the pool, delivering an empty body
        // and an empty map.
        if (!AppUtils.isConnectingToInternet()) {
            deliver(mainHandler, Constants.FAIL_INTERNET_CODE,
                    Tsunami.appContext.getString(R.string.msg_no_internet_connection),
                    new RestResponse(tag, "", new HashMap<String, Object>()), callback, listener);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Stays FAIL_CODE unless a response with a status below 400 carries a RES_CODE_KEY
                // value; a thrown exception also leaves it unchanged.
                int resultCode = Constants.FAIL_CODE;
                String msg;
                String body = "";
                HashMap<String, Object> map = new HashMap<>();
                try {
                    // queryParams are appended for every method; for example, {q: "a b"} gives
                    // ?q=a+b.
                    HttpURLConnection connection = (HttpURLConnection) new URL(AppApiHelper.BASE_URL + url
                            + query(queryParams)).openConnection();
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet())
                            connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // Only POST writes a body, and writeBody is also where the request method is
                    // set.
                    if (method == RestConst.RequestMethod.METHOD_POST.ordinal())
                        writeBody(connection, contentType, params, fileKey, filePath);
                    // getResponseCode sends the request and waits for the status. Error statuses
                    // carry their body in the error stream, which may be null.
                    int httpCode = connection.getResponseCode();
                    InputStream in = httpCode < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "" : new String(readAll(in), "UTF-8");
                    msg = connection.getResponseMessage();
                    connection.disconnect();
                    // A body that is not a JSON object throws here. The catch then replaces msg
                    // with the exception text and resultCode stays FAIL_CODE, while body keeps the
                    // raw text.
                    JSONObject json = new JSONObject(body);
                    // Gson returns nested objects as maps, arrays as lists and numbers as Double.
                    map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The service's own message takes precedence over the HTTP reason phrase when
                    // present.
                    msg = json.optString(Constants.RES_MSG_KEY, msg);
                    // For statuses of 400 or more, the message is still read but the code stays
                    // FAIL_CODE.
                    if (httpCode < 400)
                        resultCode = json.optInt(Constants.RES_CODE_KEY, Constants.FAIL_CODE);
                } catch (Exception e) {
                    // Connection errors, unreadable streams and non-JSON bodies all end here, and
                    // the request is still delivered below.
                    msg = e.getMessage();
                }
                // map is still empty if parsing did not get that far.
                deliver(mainHandler, resultCode, msg, new RestResponse(tag, body, map), callback, listener);
            }
        });
    }

    private static void deliver(Handler mainHandler, final int resultCode, final String msg,
                                final RestResponse response, final RestHelperCallback callback,
                                final RestClientListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // callback is called without a check, so it must not be null; the listener is
                // optional.
                callback.onRequestCallback(resultCode, msg, response);
                // SUCCESS_CODE maps to SUCCESS and no network to FAIL; any other code maps to
                // ERROR.
                if (listener != null)
                    listener.onRequestComplete(resultCode == Constants.SUCCESS_CODE ? RestConst.ResponseCode.SUCCESS
                            : resultCode == Constants.FAIL_INTERNET_CODE ? RestConst.ResponseCode.FAIL
                            : RestConst.ResponseCode.ERROR, response);
            }
        });
    }

    private static String query(HashMap<String, Object> queryParams) throws IOException {
        if (queryParams == null || queryParams.isEmpty())
            return "";
        return "?" + formBody(queryParams);
    }

    /**
     * Lists become one pair per element under the same key, so {id: [1, 2]} gives id=1&id=2. Null
     * values are sent empty, and pair order follows HashMap iteration.
     */
    private static String formBody(HashMap<String, Object> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            List<?> values = param.getValue() instanceof List ? (List<?>) param.getValue()
                    : java.util.Collections.singletonList(param.getValue());
            for (Object value : values) {
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        }
        return body.toString();
    }

    private static void writeBody(HttpURLConnection connection, int contentType, HashMap<String, Object> params,
                                  String fileKey, String filePath) throws Exception {
        // Lets a POST with no params send an empty body of the chosen type.
        if (params == null)
            params = new HashMap<>();
        // Both must be set before getOutputStream is called; setDoOutput makes the connection send
        // a body.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        byte[] body;
        // Any content type other than multipart or JSON falls back to form encoding.
        if (contentType == RestConst.ContentType.CONTENT_MULTIPART.ordinal()) {
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            body = multipartBody(params, fileKey, filePath);
        } else if (contentType == RestConst.ContentType.CONTENT_JSON.ordinal()) {
            connection.setRequestProperty("Content-Type", "application/json");
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                Object value = param.getValue();
                // Lists become JSON arrays; other values are put as they are.
                json.put(param.getKey(), value instanceof List ? new JSONArray((List<?>) value) : value);
            }
            body = json.toString().getBytes("UTF-8");
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            body = formBody(params).getBytes("UTF-8");
        }
        // The whole body is built in memory before writing, so files go into memory too.
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
    }

    private static byte[] multipartBody(HashMap<String, Object> params, String fileKey, String filePath) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            List<?> values = param.getValue() instanceof List ? (List<?>) param.getValue()
                    : java.util.Collections.singletonList(param.getValue());
            for (Object value : values) {
                String text = value == null ? "" : String.valueOf(value);
                // Only elements of a list parameter that name an existing file are sent as files.
                // A single string path, or a list element that names no file, is sent as text.
                if (param.getValue() instanceof List && new File(text).isFile())
                    filePart(out, param.getKey(), new File(text));
                else
                    textPart(out, param.getKey(), text);
            }
        }
        // The separate file is skipped if either the key or the path is empty; otherwise it comes
        // after all other parts.
        if (!TextUtils.isEmpty(fileKey) && !TextUtils.isEmpty(filePath))
            filePart(out, fileKey, new File(filePath));
        // The closing delimiter is the boundary with two trailing dashes.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static void textPart(ByteArrayOutputStream out, String name, String value) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    private static void filePart(ByteArrayOutputStream out, String name, File file) throws IOException {
        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        // Reads the whole file into memory; readAll closes the stream.
        out.write(readAll(new FileInputStream(file)));
        out.write("\r\n".getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        // Closes the stream it has read, so callers pass streams they no longer need.
        in.close();
        return out.toByteArray();
    }
}
