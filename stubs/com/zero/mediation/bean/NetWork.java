// Stand-in for the ad mediation SDK's per-network config bean (com.zero), absent from the first commit; the built
// ResponseBody only carries a list of them;
// the front ends read a network's id, placement id, priority and time to live.
package com.zero.mediation.bean;

public class NetWork {
    private int id;
    private String pmid;
    private int priority;
    private int ttl;

    public int getId() { return id; }

    public String getPmid() { return pmid; }

    public int getPriority() { return priority; }

    public int getTtl() { return ttl; }
}
