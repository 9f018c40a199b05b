// Stand-in for SimpleCropView's Utils: Exif orientation, its upright Matrix, the maximum bitmap
// size for drawing (a Canvas's, no GPU here) and sampled decoding through the content resolver.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

public class Utils {
    public static int getExifOrientation(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = open(context, uri);
            int o = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return o == ExifInterface.ORIENTATION_UNDEFINED ? ExifInterface.ORIENTATION_NORMAL : o;
        } catch (Throwable t) {
            return ExifInterface.ORIENTATION_NORMAL;
        } finally {
            close(in);
        }
    }

    public static Matrix getMatrixFromExifOrientation(int orientation) {
        Matrix m = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: m.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: m.postRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: m.postScale(1, -1); break;
            case ExifInterface.ORIENTATION_TRANSPOSE: m.postRotate(90); m.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: m.postRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: m.postRotate(-90); m.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: m.postRotate(270); break;
            default: break;
        }
        return m;
    }

    public static int getMaxSize() {
        int max = new Canvas().getMaximumBitmapWidth();
        return max > 0 ? max : 2048;
    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int requestSize) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        InputStream in = open(context, uri);
        if (in == null) return null;
        try {
            BitmapFactory.decodeStream(in, null, o);
        } finally {
            close(in);
        }
        int req = Math.max(1, requestSize), s = 1;
        while ((o.outWidth + s - 1) / s > req || (o.outHeight + s - 1) / s > req) s *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = s;
        in = open(context, uri);
        if (in == null) return null;
        try {
            return BitmapFactory.decodeStream(in, null, o);
        } finally {
            close(in);
        }
    }

    private static InputStream open(Context context, Uri uri) {
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }
    }

    private static void close(InputStream in) {
        try {
            if (in != null) in.close();
        } catch (Exception ignored) {
        }
    }
}
