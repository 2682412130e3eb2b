/*
 * Static helpers that start a screen, open a URI with a view intent, show a one-button alert, and
 * read an asset image shrunk to fit given bounds.
 */
package com.prisatix.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class AndroidTools {
    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public static void startActionView(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void showAlertDialog(Context context, Throwable throwable) {
        // The exception's simple class name becomes the title and its message, which may be null,
        // becomes the body.
        showAlertDialog(context, throwable.getClass().getSimpleName(), throwable.getMessage());
    }

    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(Text.get("OK"), null).show();
    }

    public static Bitmap getDownscaledBitmap(AssetManager assetManager, String path, int maxWidth, int maxHeight) {
        try (InputStream inputStream = assetManager.open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) return null;
            // Shrunk to fit; at the same size, the bitmap itself.
            float scale = Math.min(1, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            // Rounding up keeps each side at least 1 pixel while the scale is positive.
            return Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale), (int) Math.ceil(bitmap.getHeight() * scale), true);
        }
        catch (IOException exception) {
            return null;
        }
    }
}
