// Stand-in for the ad SDK's request parameters (com.zero.ta), absent from the first commit; the built files only pass
// it on to the adapter.
package com.zero.ta.common.config;

public class AdRequest {
}
