// Stand-in for the channel SDK (com.wf.sdk): the activity callback that WFSDK hands results to.
package com.wf.sdk.adaimpl;

public class WFActivityCallbackAdapter {

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
