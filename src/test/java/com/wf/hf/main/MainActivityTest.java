/*
 * Drives MainActivity under Robolectric and checks how it serves the game page. setUp builds the
 * activity through its start lifecycle and fetches the JavaScript bridge registered on the game
 * WebView. Each test then calls bridge methods or lifecycle steps, and the callbacks helper drains
 * the main looper to collect the javascript: URLs the activity loads back into the page.
 * Assertions read those callbacks' JSON, started intents, shared-preference values, log lines,
 * dialogs and PNG files in the DCIM directory.
 */
package com.wf.hf.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.wf.hf.main.other.GameWebView;
import com.wf.sdk.WFSDK;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so lifecycle tests can pause, stop, restart and resume the same activity after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView gameWV;
    /**
     * The object the activity exposes under the page's interface name; tests call it as the page's
     * script would.
     */
    private MainActivity.AndroidToJs bridge;

    @Before
    public void setUp() {
        // setup() runs create, start, post-create, resume and visible, so the view tree and the
        // WebView's interface exist before any test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        gameWV = activity.findViewById(activity.getResources().getIdentifier("gamewv", "id", activity.getPackageName()));
        bridge = (MainActivity.AndroidToJs) shadowOf(gameWV).getJavascriptInterface("NativeObjectToJs_Shizi");
    }

    /** The page's callbacks that the posted tasks load, in order, as "type json". */
    private List<String> callbacks() {
        List<String> loaded = new ArrayList<String>();
        String last = shadowOf(gameWV).getLastLoadedUrl();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks run one at a time rather than idling in one go, so every URL loaded between tasks
        // is seen; idling at once would leave only the last.
        while (!looper.isIdle()) {
            looper.runOneTask();
            String url = shadowOf(gameWV).getLastLoadedUrl();
            // Compared by reference, so two loads of equal text still count twice if they are
            // distinct String objects.
            if (url != last) {
                assertTrue(url, url.startsWith("javascript:onJsCallback_Shizi('") && url.endsWith("')"));
                // Index 31 is the length of the prefix javascript:onJsCallback_Shizi(' and the
                // last two characters are ')', so onJsCallback_Shizi('init','{"msg":"x"}') becomes
                // init {"msg":"x"}.
                loaded.add(url.substring(31, url.length() - 2).replace("','", " "));
                last = url;
            }
        }
        return loaded;
    }

    /**
     * Fails unless exactly one callback was produced and it has the given type, then returns its
     * JSON; the failure message lists every callback seen.
     */
    private JSONObject only(String type) throws Exception {
        List<String> loaded = callbacks();
        assertEquals(loaded.toString(), 1, loaded.size());
        assertTrue(loaded.get(0), loaded.get(0).startsWith(type + " "));
        return data(loaded.get(0));
    }

    private static JSONObject data(String callback) throws Exception {
        // Everything after the first space is the JSON argument, which holds as long as the type
        // contains no space.
        return new JSONObject(callback.substring(callback.indexOf(' ') + 1));
    }

    @Test
    public void startShowsTheGamePageWithTheBridge() {
        assertTrue(gameWV instanceof GameWebView);
        assertTrue(gameWV.getSettings().getJavaScriptEnabled());
        // The page loaded must be the gameUrl from the SDK parameters, and the next check pins
        // those parameters to the example host.
        assertEquals(WFSDK.getInstance().getSDKParams().getString("gameUrl"), shadowOf(gameWV).getLastLoadedUrl());
        assertTrue(shadowOf(gameWV).getLastLoadedUrl().startsWith("http://h5game.example/"));
    }

    /**
     * Stores the cached game data through the bridge before initsdk so the init answer can carry
     * it, then expects a single init callback.
     */
    private JSONObject initWithCache(String gameData) throws Exception {
        bridge.setCacheValue(gameData);
        bridge.initsdk("");
        JSONObject init = only("init");
        assertEquals("init success", init.getString("msg"));
        return init;
    }

    @Test
    public void initAnswersWithDeviceInfoAndCachedGameData() throws Exception {
        JSONObject init = initWithCache("{\"level\":3}");
        assertEquals("1.0", init.getString("version_name"));
        assertEquals(35, init.getInt("os_version"));
        assertEquals(3, init.getJSONObject("gameData").getInt("level"));
        // Three comma-separated values with no B and no space, which rules out sizes formatted
        // with units such as 1.2 GB.
        assertTrue(init.getString("mem_info").matches("[^,B ]+,[^,B ]+,[^,B ]+"));
    }

    @Test
    public void initStillAnswersWhenCachedGameDataIsNotJson() throws Exception {
        // Invalid cached data must not stop the init answer; the gameData field is just left out.
        assertFalse(initWithCache("not json").has("gameData"));
    }

    @Test
    public void shareOpensTheShareSheetOrFails() throws Exception {
        String json = "{\"title\":\"t\",\"content\":\"c\",\"imgUrl\":\"http://img.example/a.png\"}";
        bridge.share(json);
        // With no activity resolving a text/plain ACTION_SEND, sharing reports shareFail.
        only("shareFail");

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.share.app";
        info.activityInfo.name = "Share";
        // One resolver for the send intent lets the share go through; the started activity is a
        // chooser whose EXTRA_INTENT holds the send intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        bridge.share(json);
        only("shareSuc");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the content, a newline, then the image URL; the title is not in it.
        assertEquals("c\nhttp://img.example/a.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openBrowerStartsAViewIntent() {
        bridge.openBrower("http://www.example.com/");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.com/", intent.getDataString());
    }

    @Test
    public void accountNoticeSavesTheUserAndSendsItsEvent() {
        bridge.accountNotice("login", "{\"uid\":\"u1\"}");
        // The uid is stored under USER_ID, and a later reg overwrites the login's value.
        assertEquals("u1", WFSPUtil.getString(activity, "USER_ID", null));
        bridge.accountNotice("reg", "{\"uid\":\"u2\"}");
        assertEquals("u2", WFSPUtil.getString(activity, "USER_ID", null));
        // Each notice is also logged under the WFAppEvents tag, login as login and reg as
        // register, with its uid.
        assertEquals("login uid=u1", ShadowLog.getLogsForTag("WFAppEvents").get(0).msg);
        assertEquals("register uid=u2", ShadowLog.getLogsForTag("WFAppEvents").get(1).msg);
    }

    @Test
    public void adsLoadAndPlay() throws Exception {
        bridge.initAcd(1, "");
        List<String> loaded = callbacks();
        // Two callbacks come back; only the first one's data is checked, where both adType and
        // unitId are the string 1.
        assertEquals(2, loaded.size());
        JSONObject ad = data(loaded.get(0));
        assertEquals("1", ad.getString("adType"));
        assertEquals("1", ad.getString("unitId"));
        // Playing yields start, complete and close, in that order, each as its own posted
        // callback.
        bridge.showVideo(1);
        List<String> played = callbacks();
        assertEquals(3, played.size());
        assertTrue(played.get(0).startsWith("acdVideoStart "));
        assertTrue(played.get(1).startsWith("acdVideoComplete "));
        assertTrue(played.get(2).startsWith("acdClose "));
    }

    @Test
    public void adsV2ReportTheShownAdsType() throws Exception {
        bridge.initAcd_v2(1, "{\"rewardUnitIds\":[\"r1\"]}");
        // The reward unit ids are read from the JSON, and a single load success names r1.
        assertEquals("r1", only("acdLoadSuccess").getString("unitId"));
        bridge.showVideo_v2(2, "r1");
        List<String> played = callbacks();
        assertEquals(3, played.size());
        // All three play callbacks carry the type passed to showVideo_v2, 2, not the 1 given at
        // init.
        for (String callback : played) {
            assertEquals(callback, 2, data(callback).getInt("adType"));
        }
    }

    @Test
    public void updateEventShowsTheFlaggedUpdateOnce() {
        // With no update flag stored, event 315 shows no dialog.
        bridge.setEvent(315, "", "");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        WFSPUtil.setInt(activity, "update_app_dir", 1);
        WFSPUtil.setString(activity, "update_app_URL", "http://update.example/app.apk");
        // With update_app_dir at 1 and an update URL stored, the same event shows a dialog and
        // resets the flag.
        bridge.setEvent(315, "", "");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Reading with a default of 1 proves that 0 was written and the key was not just removed.
        assertEquals(0, WFSPUtil.getInt(activity, "update_app_dir", 1));
    }

    @Test
    public void payNoticeSendsThePayEvent() {
        bridge.payNotice("{\"productId\":\"p1\",\"orderId\":\"o1\",\"price\":6,\"productName\":\"gem\"}");
        // The fields are logged in a fixed order, and the JSON number 6 appears as 6.
        assertEquals("paySuccess productId=p1,orderId=o1,price=6,productName=gem", ShadowLog.getLogsForTag("WFAppEvents").get(0).msg);
    }

    @Test
    public void screenChangeIsSentOnlyAfterInit() throws Exception {
        // Leaving the screen before initsdk posts no screenChange callback.
        controller.pause().stop();
        assertTrue(callbacks().isEmpty());
        controller.restart().resume();
        bridge.initsdk("");
        only("init");
        // After init, stopping reports outScreen, and restart alone, before resume, reports
        // inScreen.
        controller.pause().stop();
        assertEquals("outScreen", only("screenChange").getString("change"));
        controller.restart();
        assertEquals("inScreen", only("screenChange").getString("change"));
    }

    @Test
    public void backAsksBeforeExit() {
        // Back opens a confirm dialog instead of finishing; its negative button closes it and the
        // activity keeps running.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The looper is idled so any work posted by the click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fileChooserHandsTheZoomedImageToThePage() throws Exception {
        // A single-slot array lets the anonymous callback record what the page receives.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> page = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        };
        // FileChooserParams is null here; the activity must start a picker for result with request
        // code 10000.
        shadowOf(gameWV).getWebChromeClient().onShowFileChooser(gameWV, page, null);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10000, chooser.requestCode);

        // A 400 by 300 PNG written to the cache directory is returned as the picked file's Uri.
        File image = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(1, received[0].length);
        // The page gets one content Uri, not the file Uri that was picked, so the image it
        // receives is a new entry the activity created.
        assertEquals("content", received[0][0].getScheme());

        // A gallery that takes the row but can't store the file: the zoomed image isn't saved, the page gets no Uri.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        shadowOf(gameWV).getWebChromeClient().onShowFileChooser(gameWV, page, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The earlier test left an array in the slot, so null here proves the page was called back
        // with null.
        assertNull(received[0]);
    }

    @Test
    public void keyboardAssistResizesTheGameToTheVisibleFrame() {
        // Dispatching a global layout runs the keyboard-assist listener, after which the WebView's
        // layout height must equal the window's visible frame height.
        gameWV.getViewTreeObserver().dispatchOnGlobalLayout();
        Rect visible = new Rect();
        gameWV.getWindowVisibleDisplayFrame(visible);
        // Requiring a positive height keeps the equality from passing on an empty frame.
        assertTrue(visible.height() > 0);
        assertEquals(visible.height(), gameWV.getLayoutParams().height);
    }

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private List<String> screenshots() {
        List<String> saved = new ArrayList<String>();
        // list() returns null when the directory does not exist, and that counts as no files.
        String[] names = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).list();
        for (String name : names == null ? new String[0] : names) {
            // Only names of the form jk_login_ followed by digits and .png count, so other DCIM
            // content is ignored.
            if (name.matches("jk_login_\\d+\\.png")) {
                saved.add(name);
            }
        }
        return saved;
    }

    @Test
    public void screenshotAfterTheFirstGrantSavesThePng() throws Exception {
        // External storage is mounted so that a screenshot can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bridge.requestScreenshots();
        // The first request, with isFirstRequestWrite still at its default of true, asks for the
        // write permission with code 10001, clears the flag and sends nothing to the page yet.
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(WFSPUtil.getBoolean(activity, "isFirstRequestWrite", true));
        assertTrue(callbacks().isEmpty());

        // Granting then brings one screenshots callback and exactly one matching PNG.
        activity.onRequestPermissionsResult(10001, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        only("screenshots");
        assertEquals(1, screenshots().size());
    }

    @Test
    public void screenshotPermissionPaths() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once the first request is marked done and no rationale is needed, the callback comes at
        // once with no permission request.
        WFSPUtil.setBoolean(activity, "isFirstRequestWrite", false);
        bridge.requestScreenshots();
        only("screenshots");
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // When a rationale should be shown, the permission is asked for again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        bridge.requestScreenshots();
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An empty result array, as from an interrupted request, is ignored.
        activity.onRequestPermissionsResult(10001, new String[]{WRITE}, new int[0]);
        assertTrue(callbacks().isEmpty());
        // A denial still answers the page with screenshots, but no file is saved.
        activity.onRequestPermissionsResult(10001, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        only("screenshots");
        assertTrue(screenshots().isEmpty());

        // With the permission already granted, no request is made and the PNG is saved.
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        bridge.requestScreenshots();
        only("screenshots");
        assertEquals(1, screenshots().size());
    }
}
