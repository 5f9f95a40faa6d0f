/*
 * Shows a single web page in a WebView, with the title and address passed as fragment arguments by
 * newInstance and read back in onCreate. When the view is created, the title is set on the
 * activity and the page is loaded with JavaScript enabled. The progress indicator stays up until
 * the page finishes. Certificate errors are reported in an alert whose text names the kind of
 * error, and pressing its button cancels the load.
 */
package com.dravilin.fragment;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilin.R;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.base.BaseFragment;

/**
 * show webview for any url
 */

public class WebViewFragment extends BaseFragment {

    /**
     * Keys shared by newInstance and onCreate; they must match or the values read back are null.
     */
    private static final String ARG_URL= "url";
    private static final String ARG_TITLE = "title";
    private View v;

    private String mTitle;
    private String url;
    private Context context;


    public WebViewFragment() {

    }

    public static WebViewFragment newInstance(String title, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mTitle and url stay null.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            url = getArguments().getString(ARG_URL);
        }
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity.setTitle(mTitle);
        v = inflater.inflate(R.layout.fragment_web_view, container, false);
        // Needs fragment_web_view to contain a WebView with the id webView.
        loadUrl(getContext(),(WebView) v.findViewById(R.id.webView),url);
        return v;
    }

    //load url in webview
    private void loadUrl(Context context,WebView mWebview, String url) {
        showProgressBar();
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Links clicked in the page are loaded inside this same WebView.
        mWebview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return false; // let the WebView continue loading
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Starts from a generic message that the switch replaces for the six listed
                // primary errors; the page-not-loaded text is appended in every case. For example,
                // an expired certificate gives the expired message followed by the page-not-loaded
                // text.
                String message = context.getString(R.string.msg_err_ssl_certificate_error);

                switch (error.getPrimaryError()) {
                    case SslError.SSL_DATE_INVALID:
                        message=  context.getString(R.string.msg_err_ssl_certificate_date_invalid);
                        break;

                    case SslError.SSL_EXPIRED:
                        message=   context.getString(R.string.msg_err_ssl_certificate_expired);
                        break;

                    case SslError.SSL_IDMISMATCH:
                        message= context.getString(R.string.msg_err_ssl_certificate_host_miss_match);
                        break;

                    case SslError.SSL_INVALID:
                        message=  context.getString(R.string.msg_err_ssl_certificate_invalid);
                        break;

                    case SslError.SSL_NOTYETVALID:
                        message= context.getString(R.string.msg_err_ssl_certificate_error_not_yet_valid);
                        break;

                    case SslError.SSL_UNTRUSTED:
                        message=context.getString(R.string.msg_err_ssl_certificate_authority_untrusted);
                        break;

                }
                message += context.getString(R.string.msg_err_ssl_page_not_loaded);
                CustomAlertDialog.showAlert(context, context.getString(R.string.app_name) , message, context.getString(R.string.btn_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request stays pending until this button is pressed, and only then is
                        // the load cancelled.
                        handler.cancel();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the indicator shown at the start of loadUrl; this runs for each finished
                // page, including pages opened from links.
                hideProgressBar();
            }
        });
        mWebview.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
