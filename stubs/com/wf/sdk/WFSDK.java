// Stand-in for the channel SDK's core (com.wf.sdk.WFSDK), which no registry serves: it reads the SDK's
// config from the class path, loads the plug-ins it names and hands results to the app's listeners.
package com.wf.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.wf.sdk.adaimpl.WFActivityCallbackAdapter;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.utils.WFLogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WFSDK {

    private static final String TAG = WFSDK.class.getSimpleName();
    private static final String CONFIG = "wf_sdk_config.properties";
    private static final String[] PLUGINS = {"user_plugin", "pay_plugin"};
    private static WFSDK instance;

    private WFSDKParams params;
    private WFISDKListener listener;
    private WFActivityCallbackAdapter activityCallback;

    public static WFSDK getInstance() {
        if (instance == null) {
            instance = new WFSDK();
        }
        return instance;
    }

    public WFSDKParams getSDKParams() {
        if (params == null) {
            Properties properties = new Properties();
            InputStream in = WFSDK.class.getClassLoader().getResourceAsStream(CONFIG);
            try {
                properties.load(in);
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + CONFIG, e);
            }
            params = new WFSDKParams(properties);
        }
        return params;
    }

    /**
     * Creates each plug-in that the config names through its (Activity) constructor.
     */
    public void h5InitSDK(Activity activity) {
        for (String key : PLUGINS) {
            String className = getSDKParams().getString(key);
            try {
                Class.forName(className).getConstructor(Activity.class).newInstance(activity);
            } catch (Exception e) {
                throw new IllegalStateException("cannot load plug-in " + className, e);
            }
            WFLogUtil.iT(TAG, "plug-in loaded: " + className);
        }
    }

    public void setSDKListener(WFISDKListener listener) {
        this.listener = listener;
    }

    public void onInitResult(WFInitResult result) {
        if (listener != null) {
            listener.onInitResult(result);
        }
    }

    public void setActivityCallback(WFActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void release() {
        listener = null;
        activityCallback = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public static class WFSDKParams {

        private final Properties properties;

        WFSDKParams(Properties properties) {
            this.properties = properties;
        }

        public String getString(String key) {
            return properties.getProperty(key);
        }
    }
}
