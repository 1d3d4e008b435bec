// Stand-in for the ad SDK's splash skip listener (com.zero.ta), absent from the first commit; SplashApi only passes it
// on to the adapter.
package com.zero.ta.common.config;

public interface SkipListener {
}
