// Stand-in for the channel SDK's share service (com.wf.sdk.plug.WFShare): hands the share to the system's
// share sheet.
package com.wf.sdk.plug;

import android.app.Activity;
import android.content.Intent;

import com.wf.sdk.obj.WFShareParams;

public class WFShare {

    private static WFShare instance;

    public interface ShareCallback {
        void onSuccess();

        void onCancel();
    }

    public static WFShare getInstance() {
        if (instance == null) {
            instance = new WFShare();
        }
        return instance;
    }

    /**
     * Success once the share sheet is started; cancel when no app can take the share.
     */
    public void share(Activity activity, WFShareParams params, ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, params.getContent() + "\n" + params.getImgUrl());
        if (activity.getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
            callback.onCancel();
            return;
        }
        activity.startActivity(Intent.createChooser(send, params.getTitle()));
        callback.onSuccess();
    }
}
