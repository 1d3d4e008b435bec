// Stand-in for the ad SDK's show listener (com.zero.ta), absent from the first commit; the built files only pass it on.
package com.zero.ta.common.listener;

public interface ShowListener {
}
