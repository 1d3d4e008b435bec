package com.zero.tan.data.remote.bean.request;

public class RegsBean {
    public int coppa = 0;//是否针对年龄限制政策 设置标识符，如果不需要针对年龄限制，可置为空 0
    public Ext ext = null;//: 预留字段- Object Ext of Regs Object Ext 0

    /**
     * Holds no fields. The notes inside describe no member.
     */
    public static class Ext {
        //请求是否要遵守美国政府的隐私法案 0
        //0 代表遵守美国隐私条款
    }
}
