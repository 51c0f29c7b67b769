/*
 * Writes bitmaps to storage and registers images with the gallery. The Bitmap overload of
 * saveImageToGallery saves a PNG in an mmk folder at the storage root, inserts it into MediaStore
 * and broadcasts a media scan. The File overload does only the insert and the scan for an existing
 * file. saveImage writes into the app's own pictures folder and returns the File, or null.
 */
package com.vallador.activity.personal.mmk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {
    /**
     * 保存图片到手机相册
     * @param context 上下文
     * @param bmp 要保存的图片信息
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean res = false;
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "mmk");
        if (!appDir.exists()) {
            // mkdir creates only the last folder and its result is ignored; if the folder is
            // missing, opening the stream throws and the method returns false.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality hint of 40 does not change the output; res keeps
            // compress's result and becomes the return value.
            res = bmp.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.flush();
            fos.close();
            // 其次把文件插入到系统图库. As in SaveBitmapHelp, a failed gallery insert keeps the
            // saved file and does not undo the save.
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false, and the method still
            // returns false then.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (res) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean saveImageToGallery(Context context, File file) {
        // Inserts under a timestamp name instead of the file's own name; a missing file makes
        // insertImage throw FileNotFoundException, which is caught as IOException and gives false.
        String fileName = System.currentTimeMillis() + ".png";
        try {
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 保存bitmap到本地
     */
    public static File saveImage(Context context, Bitmap mBitmap) {
        boolean res = false;
        // 首先保存图片
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "UDeskMap");
        // The UDeskMap folder sits under the app's external pictures directory; mkdir's result is
        // ignored, as above.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            res = mBitmap.compress(Bitmap.CompressFormat.PNG, 40, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null on an IO failure, and also when compress reports false.
            return null;
        }
        if (res) {
            return file;
        }
        return null;
    }
}
