/*
 * Gets an image through Glide as a file and copies it to a new .png under the app cache directory,
 * returning the new path. getGlideImagaPathFromCache blocks on the Glide future, so it must run
 * off the main thread. copyFile is the plain byte copy it uses.
 */
package com.vallador.activity.exchageproduct;

import android.content.Context;

import com.vallador.engine.AppConstans;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class GlideUtils {


/**
 * 使用Glide从本地缓存读取图片，并返回图片路径
 */
public static String getGlideImagaPathFromCache(Context context, String url) {
    String imagePath = null;
    RequestOptions options = new RequestOptions()
            //设置缓存策略
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    FutureTarget<File> future = Glide.with(context)
            .asFile()
            .load(url)
            .submit();
    try {
        // Blocks until Glide has the file; an interrupt or load failure skips the copy and leaves
        // imagePath null.
        File cacheFile = future.get();
        String result = cacheFile.getAbsolutePath();
        // The file name is the current time in milliseconds, so each call writes a new file. The
        // path is set before copyFile runs, and copyFile reports no result, so a non-null return
        // does not by itself prove the file was written.
        imagePath=AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR+System.currentTimeMillis()+ ".png";
        copyFile(result,imagePath);
    } catch (InterruptedException | ExecutionException e) {
        e.printStackTrace();
    }
    return imagePath;
}

   /**
    * Copies only when the source exists, so a missing source does nothing; any exception is
    * printed and swallowed.
    */
   public static void copyFile(String oldPath, String newPath) {
    try {
        File file=new File(oldPath);
        if(file.exists()){
            InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] bytes = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, and only len bytes are written, so a short final
            // chunk adds no leftover bytes.
            while ((len = inStream.read(bytes)) != -1) {
                fs.write(bytes, 0, len);
            }
            inStream.close();
            fs.close();
        }
    } catch (Exception e) {
        System.out.println("复制文件操作出错");
        e.printStackTrace();
    }
}

}
