/*
 * Runs an H5 game inside a full-screen WebView and bridges it to the WF SDK and its ad, share,
 * event and cache helpers. Calls from the page arrive on the inner AndroidToJs object, which is
 * registered under the name NativeObjectToJs_Shizi. Every javascript: call the activity makes goes
 * through the page function onJsCallback_Shizi, with an event-type string and a JSON string that
 * holds ret 0. onCreate sets up the window, the WebView and the SDK listener before loading the
 * page. The page's initsdk call leads to onInitResult, which sets mInit, and only after that do
 * onStart and onStop report screen changes to the page.
 */
package com.wf.hf.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wf.hf.main.other.GameWebView;
import com.wf.hf.main.other.H5Util;
import com.wf.hf.main.other.SoftUtil;
import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.WFACdSDKListener;
import com.wf.sdk.itfaces.WFISDKListener;
import com.wf.sdk.obj.WFInitResult;
import com.wf.sdk.obj.WFLoginResult;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.obj.WFPayResult;
import com.wf.sdk.obj.WFShareParams;
import com.wf.sdk.plug.WFACD;
import com.wf.sdk.plug.WFAppEvents;
import com.wf.sdk.plug.WFShare;
import com.wf.sdk.utils.WFCameraImageUtil;
import com.wf.sdk.utils.WFCommonUtil;
import com.wf.sdk.utils.WFDeviceUtil;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.fileutil.WFCacheUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code for the image chooser, checked by both result handlers; onActivityResult also
     * forwards every result to WFSDK, so this code only decides whether the chooser branch runs
     * here.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    private static final String GameH5Url = "http://h5game.example/game_test/index.html?channel_id=8174&game_id=119&game_channel_id=103534&mirror_js_name=demoh5";
    /**
     * Pending chooser callbacks, held between opening the picker and onActivityResult; the legacy
     * openFileChooser overloads fill uploadMessage, onShowFileChooser fills uploadMessageAboveL,
     * and each is nulled after it gets its value.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private GameWebView gameWV;
    /**
     * Stays false until onInitResult; onStart and onStop check it so the page gets no screenChange
     * message before SDK init.
     */
    private boolean mInit=false;
    /**
     * Type values compared in accountNotice to choose a login or a register event.
     */
    private final String LOGIN="login";
    private final String REGISTER="reg";
    /**
     * Event names passed as the first argument of onJsCallback_Shizi so the page can tell
     * callbacks apart.
     */
    String initType="init";
    String screenChange="screenChange";
    String screenshots="screenshots";
    String acdLoadSuccess="acdLoadSuccess";
    String acdClose="acdClose";
    String acdVideoComplete="acdVideoComplete";
    String acdVideoStart="acdVideoStart";

    private String shareSuc="shareSuc";
    private String shareFail="shareFail";

    /**
     * Handed to WFShare.share by the bridge; success sends shareSuc and cancel sends shareFail,
     * each with the payload {"ret":0}.
     */
    private WFShare.ShareCallback shareCallback = new WFShare.ShareCallback() {
        @Override
        public void onSuccess() {
            callJs(shareSuc,null);
            WFLogUtil.iT(TAG,"分享成功");
        }

        @Override
        public void onCancel() {
            callJs(shareFail,null);
            WFLogUtil.iT(TAG,"分享失败");
        }
    };

    /**
     * WebView calls must run on the view's UI thread, and callers here include SDK callbacks, so
     * the work is posted. The map, or an empty object when it is null, gets ret 0 added and is
     * passed as the second quoted string. Example: type acdClose with map adType "2", unitId "7"
     * gives javascript:onJsCallback_Shizi('acdClose','{"adType":"2","unitId":"7","ret":0}'), with
     * key order not fixed.
     */
    private void callJs(String type,HashMap<String,String> map){
        WFLogUtil.iT(TAG, "callJs type:"+type);
        gameWV.post(new Runnable() {
            @Override
            public void run() {
            JSONObject json;
            if(map != null){
                json = new JSONObject(map);
            }else {
                json = new JSONObject();
            }
            try {
                json.put("ret", 0);
                gameWV.loadUrl("javascript:onJsCallback_Shizi('"+type+"','"+json.toString()+"')");

        } catch (JSONException e) {
            e.printStackTrace();
        }
            }
        });
    }

    /**
     * Looks resources up by name at run time; getIdentifier returns 0 when nothing matches, which
     * is logged and still returned, and onCreate passes the value on directly.
     */
    private int getResourcesIdByName(String type, String name) {
        int id = this.getResources().getIdentifier(name, type, this.getPackageName());
        if (0 == id) {
            Log.e("SDK", "找不到" + type + "."+ name);
        }
        return id;
    }

    /**
     * Resolves the picked URI to a file path, decodes it, scales it with
     * WFCameraImageUtil.zoomBitmap and 80.0, and inserts the result into MediaStore; returns null
     * when the path cannot be resolved or the insert yields no URI.
     */
    private Uri getZoomUriFromUri(Uri uri) {
        String path = WFCameraImageUtil.getPath(MainActivity.this, uri);
        WFLogUtil.iT(TAG, "path=" + path);
        Uri zoomUri = null;
        if(path != null) {
            Bitmap image = BitmapFactory.decodeFile(path);
            Bitmap zoom = WFCameraImageUtil.zoomBitmap(image, 80.0);
            String zoomPath = MediaStore.Images.Media.insertImage(getContentResolver(), zoom, null, null);
            if (zoomPath != null)
                zoomUri = Uri.parse(zoomPath);
        }
        return zoomUri;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void loadAccountCenterWV(final Activity activity, WebView accountCenterWV){
        assert accountCenterWV != null;
        WebSettings webSettings = accountCenterWV.getSettings();
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // A fixed text zoom of 100 keeps the page layout from following the system font-size
        // setting.
        webSettings.setTextZoom(100);
        // Sends every file-chooser request to the image picker. onShowFileChooser is the public
        // API used from Android 5.0 and accepts several URIs; the openFileChooser overloads carry
        // no @Override because older WebViews call them by name. Returning true means this
        // activity must hand filePathCallback a value.
        accountCenterWV.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity(activity);
                return true;
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity(activity);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity(activity);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity(activity);
            }
        });
    }

    /**
     * Runs on the UI thread. Each call installs a new listener and then starts loading. Load
     * success, ad shown, ad closed and ad completed become acdLoadSuccess, acdVideoStart, acdClose
     * and acdVideoComplete page callbacks, with adType as a decimal string and unitId. Load
     * failure and skipped video send nothing.
     */
    private void loadAcd(final int adType, final List<String> normalUnitIdsList, final List<String> rewardUnitIdsList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WFACD.getInstance().setaCdSDKListener(new WFACdSDKListener() {
                    @Override
                    public void onLoadSuccess(int adType, String unitId) {
                        HashMap<String,String> hashMap = new HashMap<String,String>();
                        hashMap.put("adType",adType+"");
                        hashMap.put("unitId",unitId);
                        callJs(acdLoadSuccess,hashMap);
                    }

                    @Override
                    public void onLoadFail(int adType, String unitId, String msg) {

                    }

                    @Override
                    public void onShowAd(int adType, String unitId) {
                        HashMap<String,String> hashMap = new HashMap<String,String>();
                        hashMap.put("adType",adType+"");
                        hashMap.put("unitId",unitId);
                        callJs(acdVideoStart,hashMap);
                    }

                    @Override
                    public void onCloseAd(int adType, String unitId) {
                        HashMap<String,String> hashMap = new HashMap<String,String>();
                        hashMap.put("adType",adType+"");
                        hashMap.put("unitId",unitId);
                        callJs(acdClose,hashMap);
                    }

                    @Override
                    public void onSkippedVideo(int adType, String unitId) {

                    }

                    @Override
                    public void onCompleteAd(int completedAdType, String unitId) {
                        HashMap<String,String> hashMap = new HashMap<String,String>();
                        hashMap.put("adType",completedAdType+"");
                        hashMap.put("unitId",unitId);
                        callJs(acdVideoComplete,hashMap);
                    }
                });
                WFACD.getInstance().load(MainActivity.this,adType, normalUnitIdsList, rewardUnitIdsList);
            }
        });
    }

    /**
     * Builds the Uri[] for the Lollipop-style callback. A cancel or missing intent leaves results
     * null. A ClipData selection fills one slot per item. A data string, when its zoomed copy can
     * be made, replaces the array with that single URI. Example: one picked image with a data
     * string gives one MediaStore URI, or the clip items if zooming returns null. The callback
     * always gets its value, null included, and is then cleared so the next chooser starts fresh.
     */
    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        WFLogUtil.iT(TAG, "requestCode:"+requestCode+",resultCode:"+resultCode+",intent:"+data);
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    Uri zoomUri = getZoomUriFromUri(Uri.parse(dataString));
                    if (zoomUri != null)
                        results = new Uri[]{zoomUri};
                }
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity(Activity activity) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }
    /**
     * Confirmation dialog: cancel only closes it, while confirm releases the SDK, finishes the
     * activity and ends the process with System.exit.
     */
    public void exit(){
        new AlertDialog.Builder(this).setMessage("退出游戏").setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WFSDK.getInstance().release();
                finish();
                System.exit(0);
            }
        }).create().show();
    }

    /**
     * WFSDK sees every result first; the chooser part runs only for FILE_CHOOSER_RESULT_CODE when
     * a callback is pending. The Lollipop callback takes priority and is handled by
     * onActivityResultAboveL; otherwise the legacy one gets the single data URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WFSDK.getInstance().onActivityResult(requestCode,resultCode,data);
        WFLogUtil.iT(TAG, "requestCode:"+requestCode+",resultCode:"+resultCode+",data:"+data);
        if (requestCode != FILE_CHOOSER_RESULT_CODE || (uploadMessage == null && uploadMessageAboveL == null))
            return;
        // Null when the intent is missing or the result is not OK; only the legacy branch below
        // uses it.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the exit dialog instead of the default finish.
        exit();
    }

    /**
     * This and the lifecycle and permission callbacks below call super and then forward the same
     * event to the WFSDK singleton.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WFSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so the window setup stays at the
        // top of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From KitKat, immersive mode hides the navigation bar on top of the full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().setAttributes(lp);
        }
        // From Android P the short-edges cutout mode lets content draw into the notch area; older
        // versions get the hide-navigation flag in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            //设置刘海区域显示模式
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Layout and WebView are looked up by name through getResourcesIdByName rather than R
        // fields.
        setContentView(getResourcesIdByName("layout","activity_main"));
        SoftUtil.assistActivity(this);
        gameWV = findViewById(getResourcesIdByName("id","gamewv"));
        loadAccountCenterWV(this, gameWV);
        // The listener is set before the page loads, so an initsdk call from the page has a
        // listener to report onInitResult to.
        WFSDK.getInstance().setSDKListener(icksdkListener);
        // The start URL comes from the SDK parameter gameUrl.
        String gameUrl  = WFSDK.getInstance().getSDKParams().getString("gameUrl");
        gameWV.loadUrl(gameUrl);
        WFLogUtil.iT(TAG,"gameUrl = "+gameUrl);
        gameWV.addJavascriptInterface(new AndroidToJs(), "NativeObjectToJs_Shizi");

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        WFSDK.getInstance().onDestroy();
        WFLogUtil.iT(TAG, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WFSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        WFSDK.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WFSDK.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WFSDK.getInstance().onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        WFSDK.getInstance().onResume();
    }

    /**
     * Once init has run, tells the page it is back on screen with {"ret":0,"change":"inScreen"}
     * under screenChange; onStop sends "outScreen" the same way.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WFSDK.getInstance().onStart();
        if (mInit){
            WFLogUtil.iT(TAG, "onStart to js");
            gameWV.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();

                    try {
                        json.put("ret", 0);
                        json.put("change","inScreen");
                        gameWV.loadUrl("javascript:onJsCallback_Shizi('"+ screenChange+"','"+json.toString()+"')");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        WFSDK.getInstance().onStop();
        if (mInit){
            WFLogUtil.iT(TAG, "onStop to js");
            gameWV.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();

                    try {
                        json.put("ret", 0);
                        json.put("change","outScreen");
                        gameWV.loadUrl("javascript:onJsCallback_Shizi('"+ screenChange+"','"+json.toString()+"')");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
    /**
     * Only onInitResult does any work; the login, pay, logout and generic result callbacks are
     * empty. mInit is set and the payload sent whatever result holds.
     */
    WFISDKListener icksdkListener = new WFISDKListener() {
        @Override
        public void onInitResult(WFInitResult result) {
            WFLogUtil.iT(TAG, "Init finish && Succ ");
            mInit = true;
            gameWV.post(new Runnable() {
                @Override
                public void run() {
                    //游戏初始化回调 ，初始化应用统计相关的回调
                    WFAppEvents.getInstance().init();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("ret", 0);
                        json.put("msg","init success");
                            String imei = WFDeviceUtil.getRealIMEI(MainActivity.this);
                            String androidId = WFDeviceUtil.getAndroidId(MainActivity.this);
                            String oaid = WFCacheUtil.getOAIDToServer(MainActivity.this);
                            String total = String.valueOf(WFDeviceUtil.getTotalMemory(MainActivity.this));
                            String avail = String.valueOf(WFDeviceUtil.getAvailMemory(MainActivity.this));
                            String currApp = String.valueOf(WFDeviceUtil.getCurrAppUsageMemory(MainActivity.this));
                            // Joins total, available and app memory, removes all whitespace and
                            // every B or b, then uppercases; for inputs "3.5 GB", "1.2 GB" and
                            // "200 MB" it gives "3.5G,1.2G,200M".
                            String mem_info = (total + "," + avail + "," + currApp).replaceAll("\\s+|B|b", "").toUpperCase();
                            json.put("imei", imei);
                            json.put("androidId", androidId);
                            json.put("oaid", oaid);
                            json.put("netType", WFDeviceUtil.getNetworkState(MainActivity.this));
                            json.put("osVersion",  WFDeviceUtil.getMobileOS());
                            json.put("oaid", oaid);
                            json.put("version_name",  WFDeviceUtil.getVersionName(MainActivity.this));
                            json.put("version_code",  WFDeviceUtil.getVersionCode(MainActivity.this));
                            json.put("os_lang", WFDeviceUtil.getlanCountry(MainActivity.this));
                            json.put("os_version",  WFDeviceUtil.getMobileOSLevel());
                            json.put("device_model",  WFDeviceUtil.getMobileModel());
                            json.put("cpu_info",  WFDeviceUtil.getCpuInfo());
                            json.put("mem_info",  mem_info);
                            json.put("AppVersion", WFDeviceUtil.getVersionCode(MainActivity.this));
                            //游戏缓存数据
                            String gameData = WFSPUtil.getString(MainActivity.this, "gameData", null);
                            if (!TextUtils.isEmpty(gameData)) {
                                json.put("gameData", new JSONObject(gameData));
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WFLogUtil.iT(TAG, "init call data = " + json.toString());
                    gameWV.loadUrl("javascript:onJsCallback_Shizi('"+ initType+"','"+json.toString()+"')");

                }
            });
        }

        @Override
        public void onLoginResult(WFLoginResult result) {
        }

        @Override
        public void onPayResult(WFPayResult result) {
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onResult(int code, String msg) {
        }
    };
     class AndroidToJs {

        @JavascriptInterface
        public void share(String json){
            WFLogUtil.iT(TAG, "JS调用了Android的share方法" + "config:" + json);
            WFShareParams shareParams = null;
            try {
                JSONObject data = new JSONObject(json);
                shareParams = new WFShareParams();
                shareParams.setTitle(data.optString("title"));
                shareParams.setContent(data.optString("content"));
                shareParams.setImgUrl(data.optString("imgUrl"));
                WFShare.getInstance().share(MainActivity.this,shareParams,shareCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void submitExtraData(String json){
            WFLogUtil.iT(TAG, "JS调用了Android的submitExtraData方法"+"data="+json);
        }

        @JavascriptInterface
        public  void  setCacheValue(String value){
            WFLogUtil.iT(TAG, "JS调用了Android的setCacheValue方法:"+"value ="+value);
            WFSPUtil.setString(MainActivity.this,"gameData",value);

        }

        @JavascriptInterface
        public void openBrower(String value){
            WFLogUtil.iT(TAG, "JS调用了Android的openBrower方法:"+"url ="+value);
           H5Util.getInstance().openBrower(MainActivity.this,value);
        }

        @JavascriptInterface
        public  void   requestScreenshots(){
            WFLogUtil.iT(TAG, "JS调用了Android的requestScreenshots方法");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    H5Util.getInstance().setListener(new H5Util.SaveImageDialogListener() {
                        @Override
                        public void finish() {
                            WFLogUtil.iT(TAG, "截图完成");
                            gameWV.post(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("ret",0);
                                        gameWV.loadUrl("javascript:onJsCallback_Shizi('"+screenshots+"','"+json.toString()+"')");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    });
                    H5Util.getInstance().requestScreenshots(MainActivity.this);
                }
            });
        }


        @JavascriptInterface
        public  void   initsdk(String au){
            WFLogUtil.iT(TAG, "JS调用了Android的initsdk方法"+"au="+au);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WFSDK.getInstance().h5InitSDK(MainActivity.this);
                }
            });

        }

        @JavascriptInterface
        public void login(){
            WFLogUtil.iT(TAG, "JS调用了Android的login方法");
        }

        @JavascriptInterface
        public void showAccountCenter(){

        }

        @JavascriptInterface
        public void accountNotice(final String type, String data){
            WFLogUtil.iT(TAG, "JS调用了Android的accountNotice方法："+"type:"+type+",data:"+data);
            //登录行为
            try {
                JSONObject json = new JSONObject(data);
                final String uid= json.optString("uid");
                WFSPUtil.setString(MainActivity.this,"USER_ID",uid);
                if(LOGIN.equals(type))
                    WFAppEvents.getInstance().login(uid);
                else if(REGISTER.equals(type))
                    WFAppEvents.getInstance().register(uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void initAcd(final int adType, String config){
            WFLogUtil.iT(TAG, "JS调用了Android的initAcd方法");
            final List<String> normalUnitIdsList = new ArrayList<>();
            normalUnitIdsList.add("1");
            loadAcd(adType, normalUnitIdsList, normalUnitIdsList);
        }

        @JavascriptInterface
        public void initAcd_v2(int adType, String config){
            WFLogUtil.iT(TAG, "JS调用了Android的initAcd_v2方法"+"adType:"+adType+"; config:"+config);
            try {
                JSONObject jsonObject = new JSONObject(config);
                List<String> normalUnitIdsList = null;
                List<String> rewardUnitIdsList = null;
                JSONArray normalUnitIds = jsonObject.optJSONArray("normalUnitIds");
                if (normalUnitIds != null) {
                    normalUnitIdsList = H5Util.jsonArray2StringList(normalUnitIds);
                }
                JSONArray rewardUnitIds = jsonObject.optJSONArray("rewardUnitIds");
                if (rewardUnitIds != null) {
                    rewardUnitIdsList = H5Util.jsonArray2StringList(rewardUnitIds);
                }
                WFLogUtil.iT(TAG, "normalUnitIdsList:" + normalUnitIdsList + "; rewardUnitIdsList:" + rewardUnitIdsList);
                loadAcd(adType, normalUnitIdsList, rewardUnitIdsList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showVideo(int adType){
            WFLogUtil.iT(TAG, "JS调用了Android的showVideo方法");
            // Uses placement "1", the same id that initAcd loads.
            WFACD.getInstance().showVideo(MainActivity.this,adType,"1");
        }

        @JavascriptInterface
        public void showVideo_v2(int adType, String placeId){
            WFLogUtil.iT(TAG, "JS调用了Android的showVideo_v2方法"+"adType:"+adType+"; placeId:"+placeId);
            // The page picks the placement id, which should match an id passed to initAcd_v2.
            WFACD.getInstance().showVideo(MainActivity.this,adType,placeId);
        }

        @JavascriptInterface
        public void postUserDefinedEvent(String json){
            WFLogUtil.iT(TAG, "JS调用了Android的postUserDefinedEvent方法"+"data="+json);
        }

        @JavascriptInterface
        public void setEvent(int type,String text,String label){
         WFLogUtil.iT(TAG, "JS调用了Android的setEvent方法," + "type=" + type + "; eventName=" + text + "; roleData=" + label);

        // Only this type value leads to any work; every other type is just logged.
        if(type== 315){
            // show the pending app update dialog, if one was flagged
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The update flag, URL and download type are read from preferences written
                    // elsewhere, and a flag of 1 shows the dialog.
                    if ( WFSPUtil.getInt(MainActivity.this, "update_app_dir", 0) == 1) {
                        String updateURL = WFSPUtil.getString(MainActivity.this, "update_app_URL", "");
                        int downloadType = WFSPUtil.getInt(MainActivity.this,"update_app_download_type",0);
                        WFCommonUtil.UpdateAppCheckDialog(MainActivity.this, downloadType,updateURL);
                        // Resetting the flag to 0 makes each flagged update show the dialog once.
                        WFSPUtil.setInt(MainActivity.this, "update_app_dir", 0);
                        return;
                    }

                }
            });
        }
        }

        @JavascriptInterface
        public void payNotice(String data){
            WFLogUtil.iT(TAG, "JS调用了Android的payNotice方法：," + "data:" + data);
          try {
            JSONObject json=new JSONObject(data);
              WFPayParams params=new WFPayParams();
              params.setWfProductId(json.optString("productId"));
              params.setWfOrderID(json.optString("orderId"));
              params.setCpPrice(json.optInt("price"));
              params.setCpProductName(json.optString("productName"));
              WFAppEvents.getInstance().paySucess(params);
          } catch (JSONException e) {
              e.printStackTrace();
          }
        }

        @JavascriptInterface
        public  void   appleIn(String data){
            WFLogUtil.iT(TAG, "data="+data);
        }
    }
}
