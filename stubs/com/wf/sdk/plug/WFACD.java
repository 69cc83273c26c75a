// Stand-in for the channel SDK's ad service (com.wf.sdk.plug.WFACD): no ads are fetched or shown; each unit id
// it is asked to load counts as loaded, and a loaded id plays through at once when shown.
package com.wf.sdk.plug;

import android.app.Activity;

import com.wf.sdk.itfaces.WFACdSDKListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WFACD {

    private static WFACD instance;

    private final Set<String> loaded = new HashSet<String>();
    private WFACdSDKListener listener;

    public static WFACD getInstance() {
        if (instance == null) {
            instance = new WFACD();
        }
        return instance;
    }

    public void setaCdSDKListener(WFACdSDKListener listener) {
        this.listener = listener;
    }

    public void load(Activity activity, int adType, List<String> normalUnitIds, List<String> rewardUnitIds) {
        load(adType, normalUnitIds);
        load(adType, rewardUnitIds);
    }

    private void load(int adType, List<String> unitIds) {
        if (unitIds == null) {
            return;
        }
        for (String unitId : unitIds) {
            loaded.add(unitId);
            listener.onLoadSuccess(adType, unitId);
        }
    }

    public void showVideo(Activity activity, int adType, String placeId) {
        if (listener == null) {
            return;
        }
        if (!loaded.contains(placeId)) {
            listener.onLoadFail(adType, placeId, "not loaded");
            return;
        }
        listener.onShowAd(adType, placeId);
        listener.onCompleteAd(adType, placeId);
        listener.onCloseAd(adType, placeId);
    }
}
