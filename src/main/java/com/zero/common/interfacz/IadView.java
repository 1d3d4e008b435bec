/*
 * Shows an ad inside a WrapTadView and reports through a ShowListener.
 */
package com.zero.common.interfacz;

import com.zero.common.widget.WrapTadView;
import com.zero.ta.common.listener.ShowListener;

public interface IadView {

    void show(WrapTadView adView, ShowListener listener);
}
