/*
 * Native creative fields from an ad response. The video field arrives as a JSON string that
 * getVideo parses on first use and caches in videoTson, while the icon, image and adchoice blocks
 * deserialize directly as nested objects.
 */
package com.zero.adx.data.bean.response;

import android.text.TextUtils;
import android.util.Log;

import com.transsion.json.JsonUtils;
import com.google.gson.annotations.SerializedName;
import com.zero.ta.common.log.SdkLogger;

public class NativeBean {
    public String title;
    public String brand;
    public String desc;
    public String download;
    public String likes;
    public String ver;
    public String video;
    public String display;
    public String sponsor;
    public String rating;
    public String price;
    public String saleprice;
    public String ctatext;

    @SerializedName("adchoice")
    public Adchoice adchoice;
    public Image icon;
    public Image image;
    public Video videoTson;

    /**
     * Parses the video json lazily and caches the result.
     */
    public Video getVideo(){
        // The parse runs only when the string is non-empty and nothing is cached; on failure the
        // error is logged and the cache stays null, so each later call tries the parse again.
        if (!TextUtils.isEmpty(video)&&videoTson==null){
            try {
                videoTson= JsonUtils.fromJson(video,Video.class);
            } catch (Throwable throwable) {
                SdkLogger.LOG.log(Log.getStackTraceString(throwable));
            }
        }
        return videoTson;
    }



    /**
     * Target type of the getVideo parse, holding duration, version, size, URL, mime and cover URL.
     */
    public static class Video{
        public int duration;
        public int ver;
        public int w;
        public int h;
        public String url;
        public String mime;
        public String cover_url;
    }

    public static class Image{
        public String img;
        public int w;
        public int h;
    }

    /**
     * Ad choice details: an image URL, a click URL and a legal text.
     */
    public static class Adchoice{
        public String imgurl;
        public String clickurl;
        public String legaltext;
    }
}
