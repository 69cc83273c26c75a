/*
 * Captures the current activity's screen as a PNG in the public DCIM folder and registers it with
 * the media store, but only after the storage write permission is held. requestScreenshots decides
 * the path: with permission it saves at once, otherwise requestP installs an SDK permission
 * callback, clears the persisted first-request flag and asks the system, and the callback saves if
 * the permission is granted. Each outcome except an empty grant result ends in onSaveResult, which
 * tells the single registered listener. The class also opens a URL in an external viewer and turns
 * a JSONArray into a string list.
 */
package com.wf.hf.main.other;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.wf.sdk.WFSDK;
import com.wf.sdk.adaimpl.WFActivityCallbackAdapter;
import com.wf.sdk.utils.WFLogUtil;
import com.wf.sdk.utils.fileutil.WFSPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class H5Util {

    private static final String TAG = H5Util.class.getSimpleName();
    /**
     * Created by getInstance on first use and then shared by every caller, so the listener held on
     * it is shared as well.
     */
    private static H5Util instance;

    private H5Util() {
    }

    /**
     * 是否第一次请求
     */
    private static final String FirstRequestWriteSpKey = "isFirstRequestWrite";

    public static H5Util getInstance() {
        if (instance == null) {
            //私有静态单例对象,保证整个应用中对象的唯一性
            instance = new H5Util();
        }
        return instance;
    }

    /**
     * 打开辅助浏览器
     */
    public void openBrower(Activity activity, String appUrl) {
        // ACTION_VIEW lets the system pick a handler from the URI scheme; if no activity can
        // handle it, startActivity throws ActivityNotFoundException.
        WFLogUtil.iT(TAG, "appUrl=" + appUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(appUrl);
        intent.setData(uri);
        activity.startActivity(intent);
    }


    /**
     * Keeps order and length and turns each entry into its string form, e.g. [1,"a",true] gives
     * ["1","a","true"]; jsonA must not be null.
     */
    public static List<String> jsonArray2StringList(JSONArray jsonA) {
        List<String> dataList = new ArrayList<>();
        int len = jsonA.length();
        for (int i = 0; i < len; i++) {
            dataList.add(jsonA.optString(i));
        }
        return dataList;
    }


    /**
     * Only one listener is kept; setListener replaces any earlier one, and null leaves
     * onSaveResult with nothing to call.
     */
    private SaveImageDialogListener listener;

    public interface SaveImageDialogListener {
        void finish();
    }

    public void setListener(SaveImageDialogListener listener) {
        this.listener = listener;
    }

    private void onSaveResult() {
        if (listener != null) {
            listener.finish();
        }
    }


    /**
     * 检查存储权限，已授权则截屏保存，否则按情况申请权限
     *
     * @param activity
     */
    public void requestScreenshots(final Activity activity) {
        // Any result other than PERMISSION_DENIED counts as granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {//没有write权限
            WFLogUtil.iT(TAG, "没有write权限");
            // An absent key reads as true, so the first call on an install goes straight to the
            // request; requestP then stores false, so later denials reach the rationale check
            // below.
            if (WFSPUtil.getBoolean(activity, FirstRequestWriteSpKey, true)) {//第一次
                WFLogUtil.iT(TAG, "第一次，直接申请WRITE_EXTERNAL_STORAGE");
                requestP(activity);
            } else {
                // On this branch the permission was requested before, so a false result is treated
                // as a permanent refusal: the listener is told and nothing is saved.
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                WFLogUtil.iT(TAG, "shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                if (shouldShowRequestPermissionRationale) {//非第一次，弹窗申请
                    WFLogUtil.iT(TAG, "shouldShowRequestPermissionRationale = " + shouldShowRequestPermissionRationale);
                    WFLogUtil.iT(TAG, "弹窗申请WRITE_EXTERNAL_STORAGE");
                    WFLogUtil.iT(TAG, "非第一次，弹窗申请WRITE_EXTERNAL_STORAGE");
                    requestP(activity);
                } else {//已拒绝且不再提示
                    WFLogUtil.iT(TAG, "拒绝不再提示WRITE_EXTERNAL_STORAGE");
                    onSaveResult();
                }
            }
        } else {
            WFLogUtil.iT(TAG, "有write权限");
            // Saving runs synchronously on the caller's thread, so the listener is told only after
            // the file is written or the attempt has failed.
            saveCurrentImage(activity);
            onSaveResult();
        }
    }


    /**
     * 请求授权
     *
     * @param activity
     */
    private void requestP(Activity activity) {
        // The callback must be in place before requestPermissions, because the result comes back
        // through it; request code 10001 is the value the callback's switch matches.
        setPerResult(activity);
        // The flag is stored before the dialog appears, so a later call is never treated as the
        // first one, even if no result ever arrives.
        WFSPUtil.setBoolean(activity, FirstRequestWriteSpKey, false);
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
    }

    /**
     * 请求权限回调
     *
     * @param activity
     */
    private void setPerResult(final Activity activity) {
        // The adapter captures this activity, so the screen that gets captured is the one that
        // made the request, not whichever activity is current when the result arrives.
        WFSDK.getInstance().setActivityCallback(new WFActivityCallbackAdapter() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                WFLogUtil.iT(TAG, "requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);

                switch (requestCode) {
                    case 10001://存储
                        // An empty result array saves nothing and does not notify the listener.
                        if (grantResults.length > 0) {
                            // Only one permission is requested, so index 0 is
                            // WRITE_EXTERNAL_STORAGE.
                            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                WFLogUtil.iT(TAG, "设备信息 已经获取对应权限");
                                saveCurrentImage(activity);
                                onSaveResult();
                            } else {
                                WFLogUtil.iT(TAG, "设备信息 未获取到授权，弹出权限说明框");
                                onSaveResult();
                            }
                        } else {
                            WFLogUtil.iT(TAG, "grantResults.length == 0");
                        }
                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * 保存当前屏幕到本地
     *
     * @param activity
     */
    public void saveCurrentImage(Activity activity) {
        //获取当前屏幕的大小
        int width = activity.getWindow().getDecorView().getRootView().getWidth();
        // Sizes come from the laid-out root view in pixels; if the view has not been laid out, a
        // width or height of zero makes createBitmap throw IllegalArgumentException.
        int height = activity.getWindow().getDecorView().getRootView().getHeight();
        WFLogUtil.iT("BaseDialog", "width:" + width);
        WFLogUtil.iT("BaseDialog", "height:" + height);
        //生成相同大小的图片
        Bitmap temBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        //找到当前页面的跟布局
        View view = activity.getWindow().getDecorView().getRootView();
        //设置缓存
        view.setDrawingCacheEnabled(true);
        // The drawing cache has to be enabled and built before getDrawingCache can return the
        // rendered root view.
        view.buildDrawingCache();
        //从缓存中获取当前屏幕的图片
        temBitmap = view.getDrawingCache();
        // When external storage is not mounted, or the DCIM directory is null, nothing is written
        // and no error is reported.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (dFile != null) {
                // The millisecond timestamp makes each name unique per save, e.g. time 12345 gives
                // "jk_login_12345.png".
                File file = new File(dFile, "jk_login_" + System.currentTimeMillis() + ".png");
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // The stream is flushed, then closed in finally, so the file handle is
                    // released even if compress throws.
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // PNG is lossless, so Android ignores the quality value of 100 for this
                        // format.
                        temBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    if (file.exists()) {//保存后刷新相册
                        saveImageToPhoto(activity, file);
                    }
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (Exception e3) {
                }
            }
        }
    }

    /**
     * 保存成功后刷新相册
     *
     * @param context
     */
    private void saveImageToPhoto(Context context, File imageFile) {
        // Registers the file in two ways: it inserts a MediaStore row built from the file's
        // metadata, then broadcasts a media scan for the same file so galleries pick it up.
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = getImageContentValues(context, imageFile,
                System.currentTimeMillis());
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues);
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imageFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * One timestamp fills all three date columns: DATE_TAKEN in milliseconds, DATE_MODIFIED and
     * DATE_ADDED in seconds. DATA holds the absolute path of the saved file.
     */
    private ContentValues getImageContentValues(Context context, File imageFile, long time) {
        // SIZE is read from the file after it has been written. The second-based columns use
        // integer division, so time 1234567 ms gives 1234 s.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, imageFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Images.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, imageFile.length());
        return values;
    }

    public void saveAcount(String s) {

    }

    public String getAcount() {
        return null;
    }
}
