/*
 * A WebView that configures itself in every constructor. It makes its background transparent,
 * enables JavaScript, lets media play without a user gesture where the API allows it, supports
 * zoom, uses overview mode without a wide viewport, and installs a chrome client that only defers
 * to the default.
 */
package com.zero.ta.common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class TAdWebView extends WebView {

    public TAdWebView(Context context) {
        this(context, null);
    }

    public TAdWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        // Colour 0 is fully transparent, so whatever lies behind the view shows through until the
        // page paints.
        this.setBackgroundColor(0);
        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, which is why the version
        // check is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }


}
