/*
 * Writes a bitmap as a full-quality JPEG to a new file in the app's external pictures folder,
 * named with the current time in milliseconds, then tells the user the path or the failure by
 * toast.
 */
package com.games.ea.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a JPEG in the app's pictures folder and toasts the outcome.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, Bitmap bitmap) {
        // The folder belongs to the app and is removed when the app is uninstalled.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "ea_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(context, "图片已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
