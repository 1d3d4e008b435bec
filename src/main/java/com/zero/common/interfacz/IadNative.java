/*
 * Native ad contract that attaches click handling to a container and chosen child views for a
 * given TAdNativeInfo, then detaches it again for that info.
 */
package com.zero.common.interfacz;

import android.view.View;
import android.view.ViewGroup;

import com.zero.common.bean.TAdNativeInfo;

import java.util.List;

public interface IadNative {

    /**
     * 设置点击事件
     *
     * @param clickView 值等于显示信息流的容器view
     * @param views     设置点击区域
     */
    void registerViewForInteraction(final ViewGroup clickView, final List<View> views, TAdNativeInfo info);

    /**
     * 去除点击事件，
     */
    void unregisterView(TAdNativeInfo info);

}
