// Stand-in for the ad mediation SDK's per-network config bean (com.zero), absent from the first commit; the built
// ResponseBody only carries a list of them.
package com.zero.mediation.bean;

public class NetWork {
}
