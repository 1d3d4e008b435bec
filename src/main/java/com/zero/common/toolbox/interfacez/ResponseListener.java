/*
 * Result callback for AdImageLoadHelper: success carries the AdImage, failure carries nothing.
 */
package com.zero.common.toolbox.interfacez;

import com.zero.ta.common.bean.AdImage;

public interface ResponseListener {

    void onSuccess(AdImage adImage);

    void onFail();

}
