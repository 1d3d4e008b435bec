// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranNvramManager makes.
package com.transsion.hubsdk.interfaces.os;

import java.util.List;

public interface ITranNvramServiceAdapter {
    String readFileByName(String fileName, int size);

    byte writeFileByNamevec(String fileName, int i, List dataList);
}
