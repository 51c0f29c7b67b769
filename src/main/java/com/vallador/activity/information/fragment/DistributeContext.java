/*
 * Holds the current distribution state, starting as NotCommonDistributeState, and hands forward()
 * to that state's forword, so replacing the state through setmDistrubuteState changes how a bean
 * is forwarded.
 */
package com.vallador.activity.information.fragment;

import android.content.Context;

import com.vallador.model.IQIYIBean;

/**
 * 分发任务上下文
 */

public class DistributeContext {

    DistrubuteState mDistrubuteState = new NotCommonDistributeState();

    public DistrubuteState mDistrubuteState() {
        return mDistrubuteState;
    }

    public void setmDistrubuteState(DistrubuteState mDistrubuteState) {
        this.mDistrubuteState = mDistrubuteState;
    }

    public void forward(IQIYIBean iqiyiBean, Context context) {

        mDistrubuteState.forword(iqiyiBean,context);
    }
}
