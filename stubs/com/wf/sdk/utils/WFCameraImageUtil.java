// Stand-in for the channel SDK's image helper (com.wf.sdk.utils.WFCameraImageUtil).
package com.wf.sdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

public class WFCameraImageUtil {

    /**
     * The file path of a file: Uri, or of a content: Uri that MediaStore knows; else null.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Scales the bitmap down until it compresses to at most maxKb KB (or to a single pixel).
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, double maxKb) {
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            double kb = out.size() / 1024.0;
            if (kb <= maxKb || (bitmap.getWidth() == 1 && bitmap.getHeight() == 1)) {
                return bitmap;
            }
            double scale = Math.sqrt(maxKb / kb);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
    }
}
