// Stand-in for the channel SDK (com.wf.sdk): the listener of the ad service WFACD.
package com.wf.sdk.itfaces;

public interface WFACdSDKListener {

    void onLoadSuccess(int adType, String unitId);

    void onLoadFail(int adType, String unitId, String msg);

    void onShowAd(int adType, String unitId);

    void onCloseAd(int adType, String unitId);

    void onSkippedVideo(int adType, String unitId);

    void onCompleteAd(int adType, String unitId);
}
