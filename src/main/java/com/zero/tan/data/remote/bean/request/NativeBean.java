/*
 * Describes the native ad layout requested for an impression, sent by Gson as ImpBean's native
 * field: placement counts and context codes, plus a list of assets that each ask for an image, a
 * title or a data element.
 */
package com.zero.tan.data.remote.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NativeBean {
    public String ver;

    public int contextsubtype;
    public int plcmttype;
    public int plcmtcnt;
    public int context;

    @SerializedName("assets")
    public List<AssetsBean> assets;

    public static class AssetsBean {

        /**
         * required : 1
         * img : {"type":"3","wmin":"50","hmin":"50"}
         */

        public int required = 0;
        /**
         * The id identifies the asset within this request; img, title and data stay null when that
         * element is not requested.
         */
        public int id;
        public ImgBean img;
        public TitleBean title;
        public DataBean data;

        public static class ImgBean {
            /**
             * type : 3
             * wmin : 50
             * hmin : 50
             */

            public int type;
            public int wmin;
            public int hmin;


        }

        public static class TitleBean {
            public int len;

        }

        public static class DataBean {
            public int len;
            public int type;

        }
    }


}
