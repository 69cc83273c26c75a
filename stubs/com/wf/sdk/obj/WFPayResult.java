// Stand-in for the channel SDK (com.wf.sdk): a result the SDK hands to WFISDKListener.
package com.wf.sdk.obj;

public class WFPayResult {
}
