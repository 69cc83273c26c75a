// Stand-in for the channel SDK's common helpers (com.wf.sdk.utils.WFCommonUtil).
package com.wf.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class WFCommonUtil {

    /**
     * Offers the app update; confirming opens the update URL.
     */
    public static void UpdateAppCheckDialog(final Activity activity, int type, final String url) {
        new AlertDialog.Builder(activity).setMessage("发现新版本，是否更新？").setNegativeButton("取消", null)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }).create().show();
    }
}
