/*
 * Runnable holding two arguments and a tag; run passes both arguments to ComponentRuntime.d when
 * the tag is 0 and to EventBus.a otherwise.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class j_2
implements Runnable {
    // selects which action run() performs
    public final int d;
    public final Object e;
    public final Object f;

    public j_2(Object object, Object object2, int n) {
        this.d = n;
        this.e = object;
        this.f = object2;
    }

    @Override
    public final void run() {
        switch (this.d) {
            default: {
                // On this path e must be a Map.Entry and f an Event; with tag 0 they must be an
                // OptionalProvider and a Provider instead.
                EventBus.a((Map.Entry)this.e, (Event)this.f);
                return;
            }
            case 0: 
        }
        ComponentRuntime.d((OptionalProvider)this.e, (Provider)this.f);
    }
}
