/*
 * One ad from the response, filled by Gson and exposed through IAdData. Most accessors return a
 * field unchanged, some return fixed values regardless of the data, and getVideo delegates to the
 * nested native block, which parses its video on demand. The image field serves three accessors:
 * the plain image, the splash image and the splash native image.
 */
package com.zero.adx.data.bean.response;

import com.zero.ta.common.ad.data.IAdData;

import java.io.Serializable;
import java.util.List;

public class AdBean implements IAdData,Serializable {

    public int id;
    public int adt;
    public String txid;
    public String pmid;
    public int h;
    public int w;
    public String icon;
    public String image;
    public String h5;
    public String adm;
    public String bundle;
    public long ts;
    public int impttl;
    public int refresh;
    public String dpl;
    public String ldp;
    /**
     * The JSON keys clktk and imptk fill these lists; the tracking accessors return the same list
     * objects, so changes made through them change the bean.
     */
    @com.google.gson.annotations.SerializedName("clktk")
    public List<String> clktk;
    @com.google.gson.annotations.SerializedName("imptk")
    public List<String> imptk;
    public String rid;
    public String vastver;
    public String vast;
    public String video;
    public int crvt;
    public String crvid;
    public int countdown;
    public int mime;


    public String title;
    public String subtitle;
    public String text;
    @com.google.gson.annotations.SerializedName("native")
    public NativeBean nativeBean;


    @Override
    public List<String> impTrackUrl() {
        return imptk;
    }

    @Override
    public List<String> clickTrackUrl() {
        return clktk;
    }

    @Override
    public int splashCountTime() {
        return countdown;
    }

    @Override
    public String adm() {
        return adm;
    }

    @Override
    public String h5() {
        return h5;
    }



    @Override
    public String imageUrl() {
        return image;
    }

    /**
     * adType, creativeType and trackCacheTime are public but not marked as overrides.
     */
    public int adType() {
        return adt;
    }

    public int creativeType() {
        return crvt;
    }

    public int trackCacheTime() {
        return impttl;
    }

    @Override
    public String rid() {
        return rid;
    }

    @Override
    public int width() {
        return w;
    }

    @Override
    public int height() {
        return h;
    }

    @Override
    public String deepLink() {
        return dpl;
    }

    @Override
    public void setDeepLink(String dpl) {
        this.dpl=dpl;
    }

    @Override
    public String landingPage() {
        return ldp;
    }

    /**
     * The numeric id becomes a string, e.g. 7 becomes "7".
     */
    @Override
    public String id() {
        return String.valueOf(id);
    }

    @Override
    public String splashImage() {
        return image;
    }

    @Override
    public String splashNativeImage() {
        return image;
    }

    /**
     * Always null, whatever the response contained.
     */
    @Override
    public String splashNativeIcon() {
        return null;
    }

    @Override
    public Object getVideo(){
        if (nativeBean!=null){
            return nativeBean.getVideo();
        }
        return null;
    }

    @Override
    public int getMediaType() {
        return mime;
    }

    @Override
    public void setMediaType(int type) {
        mime=type;
    }


    @Override
    public String bundle() {
        return bundle;
    }

    /**
     * Returns 0 for every bean.
     */
    @Override
    public long rts() {
        return 0;
    }

    /**
     * Always an empty string.
     */
    public String cacheNum() {
        return "";
    }

    /**
     * Always 0, independent of crvt or mime.
     */
    @Override
    public int materielType() {
        return 0;
    }

    /**
     * Every AdBean reports the same constant 2.
     */
    @Override
    public int dataSource() {
        return 2;
    }
}
