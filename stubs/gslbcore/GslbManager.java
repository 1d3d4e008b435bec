package gslbcore;

/**
 * Plain stand-in for the vendor GSLB SDK's client (the SDK cannot be had): it keeps the domains
 * and picks no servers.
 */
public final class GslbManager {
    private static final GslbManager INSTANCE = new GslbManager();
    public DomainConfig config;

    public static GslbManager getInstance() {
        return INSTANCE;
    }

    public void init(DomainConfig config) {
        this.config = config;
    }
}
