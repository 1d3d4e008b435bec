package gslbcore;

/** Plain stand-in for the vendor GSLB SDK's list of domains (the SDK cannot be had). */
public final class DomainConfig {
    public final String[] domains;

    public DomainConfig(String[] domains) {
        this.domains = domains;
    }
}
