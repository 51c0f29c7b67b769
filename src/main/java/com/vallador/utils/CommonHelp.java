/*
 * Formats creation timestamps of three model types as relative Chinese labels, copies text to the
 * clipboard with a toast, and answers two yes/no questions about the member returned by
 * ValladorApplication.getMember. All methods are static and keep no state between calls.
 */
package com.vallador.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorKnowNewQuestion;
import com.vallador.model.ValladorKnowReplyBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.SubReplysBean;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

public class CommonHelp {

    /**
       * 创建时间:展示规则 1、1分钟以内显示 刚刚  2、60分钟以内 显示xxx分钟前  3、大于 60分钟小于24小时 显示 xx小时前  4、大于24小时不超过3天 显示xx天前  5、其余情况返回空字符串
       * */
    public static String  resultTime(Object obj) {
        // All three units come from the same elapsed millisecond count by integer division, so
        // each is truncated. For example, 5,400,000 ms gives 90 minutes, 1 hour and 0 days, which
        // takes the first branch and yields "1小时前".
        long time, creatMinuteNum, creatHourNum, creatDayNum;
        String result = "";
        // The three branches differ only in the cast used to read getCreateDate; any other type,
        // including null, leaves result empty.
        if (obj instanceof ValladorKnowReplyBean) {
            time = System.currentTimeMillis() - ((ValladorKnowReplyBean) obj).getCreateDate();
            creatMinuteNum = time / (1000 * 60);// 创建时间距离现在的分钟数
            creatHourNum = time / (1000 * 60 * 60);// 创建时间距离现在的小时数
            creatDayNum = time / (1000 * 60 * 60 * 24);//创建时间和现在间隔天数
            if (creatMinuteNum >= 60 && creatDayNum<1) {
                result = creatHourNum + "小时前";
            } else if (creatMinuteNum < 60) {
                result = creatMinuteNum == 0 ? "刚刚" : creatMinuteNum + "分钟前";
            } else if (creatHourNum > 24 && creatDayNum<=3) {
                result = creatDayNum + "天前";
            }
        } else if (obj instanceof SubReplysBean) {
            time = System.currentTimeMillis() - ((SubReplysBean) obj).getCreateDate();
            creatMinuteNum = time / (1000 * 60);// 创建时间距离现在的分钟数
            creatHourNum = time / (1000 * 60 * 60);// 创建时间距离现在的小时数
            creatDayNum = time / (1000 * 60 * 60 * 24);
             if (creatMinuteNum >= 60 && creatDayNum<1) {
                result = creatHourNum + "小时前";
            } else if (creatMinuteNum < 60) {
                result = creatMinuteNum == 0 ? "刚刚" : creatMinuteNum + "分钟前";
            } else if (creatHourNum > 24 && creatDayNum<=3) {
                result = creatDayNum + "天前";
            }
        } else if (obj instanceof ValladorKnowNewQuestion) {
            time = System.currentTimeMillis() - ((ValladorKnowNewQuestion) obj).getCreateDate();
            creatMinuteNum = time / (1000 * 60);// 创建时间距离现在的分钟数
            creatHourNum = time / (1000 * 60 * 60);// 创建时间距离现在的小时数
            creatDayNum = time / (1000 * 60 * 60 * 24);
            if (creatMinuteNum >= 60 && creatDayNum<1) {
                result = creatHourNum + "小时前";
            } else if (creatMinuteNum < 60) {
                result = creatMinuteNum == 0 ? "刚刚" : creatMinuteNum + "分钟前";
            } else if (creatHourNum > 24 && creatDayNum<=3) {
                result = creatDayNum + "天前";
            }
        }
        return result;
    }
    /**
     * 拷贝内容到粘贴板，并提示msg
     */
    public static void copyUrl(Context context, String content, String msg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts content on the clipboard as the primary plain-text clip labelled "title", replacing
        // whatever was there, then shows msg as a toast.
        cmb.setPrimaryClip(ClipData.newPlainText("title", content));
        Util.showToast(context,msg);
    }



    /**
     * True only when a member exists, its getMciroStatus is exactly "30", and its getLevelnum is
     * non-empty and exactly "20". The null checks come first so equals is never called on null.
     */
    public static  boolean isNormal(Context context){
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(context);
        if(valladorUserBean ==null){
            return false;
        }else if(valladorUserBean.getMciroStatus()==null){
            return false;
        }else if(!valladorUserBean.getMciroStatus().equals("30")){
            return false;
        }else{
            String level =valladorUserBean.getLevelnum();
            if(StringHelper.isNull(level)){
                return false;
            }else{
                return level.equals("20");
            }
        }
    }
    public static  boolean isCheckUser(Context context){
        ValladorUserBean valladorUserBean = ValladorApplication.getMember(context);
        if(valladorUserBean ==null){
            return false;
        }else{
            String id =valladorUserBean.getId();
            // Compares the member id against two fixed id strings; equals is called on the
            // constants, so a null id simply yields false.
            return "2ECJIFAYJCWVYA3BODE7AR".equals(id)||"2CBRNGWHV5WE2EMRSTDA5J".equals(id);
        }
    }
}
