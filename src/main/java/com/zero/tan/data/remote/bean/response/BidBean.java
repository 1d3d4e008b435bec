/*
 * One bid from a seat, carrying price, size, image url and extension data; its ad markup is kept
 * as text or, when it is JSON, parsed into a native ad.
 */
package com.zero.tan.data.remote.bean.response;

import com.transsion.json.JsonUtils;
import com.zero.ta.common.log.SdkLogger;
import com.zero.tan.d.StrUtils;

public class BidBean {

    public String id;
    public String impid;
    public String cid;
    public String adm = "";
    public NativeBean nativeBean;
    public float price;
    public String iurl;
    public int w;
    public int h;
    public ExtBean ext;

    public String getAdm() {
        return adm;
    }

    /**
     * JSON markup is parsed into nativeBean and adm is cleared; other markup is kept in adm with
     * nativeBean null. If parsing throws, the error is printed and both fields keep their earlier
     * values.
     */
    public void setAdm(String adm) {
        try {
            if (StrUtils.isJson(adm)) {
                nativeBean = JsonUtils.fromJson(adm, NativeBean.class);
                this.adm = "";
            } else {
                nativeBean = null;
                this.adm = adm;
            }
            SdkLogger.logger.info("BidBean" + adm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
