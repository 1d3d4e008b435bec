// Stand-in for the OS UI library's refreshing damping layout (com.transsion.widgetslib, not served):
// only its refresh callback, which DampingController calls.
package com.transsion.widgetslib.view.damping;

public final class OSDampingLayout {
    private OSDampingLayout() {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
