/*
 * Strategy for forwarding an IQIYIBean with a Context, chosen by DistributeContext.
 */
package com.vallador.activity.information.fragment;

import android.content.Context;

import com.vallador.model.IQIYIBean;

/**
 * 具体执行分发权限状态
 */

public interface DistrubuteState {


    void forword(IQIYIBean iqiyiBean, Context context);
}
