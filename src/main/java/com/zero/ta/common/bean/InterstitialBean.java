/*
 * Mutable holder for an interstitial's render type, render content, broadcast prefix and dpl
 * string, with plain getters and setters.
 */
package com.zero.ta.common.bean;

import java.io.Serializable;

/**
 * Java serialization covers all four fields, so any field added later must also be serializable.
 */
public class InterstitialBean implements Serializable {
    private int renderType;
    private String renderContent;
    private String broadCastPrefix;
    private String dpl;
    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public String getRenderContent() {
        return renderContent;
    }

    public void setRenderContent(String renderContent) {
        this.renderContent = renderContent;
    }

    public String getBroadCastPrefix() {
        return broadCastPrefix;
    }

    public void setBroadCastPrefix(String broadCastPrefix) {
        this.broadCastPrefix = broadCastPrefix;
    }

    public String getDpl() {
        return dpl;
    }

    public void setDpl(String dpl) {
        this.dpl = dpl;
    }
}
