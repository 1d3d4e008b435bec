/*
 * Plain ImageView subclass, used by MediaView as the video play button.
 */
package com.zero.ta.api.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 视频播放按钮
 */

public class MediaPlay extends ImageView {

    public MediaPlay(Context context) {
        super(context);
    }
}
