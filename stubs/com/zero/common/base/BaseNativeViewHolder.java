// Stand-in for the ad mediation SDK's native-ad view holder base (com.zero.common.base, missing from
// the sources): only the icon lookup that TIconView calls. No ad is ever loaded in this build, so a
// holder has no icon view to give.
package com.zero.common.base;

import android.content.Context;
import android.view.View;

public abstract class BaseNativeViewHolder {
    public View getIconView(Context context) {
        return null;
    }
}
