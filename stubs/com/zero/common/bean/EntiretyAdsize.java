// Stand-in for the ad mediation SDK's entirety ad size (com.zero), absent from the first commit: TEntiretyAd only
// hands it on to the network adapter's constructor.
package com.zero.common.bean;

public class EntiretyAdsize {
}
