// Stand-in for the channel SDK's cache (com.wf.sdk.utils.fileutil.WFCacheUtil). The OAID comes from a
// device-identifier service that isn't here, so the id is empty.
package com.wf.sdk.utils.fileutil;

import android.content.Context;

public class WFCacheUtil {

    public static String getOAIDToServer(Context context) {
        return "";
    }
}
