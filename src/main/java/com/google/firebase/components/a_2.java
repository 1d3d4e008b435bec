/*
 * Component factory that, on create, passes its stored argument and the container to one of two
 * static builders picked by the tag, and returns the builder's result.
 */
package com.google.firebase.components;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class a_2 implements ComponentFactory {
    // selects which factory this instance delegates to
    public final int a;
    public final Object b;

    public a_2(Object object, int n) {
        this.a = n;
        this.b = object;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.a) {
            default: {
                // Any tag but 0 lands here, so b must then be a Qualified or the cast throws
                // ClassCastException.
                return DefaultHeartBeatController.d((Qualified)this.b, componentContainer);
            }
            case 0: 
        }
        return Component.c(this.b, componentContainer);
    }
}
