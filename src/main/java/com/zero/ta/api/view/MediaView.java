/*
 * Ad media view that shows a still image or, for video, an image with a play button that a WebView
 * player replaces. mediaType 2 lets the image height wrap its content. mediaType 3 enables video:
 * mode 1 creates the WebView up front and mode 2 defers it to playVideo. playVideo loads a player
 * URL built from the ad and swaps all children for the WebView at the current height. A page error
 * before JavaScript reports startPlay tears the WebView down and shows an error icon and text
 * instead.
 */
package com.zero.ta.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.adx.config.AdxConfig;
import com.zero.adx.core.video.VideoUrlHelper;
import com.zero.adx.data.bean.response.NativeBean;
import com.zero.ta.common.bean.AdImage;
import com.zero.ta.common.log.TaLog;
import com.zero.ta.common.model.ad.AdBean;
import com.zero.ta.common.widget.TAdWebView;
import com.zero.ta.resource.R;

/**
 * 视频/大图
 */
public class MediaView extends FrameLayout {

    private ImageView imageView = null;//imageView
    private MediaPlay playIcon = null;//视频的播放按钮
    private TAdWebView webView = null;//webView
    /**
     * 3 marks video, which both setupViews and the JavaScript callback check.
     */
    public int mediaType;
    /**
     * For video, setupViews keeps only 1 or 2 and resets any other value to 1.
     */
    private int mode;
    private String backgroundColor;
    /**
     * Set from JavaScript once the player reports playback. After that, load errors no longer
     * replace the view.
     */
    private boolean videoStarted;//视频开始播放
    public MediaView(Context context, int mediaType,int mode,String backgroundColor) {
        super(context);
        this.mediaType=mediaType;
        this.mode=mode;
        this.backgroundColor=parseBackgroundColor(backgroundColor);
        setupViews();
    }
    private void setupViews() {
        imageView=new ImageView(getContext());
        addView(imageView, createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if(mediaType==2){//高度自适应
            if(imageView.getLayoutParams()!=null){
                imageView.getLayoutParams().height=LayoutParams.WRAP_CONTENT;
            }
        }else if(mediaType==3){//视频加载
            try{
                // A malformed colour string makes parseColor throw, so black is used instead; for
                // example "red1" falls back to #000000.
                setBackgroundColor(Color.parseColor(backgroundColor));
            }catch (Throwable t){
                setBackgroundColor(Color.parseColor("#000000"));
            }
            //在视频之上添加播放按钮
            playIcon=new MediaPlay(getContext());
            playIcon.setBackgroundResource(R.drawable.ad_play);
            addView(playIcon, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // For example, mode 0 becomes 1, so the WebView is created right away.
            if(mode!=1&&mode!=2){
                mode=1;
            }
            if(mode==1){
                initWebView();
            }
        }
    }
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView=new TAdWebView(getContext());
        // This tag lets isAdChoiceOrWebView recognise the player view.
        webView.setTag("image_webview");
        webView.setWebViewClient(new MediaWebViewClient());
        WebSettings webSettings = webView.getSettings();
        //必须支持js，播放事件需要借助于js回调
        webSettings.setJavaScriptEnabled(true);
        //允许通过file域访问的的资源
        webSettings.setAllowFileAccessFromFileURLs(true);
        //WebView缓存资源的方式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);//h5本地存储
        webSettings.setDomStorageEnabled(true);//jsLocalStorage
        webSettings.setAppCacheEnabled(true);//h5离线缓存App缓存
        //js调用java的代码接口
        webView.addJavascriptInterface(new VideoJsInterface(), "VideoLoadInterface");
    }
    public void setMediaView(AdImage adImage, ImageView.ScaleType scaleType){
        // A null adImage leaves the current image untouched.
        if(adImage==null) {
            return;
        }
        adImage.attachView(imageView);//自定义渲染图片的方式
        imageView.setScaleType(scaleType);
    }
    //判断是否为 广告标识 或者当前为webView 是则返回true否则为false
    public static boolean isAdChoiceOrWebView(View view){
        if(view==null||view.getTag()==null){
            return false;
        }
        return view.getTag().equals("adxAdChoice")||view.getTag().equals("image_webview");
    }
    public void playVideo(AdBean adBean, String playNotify){//开始播放
        // Returns early when there is no ad, no video object or an empty URL. The video is cast to
        // NativeBean.Video to read its URL.
        if(adBean==null||adBean.getVideo()==null||TextUtils.isEmpty(((NativeBean.Video)adBean.getVideo()).url)){
            TaLog.LOG.d("adBean or video object is null");
            return;
        }
        //按模式初始化webView
        if (this.mode==2){
            initWebView();
        }

        String format = AdxConfig.getVideoPlayerUrl()+ VideoUrlHelper.buildParams(adBean,playNotify,backgroundColor);
        TaLog.LOG.d("startVideoPlay="+format);
        webView.loadUrl(format);
        // Height is read before the children are removed, so the WebView keeps the space the media
        // currently occupies.
        int height= getHeight();
        // All children, including the image and play button, are dropped, and the WebView becomes
        // the only child.
        removeAllViews();
        addView(webView, createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
    private void onWebError(WebView webView){
        // Ignored once playback has started, so late errors do not wipe a playing video.
        if(webView == null || videoStarted) return;
        webView.destroy();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(null == layoutParams) return;
        // Pinning the layout height to the measured height stops the view shrinking to fit the
        // smaller error view.
        int height = getHeight();
        layoutParams.height = height;
        removeAllViews();
        setLayoutParams(layoutParams);
        showErrorView();
    }
    /**
     * 加载失败提示
     */
    private void showErrorView(){
        LayoutParams params=createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(params);
        ImageView iv=new ImageView(getContext());
        iv.setBackgroundResource(R.drawable.ad_error);
        TextView tv=new TextView(getContext());
        tv.setText(R.string.ad_video_error);
        tv.setTextColor(Color.WHITE);
        linearLayout.addView(iv, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        linearLayout.addView(tv, createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(linearLayout, params);
    }
    private LayoutParams createLayoutParams(int width,int height){
        LayoutParams params=new LayoutParams(width,height);
        params.gravity=Gravity.CENTER;
        return params;
    }
    private String parseBackgroundColor(String backgroundColor) {
        // Values of length 0 or 1, such as "#", are treated as missing. Longer strings pass
        // through as they are and are parsed in setupViews.
        if(backgroundColor==null||backgroundColor.length()<=1){
            //默认为黑色
            return "#000000";
        }
        return backgroundColor;
    }
    /**
     * Registered with the page as VideoLoadInterface, so the player page can call startPlay from
     * JavaScript.
     */
    private class VideoJsInterface{
        @JavascriptInterface
        public void startPlay(){
            // Only video media record a start, so for other types error handling stays active.
            if(mediaType==3){
                videoStarted=true;
            }
        }
    }
    private class MediaWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onWebError(view);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count in this overload, so a failing subresource such as an
            // image does not replace the player.
            if (request != null && request.isForMainFrame()) {
                onWebError(view);
            }
        }
    }
}
