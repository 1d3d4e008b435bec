/*
 * Native ad parsed from bid markup: a click link with its own trackers, impression trackers, a
 * script tracker and a list of assets.
 */
package com.zero.tan.data.remote.bean.response;

import com.google.gson.annotations.SerializedName;
import com.zero.tan.c.AssetType;

import java.io.Serializable;
import java.util.List;

public class NativeBean {

    public String ver;
    public String jstracker;
    public LinkBean link;
    @SerializedName("imptrackers")
    public List<ImptrackersBean> imptrackers;
    @SerializedName("assets")
    public List<AssetsBean> assets;

    public static class LinkBean {
        public String url;

        @SerializedName("clicktrackers")
        public List<ClickUrlBean> clicktrackers;

    }


    public static class AssetsBean implements Serializable {

        public int id;
        public int required;
        public ImgBean img;

        public TitleBean title;
        public DataBean data;

        /**
         * Records which element the asset holds; each setter marks IMG, TEXT or DATA only for a
         * non-null value, and the last such setter wins, so setting an image then a title leaves
         * TEXT. Passing null clears that element but keeps the earlier type, and assetType stays
         * null until a setter is used.
         */
        public AssetType assetType;

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
            if (this.img != null) {
                assetType = AssetType.IMG;
            }
        }

        public TitleBean getTitle() {
            return title;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
            if (this.title != null) {
                assetType = AssetType.TEXT;
            }
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
            if (this.data != null) {
                assetType = AssetType.DATA;
            }
        }


    }
}
