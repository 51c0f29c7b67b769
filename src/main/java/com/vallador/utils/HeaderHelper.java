/*
 * Keeps a Header's right button switched off until input is complete, swapping its colour and
 * click listener. One mode watches an EditText and enables the button once the text reaches a
 * minimum length, showing a toast on taps before then. The other mode tracks one flag per input
 * and enables the button only when every flag is true. Both modes save the Header's current right
 * click at construction and restore it on enable, so the real handler must already be set on the
 * Header before this object is built.
 */
package com.vallador.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.melvetix.ui.Header;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部按钮帮助类
 */
public class HeaderHelper {
    private static final String L = "HeaderUtil";
    private View.OnClickListener rightClick;
    private View.OnClickListener toastClick;
    private Header header;
    /**
     * One flag per input field in the multi-input mode, indexed from 0; it stays empty in the
     * single-EditText mode.
     */
    private List<Boolean> boos = new ArrayList<>();

    // 输入字数达到最小字数后才启用右侧按钮，否则点击时提示（可传入替代文案）
    public HeaderHelper(final Context context, Header header, EditText ed, final int length, final String toast) {
        this.header = header;
        this.header.setRightColor(2);
        // Captured before the toast listener replaces it; this saved listener is the one restored
        // once the length is reached.
        rightClick = header.getRightClick();
        toastClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null toast falls back to a message built from the minimum length.
                if (toast == null) {
                    Util.showToast(context, "字数不能少于" + length + "位");
                } else {
                    Util.showToast(context, toast);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        header.setRightClick(toastClick);
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked on every edit, so deleting below length disables the button again.
                // With length 5, four characters give colour 2 and the toast, and five give colour
                // 3 and the saved click.
                if (s.length() >= length) {
                    header.setRightColor(3);
                    header.setRightClick(rightClick);
                } else {
                    header.setRightColor(2);
                    header.setRightClick(toastClick);
                }

            }

        });
    }

    public HeaderHelper(Context context, Header header, EditText ed, final int length) {
        this(context, header, ed, length, null);
    }
    /**
     * 多个输入框全部标记完成后才启用右侧按钮
     *
     * @param header    标题
     * @param inputSize 输入框个数
     */
    public HeaderHelper(final Header header, int inputSize) {

        this.header = header;
        this.header.setRightColor(2);
        rightClick = header.getRightClick();
        // In this mode the disabled button has no click listener at all, rather than a toast.
        header.setRightClick(null);
        // With zero or fewer inputs, the flag list stays empty.
        if (inputSize <= 0) {
            Log.e(L, "请设置输入框的个数");
            return;
        }
        for (int i = 0; i < inputSize; i++) {
            boos.add(false);
        }

    }

    /**
     * 设置某个输入框的输入标记
     *
     * @param position 个位以外的部分为输入框序号（从1开始），个位为1时 flag = true，否则 flag = false
     *                 例如：11 代表第1个输入框 flag = true，20 代表第2个输入框 flag = false
     */
    public void booleans(int position) {
        // Position 21 gives index 1 and flag true. A position below 10, or past the input count,
        // gives an index outside the list; the set then throws, the error is logged, and the
        // button state is still recomputed from the unchanged flags.
        int index = (position / 10 - 1);
        boolean flag = position % 10 == 1;
        try {
            boos.set(index, flag);
        } catch (Exception e) {
            Log.e(L, "初始化输入框个数或输入框的位置错误");
        }
        if (isAllTrue()) {
            header.setRightColor(3);
            header.setRightClick(rightClick);
        } else {
            header.setRightColor(2);
            header.setRightClick(null);
        }

    }

    /**
     * 全部输入框的输入标记
     *
     * @return true or false
     */
    private boolean isAllTrue() {
        boolean flag = true;
        // An empty list leaves flag true.
        for (boolean b : boos) {
            if (!b) {
                flag = false;
            }
        }
        return flag;
    }
}
