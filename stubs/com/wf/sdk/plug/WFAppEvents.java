// Stand-in for the channel SDK's analytics (com.wf.sdk.plug.WFAppEvents): nothing is sent, each event is logged.
package com.wf.sdk.plug;

import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.utils.WFLogUtil;

public class WFAppEvents {

    private static final String TAG = WFAppEvents.class.getSimpleName();
    private static WFAppEvents instance;

    public static WFAppEvents getInstance() {
        if (instance == null) {
            instance = new WFAppEvents();
        }
        return instance;
    }

    public void init() {
        WFLogUtil.iT(TAG, "init");
    }

    public void login(String uid) {
        WFLogUtil.iT(TAG, "login uid=" + uid);
    }

    public void register(String uid) {
        WFLogUtil.iT(TAG, "register uid=" + uid);
    }

    public void paySucess(WFPayParams params) {
        WFLogUtil.iT(TAG, "paySuccess " + params);
    }
}
