/*
 * Provider offered as two shared instances, b with tag 0 and c with tag 1; get reads only the
 * final tag, so one instance can serve every caller.
 */
package com.google.firebase.components;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class i_2
implements Provider {
    public static final i_2 b = new i_2(0);
    public static final i_2 c = new i_2(1);
    // 0 yields an empty set, anything else the executors registrar's value
    public final int a;

    public i_2(int n) {
        this.a = n;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            default: {
                return ExecutorsRegistrar.d();
            }
            case 0: 
        }
        // emptySet returns an immutable set, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.emptySet();
    }
}
