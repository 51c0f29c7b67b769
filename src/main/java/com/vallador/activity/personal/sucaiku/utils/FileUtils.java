/*
 * Reads a raw resource, found by its name without extension, as UTF-8 text and returns its lines
 * joined into one string for JSON parsing.
 */
package com.vallador.activity.personal.sucaiku.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class FileUtils {

    /**
     * 读取json文件
     * @param context
     * @param fileName 文件名，如raw文件夹下面/abc.json，只需传入abc即可，注意不要加后缀
     * @return
     */
    public static String readJsonFile(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // getIdentifier returns 0 when no raw resource has this name, and openRawResource then
        // throws Resources.NotFoundException, which is not caught here.
        int resourceId = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        String line;
        try {
            BufferedReader bf = new BufferedReader(
                    new InputStreamReader(inputStream,
                            "UTF-8"));
            while ((line = bf.readLine()) != null) {
                // readLine drops line breaks, so lines are joined directly; an I/O error returns
                // whatever was read before it.
                stringBuilder.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
