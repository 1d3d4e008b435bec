/*
 * Immutable pair of a video load type and a video background string, fixed at construction.
 */
package com.zero.common.bean;

public class NativeVideoParam {
    public final int videoLoadType;
    public final String videoBackground;
    public NativeVideoParam(int videoLoadType, String videoBackground) {
        this.videoLoadType = videoLoadType;
        this.videoBackground = videoBackground;
    }
}
