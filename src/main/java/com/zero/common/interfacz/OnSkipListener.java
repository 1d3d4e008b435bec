/*
 * Two callbacks, one for a click and one for a reached time.
 */
package com.zero.common.interfacz;

public interface OnSkipListener {
    void onClick();

    void onTimeReach();
}
