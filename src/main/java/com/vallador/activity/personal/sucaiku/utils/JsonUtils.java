/*
 * Parses a raw JSON resource into a MataralEntity by reading it with FileUtils and mapping it with
 * Gson.
 */
package com.vallador.activity.personal.sucaiku.utils;

import android.content.Context;

import com.vallador.activity.personal.sucaiku.entity.MataralEntity;
import com.google.gson.Gson;

public class JsonUtils {

    /**
     * 读取json文件，并解析
     * @param context
     * @param fileName 文件名，如raw文件夹下面/abc.json，只需传入abc即可，注意不要加后缀
     * @return
     */
    public static MataralEntity analysisJsonFile(Context context, String fileName ){
        String fileAllStr = FileUtils.readJsonFile(context,fileName);
        Gson gson = new Gson();
        // Gson returns null here when the file text is empty.
        return gson.fromJson(fileAllStr,MataralEntity.class);
    }
}
