/*
 * Banner ad container that hands all ad work to a BannerAdapter built at construction. The adapter
 * is built from the concrete subclass's API type and a placement id. The id comes either from a
 * constructor argument or from the placementId attribute of an XML layout. When ApiTypes yields -1
 * for the concrete class, no adapter is created. Every public method then logs an error and
 * returns without effect, and getResidualExpirationTime returns 1.
 */
package com.zero.ta.api.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zero.ta.common.config.AdRequest;
import com.zero.ta.common.listener.ShowListener;
import com.zero.ta.common.log.TaLog;
import com.zero.ta.impl.api.ApiTypes;
import com.zero.ta.impl.banner.BannerAdapter;
import com.velsatec.weathers.R;

public abstract class BannerApi extends RelativeLayout{

    /**
     * Null when no API type matched. isApiUnavailable checks it before every delegated call.
     */
    private BannerAdapter adapter=null;
    
    public BannerApi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stays null if the layout omits placementId, and the adapter is then built with a null
        // id.
        String placementId=null;
        //解析自定义属性
        TypedArray tp=context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        int count=tp.getIndexCount();
        // getIndexCount covers only attributes present in the XML, so an unset placementId never
        // enters the loop.
        for (int i=0;i<count;i++){
            int index=tp.getIndex(i);
            if(index==R.styleable.AdBannerView_placementId){
                placementId=tp.getString(index);
            }
        }
        if(count>0){
            TaLog.LOG.d("placementId="+placementId);
        }
        //属性回收
        tp.recycle();
        // Checked after recycling, so the TypedArray is released even when no adapter is built.
        if (ApiTypes.getApiType(getClass()) == -1) {
            TaLog.LOG.e("no api found");
            return;
        }
        adapter = new BannerAdapter(context, this, ApiTypes.getApiType(getClass()), placementId);
    }

    /**
     * @param placementId 广告集合的字符串id
     */
    public BannerApi(Context context, String placementId) {
        super(context);
        if (ApiTypes.getApiType(getClass()) == -1) {
            TaLog.LOG.e("no api found");
            return;
        }
        adapter = new BannerAdapter(context, this, ApiTypes.getApiType(getClass()), placementId);
    }



    public BannerApi(Context context, AttributeSet attrs) {
       //attrs是为了解析布局文件属性
       this(context, attrs,0);
    }

    
    public void setPlacementId(String placementId) {
        if(isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setPlacementId(placementId);
    }
    
    /**
     * 设置Request
     *
     * @param request 请求参数
     */
    public void setAdRequest(AdRequest request) {
        if(isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setAdRequest(request);
    }

    /**
     * 返回广告对象剩余的过期时间
     */
    public long getResidualExpirationTime() {
        // Without an adapter the method returns 1 and does not query for a real remaining time.
        if(isApiUnavailable()) {
            //api不可用
            return 1;
        }
        return adapter.getResidualExpirationTime();
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        if(isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.loadAd();
    }

    /**
     * 监听广告的集合展示，点击和关闭回调
     *
     * @param listener 接口回调
     */
    public void setAdListener(ShowListener listener) {
        if(isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setAdListener(listener);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if(isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.destroy();
    }
    
    /**
     * Single guard shared by all public methods. It logs each time it finds no adapter.
     */
    private boolean isApiUnavailable(){
        if(adapter==null){
            TaLog.LOG.e("no api found");
            return true;
        }
        return false;
    }
}
