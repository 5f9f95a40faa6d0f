/*
 * Shows a fixed web page in a WebView, with a progress dialog while it loads and a header button
 * that closes the screen. loadUrl configures the WebView and installs a client that keeps link
 * clicks inside the view. The client also turns any SSL error into an alert that cancels the load,
 * and hides the progress indicator when a page finishes. The progress dialog is created in
 * onCreate before loading starts, and this class overrides showProgressView and hideProgressView
 * to show and dismiss it.
 */
package com.dravilin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravilin.R;
import com.dravilin.Utils.AppUtils;
import com.dravilin.Utils.CustomAlertDialog;
import com.dravilin.base.BaseActivity;
import com.dravilin.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity {
    private ProgressDialog progressDialog;
    private ActivityPrivacyPolicyBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        // The dialog must exist before loadUrl runs, because loading begins by showing progress.
        progressDialog = AppUtils.initializeProgressDialog(this);

        binding.header.txtTitle.setText(getResources().getText(R.string.txt_header_privacy_policy));
        loadUrl(this, binding.webView, "http://festival.example/terms.php");
        binding.header.btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so that it does not stay open over the
                // previous screen.
                AppUtils.hideKeyboard(PrivacyPolicyActivity.this);
                finish();
            }
        });

    }

    private void loadUrl(final Context context, WebView webView, String url) {
        showProgressBar();
        WebSettings webSettings = webView.getSettings();
        // JavaScript and file access are both enabled for every page this WebView shows, including
        // pages reached by following links.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // This generic message stays in place for any primary error code that none of the
                // cases below matches.
                String msg = context.getString(R.string.msg_err_ssl_certificate_error);
                switch (error.getPrimaryError()) {
                    case SslError.SSL_DATE_INVALID:
                        msg = context.getString(R.string.msg_err_ssl_certificate_date_invalid);
                        break;
                    case SslError.SSL_EXPIRED:
                        msg = context.getString(R.string.msg_err_ssl_certificate_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        msg = context.getString(R.string.msg_err_ssl_certificate_host_miss_match);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        msg = context.getString(R.string.msg_err_ssl_certificate_error_not_yet_valid);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        msg = context.getString(R.string.msg_err_ssl_certificate_authority_untrusted);
                        break;
                    case SslError.SSL_INVALID:
                        msg = context.getString(R.string.msg_err_ssl_certificate_invalid);
                }
                // Every message, specific or generic, ends with the same page-not-loaded suffix.
                msg += context.getString(R.string.msg_err_ssl_page_not_loaded);
                CustomAlertDialog.showAlert(context, context.getString(R.string.app_name), msg, context.getString(R.string.btn_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler is only ever cancelled, never allowed to proceed, so a page
                        // with a certificate error is not shown; the alert's OK button is what
                        // triggers the cancel.
                        handler.cancel();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire once for each page that loads, including pages opened
                // from links; hiding is guarded, so repeated calls are harmless.
                hideProgressBar();

            }

        });


        webView.loadUrl(url);
    }

    @Override
    public void showProgressView() {
        // The isShowing check keeps a second load from calling show on a dialog that is already
        // visible.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    @Override
    public void hideProgressView() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is hidden and then dismissed, so it is removed from the window rather
            // than only made invisible.
            progressDialog.hide();
            progressDialog.dismiss();
        }
    }


}
