/*
 * Shows either the user terms or the privacy policy, chosen by the "terms_type" extra, in a
 * WebView that is created in code and added to a layout container. Both the on-screen back button
 * and system back step through the page history before closing. A progress bar follows loading,
 * downloads go to an outside app through a browsable view intent, and the WebView is destroyed in
 * onDestroy.
 */
package com.velsatec.weathers.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsatec.weathers.R;
import com.velsatec.weathers.util.ui.StatusBarUtils;

public class TermsOfServiceActivity extends Activity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout webContainer;
    private TextView titleView;
    private int termsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this, true, 0);
        StatusBarUtils.setStatusBarLightMode(this, true);
        StatusBarUtils.applyStatusBarStyle(this, StatusBarUtils.getStatusBarStyle(this));
        getWindow()
                .setNavigationBarColor(getResources().getColor(R.color.os_bg_primary_color, null));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_service);
        // A missing "terms_type" defaults to 0, which shows the privacy policy.
        termsType = getIntent().getIntExtra("terms_type", 0);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first, so a followed link returns to the document
        // before the activity closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden, emptied and destroyed before super.onDestroy so it is released
        // with the activity.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private class TermsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads inside this WebView, which adds it to the history that back steps
            // through.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
        }
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.title_view);
        // type 1 shows the user terms, anything else the privacy policy
        if (termsType == 1) {
            titleView.setText(getResources().getString(R.string.user_of_service));
        } else {
            titleView.setText(getResources().getString(R.string.os_gdpr_privacy_policy));
        }
        webContainer = (LinearLayout) findViewById(R.id.terms_of_service_wb);
        findViewById(R.id.backimg).setOnClickListener(this);
        try {
            if (webView == null) {
                // The WebView is built with the application context, not the activity.
                webView = new WebView(getApplicationContext());
            }
            webContainer.addView(webView);
            progressBar = (ProgressBar) findViewById(R.id.terms_of_service_pb);
            webView.setWebViewClient(new TermsWebViewClient());
            if (termsType == 1) {
                webView.loadUrl("https://cdn.legal-docs.example/terms/en/TC.html");
            } else {
                webView.loadUrl("https://cdn.legal-docs.example/privacy/en1/policy");
            }
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        // Only 100 hides the bar; any lower value shows it again, so a new page
                        // load brings it back.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            // A download opens its URL through a browsable view intent; if no app can handle it,
            // the exception is printed and nothing else happens.
            webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, length) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
