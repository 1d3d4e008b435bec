package com.tencent.matrix.lifecycle;

/**
 * Plain stand-in for a merged class of the vendor analytics SDK (it cannot be had):
 * d.u(agreed) hands the user's privacy consent to analytics, which here only keeps it.
 */
public final class j_2 {
    public static final j_2 d = new j_2();
    public boolean agreed;

    public void u(boolean agreed) {
        this.agreed = agreed;
    }
}
