/*
 * Handles the distribution state for a user who may not watch videos. forword ignores the video
 * bean and shows an alert saying they are not a dealer and cannot watch. Its single button only
 * reports the click to analytics.
 */
package com.vallador.activity.information.fragment;

import android.content.Context;
import android.view.View;

import com.vallador.model.IQIYIBean;
import com.vallador.ui.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NotCommonDistributeState implements DistrubuteState {
    @Override
    public void forword(IQIYIBean iqiyiBean, Context context) {
        String no_right_distrubution = "您还不是示例联盟经销商无法观看视频";
        new AlertDialog(context).builder()
                .setTitle("温馨提示")
                .setMsg(no_right_distrubution)
                .setNegativeButton("知道了", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
    }
}
