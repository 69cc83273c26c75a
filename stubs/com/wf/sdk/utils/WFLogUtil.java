// Stand-in for the channel SDK's log helper (com.wf.sdk.utils.WFLogUtil): the Android log, info level.
package com.wf.sdk.utils;

import android.util.Log;

public class WFLogUtil {

    public static void iT(String tag, String msg) {
        Log.i(tag, msg);
    }
}
