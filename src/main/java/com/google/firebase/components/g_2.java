/*
 * Provider that, on get, passes its stored argument to one of two static methods picked by the tag
 * and returns that method's result.
 */
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class g_2
implements Provider {
    // selects which provider this instance delegates to
    public final int a;
    public final Object b;

    public g_2(Object object, int n) {
        this.a = n;
        this.b = object;
    }

    @Override
    public final Object get() {
        // Tag 0 needs b to be a ComponentRegistrar and any other tag needs a FirebaseApp, or the
        // cast throws.
        switch (this.a) {
            default: {
                return FirebaseInstallations.a((FirebaseApp)this.b);
            }
            case 0: 
        }
        return ComponentRuntime.b((ComponentRegistrar)this.b);
    }
}
