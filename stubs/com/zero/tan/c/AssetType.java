// Stand-in for the TAN ad SDK's native asset kind (com.zero.tan), absent from the first commit: the kinds NativeBean sets.
package com.zero.tan.c;

public enum AssetType {
    IMG, TEXT, DATA
}
