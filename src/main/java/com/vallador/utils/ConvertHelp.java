/*
 * Converts between dictionary names and codes for a given dict type, either single values or
 * comma-separated lists. It also builds a full-screen popup where the user picks tags from a list
 * and writes them back into a TextView. Each conversion queries AnsuDictDaoImpl afresh and scans
 * every item linearly. The popup code shares static fields: showAlertWindow stores the window that
 * the cancel and save handlers dismiss, selectIndex carries the selection from the tag layout's
 * listener to the save handler, and firstTime/secondTime throttle the reminder toast.
 */
package com.vallador.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.DictItem;
import com.vallador.ui.flowlayout.FlowLayout;
import com.vallador.ui.flowlayout.TagAdapter;
import com.vallador.ui.flowlayout.TagFlowLayout;
import com.vallador.ui.flowlayout.TagView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * @描述: 转化工具类
 */
public class ConvertHelp {

    //多项选择名称转换编码
    public static String convertMutiNameToCode(String dictType, String dictName, Context context) {
        AnsuDictDaoImpl ansuDictDao = new AnsuDictDaoImpl(context);
        List<DictItem> dictItems = ansuDictDao.query(dictType);
        // Each comma-separated token is matched against every dictionary item, so output order
        // follows the input tokens and a name held by several items emits several codes; a token
        // with no match adds nothing. For example, "A,B" with items A→1 and B→2 gives "1,2".
        String[] data = dictName.toString().split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < dictItems.size(); j++) {
                if (data[i].equals(dictItems.get(j).getName())) {
                    if (i == data.length - 1) {
                        sb.append(dictItems.get(j).getCode());
                    } else {
                        sb.append(dictItems.get(j).getCode() + ",");
                    }
                }
            }
        }
        return sb.toString();
    }


    //多项选择编码转换名称
    public static String convertMutiCodeToName(String dictType, String dictCode, Context context) {
        AnsuDictDaoImpl ansuDictDao = new AnsuDictDaoImpl(context);
        List<DictItem> dictItems = ansuDictDao.query(dictType);
        // Same scan as the name-to-code conversion with code and name swapped; a comma follows
        // each match unless it came from the last token.
        String[] data = dictCode.toString().split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < dictItems.size(); j++) {
                if (data[i].equals(dictItems.get(j).getCode())) {
                    if (i == data.length - 1) {
                        sb.append(dictItems.get(j).getName());
                    } else {
                        sb.append(dictItems.get(j).getName() + ",");
                    }
                }
            }
        }
        return sb.toString();
    }




    //单项选择名称转换编码
    public static String convertSingleNameToCode(String dictType, String dictName, Context context) {
        AnsuDictDaoImpl ansuDictDao = new AnsuDictDaoImpl(context);
        List<DictItem> dictItems = ansuDictDao.query(dictType);

        String str = "";
        // The loop never breaks, so when several items share the name, the code of the last one
        // wins; no match returns "".
        for (int i = 0; i < dictItems.size(); i++) {
            if (dictName.equals(dictItems.get(i).getName())) {
                str = dictItems.get(i).getCode();
            }
        }
        return str;
    }

    //单项选择编码转换名称
    public static String convertSingleCodeToName(String dictType, String dictCode, Context context) {
        AnsuDictDaoImpl ansuDictDao = new AnsuDictDaoImpl(context);
        List<DictItem> dictItems = ansuDictDao.query(dictType);
        String str = "";
        // As above, the last item whose code matches decides the name, and an unknown code yields
        // "".
        for (int i = 0; i < dictItems.size(); i++) {
            if (dictCode.equals(dictItems.get(i).getCode())) {
                str = dictItems.get(i).getName();
            }
        }

        return str;
    }


    /**
     * Holds only the most recently shown window; the cancel and save handlers dismiss whatever
     * this field points to at click time.
     */
    private static PopupWindow popupWindow;

    // 保存提示的节流时间
    private static long firstTime;
    /**
     * Static, so the throttle window carries across popups; firstTime is when the reminder toast
     * was last shown.
     */
    private static long secondTime;

    //兴趣爱好选择popupwindow弹框
    private static HashSet<Integer> selectIndex;// 选中的角标

    public static void showPopupwindowItem(final Context mContext, String title, final TextView tv_hobby, final ArrayList<String> hobbylist) {
        // Clears any selection left from an earlier popup, so saving without a new pick triggers
        // the reminder instead of reusing old indices.
        selectIndex = null;

        View inflate = View.inflate(mContext, R.layout.pop_content_hobby, null);
        final TagFlowLayout commonleft_fl = inflate.findViewById(R.id.left_fl);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_tittle = inflate.findViewById(R.id.tv_tittle);
        TextView tv_save = inflate.findViewById(R.id.tv_save);
        tv_tittle.setText(title);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            // Starts false for each popup, so the first empty save in a popup always shows the
            // toast.
            private boolean isShowToast;

            @Override
            public void onClick(View v) {
                if (selectIndex != null && selectIndex.size() != 0) {
                    StringBuffer sb = new StringBuffer();
                    // Copying into a TreeSet sorts the indices, so the text follows list order
                    // rather than tap order. For example, selecting indices 2 then 0 of [a, b, c]
                    // writes "a,c".
                    TreeSet<Integer> treeSet = new TreeSet<>(selectIndex);
                    Iterator<Integer> iterator = treeSet.iterator();
                    while
                            (iterator.hasNext()) {
                        Integer next = iterator.next();
                        sb.append(hobbylist.get(next)).append(",");
                    }
                    // Removes the trailing comma added after the last item; the set was checked
                    // non-empty above, so the buffer is never empty here.
                    sb.deleteCharAt(sb.length() - 1);
                    tv_hobby.setText(sb.toString());
                    sb.delete(0, sb.length() - 1);
                    treeSet.clear();
                    selectIndex.clear();
                    popupWindow.dismiss();

                } else {
                    if (!isShowToast) {
                        firstTime = System.currentTimeMillis();
                        Util.showToast(mContext, "至少选择一项");
                    } else {
                        secondTime = System.currentTimeMillis();
                        // Repeat empty saves show the toast only if more than 2000 ms have passed
                        // since it was last shown; with taps at 0, 1500 and 2500 ms it appears at
                        // 0 and 2500.
                        if (secondTime - firstTime > 2000) {
                            Util.showToast(mContext, "至少选择一项");
                            firstTime = secondTime;
                        }
                    }
                    isShowToast = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //流式布局设置适配器
        commonleft_fl.setAdapter(new TagAdapter<String>(hobbylist) {
            @Override
            public View getView(FlowLayout parent, final int position, String mDatas) {
                TextView tv = (TextView) View.inflate(mContext, R.layout.pop_hobby_textview, null);
                tv.setText(mDatas);
                return tv;
            }
        });


        // 设置监听
        commonleft_fl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(HashSet<Integer> selectSet) {
                // 记录选中项，并按选中状态重新设置每个标签的文字颜色
                selectIndex = selectSet;
                // Assumes every child is a TagView whose first child is the TextView built in
                // getView; checked tags turn white and the rest grey.
                for (int i = 0; i < commonleft_fl.getChildCount(); i++) {
                    TagView childAt = (TagView) commonleft_fl.getChildAt(i);
                    if (childAt.isChecked()) {
                        TextView childAt1 = (TextView) childAt.getChildAt(0);
                        childAt1.setTextColor(0xffffffff);
                    } else {
                        TextView childAt1 = (TextView) childAt.getChildAt(0);
                        childAt1.setTextColor(0xff888888);
                    }
                }
            }

        });
        showAlertWindow(mContext, inflate);
    }

    public static PopupWindow showAlertWindow(Context mContext, View view) {
        popupWindow = new PopupWindow(mContext);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置窗口大小
        Drawable background = mContext.getResources().getDrawable(R.drawable.register_succeed_backgro);
        popupWindow.setBackgroundDrawable(background);
        // The context must be an Activity, since the window is anchored on its decor view and
        // sized to fill it, centred.
        popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);// 居中

        return popupWindow;
    }
}
