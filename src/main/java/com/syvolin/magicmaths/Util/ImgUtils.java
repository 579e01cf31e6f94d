/*
 * Saves a bitmap as a PNG named after the given string in the app's private files directory.
 */
package com.syvolin.magicmaths.Util;

import android.graphics.Bitmap;

import com.syvolin.magicmaths.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps as PNG files into the app's files dir.
 */
public class ImgUtils {

    /**
     * 保存图片为 name.png，返回文件的绝对路径；写入失败返回 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // A second save under the same name overwrites the earlier file.
        File file = new File(MyApp.getContext().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Null tells the caller nothing was written.
            return null;
        }
        return file.getAbsolutePath();
    }
}
