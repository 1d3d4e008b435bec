package com.zero.tan.data.remote.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level ad request. imp, app, device, regs and ext are null until assigned.
 */
public class Request {
    public String id = "";//String 本次广告请求实例的ID 1
    @SerializedName("imp")
    public List<ImpBean> imp;//List of Object. Each object is an Imp and an exchange-specific ID.如需请求多个广告则，各对象应具有唯一的ID。 Object of type Imp 1
    public AppBean app;//Object of type App 1
    public DeviceBean device;//Object of type Device 1
    public RegsBean regs;//Object of type Regs; 可以不是必填 1
    public ExtBean ext;//Ext:
    @SerializedName("bcat")
    public List<String> bcat = null;//Object of type Bcat; 可以不是必填 1
    /**
     * osp, lite and test read 0 when never set.
     */
    public int osp;//跳转系统 0
    public int lite;//是否提供更优质的服务，0：内部广告；1：第三方广告提供最优质的服务
    public int test;//是否为测试模式
}
