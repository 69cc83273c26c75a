// Stand-in for the channel SDK (com.wf.sdk): the app's listener for the SDK's results.
package com.wf.sdk.itfaces;

import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayResult;

public interface WFISDKListener {

    void onInitResult(WFInitResult result);

    void onLoginResult(WFLoginResult result);

    void onPayResult(WFPayResult result);

    void onLogout();

    void onResult(int code, String msg);
}
