/*
 * Builds a sign-up style empty-state view from a title and an optional description. It then
 * installs that view as the LoadView's custom prompt.
 */
package com.vallador.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.utils.StringHelper;

public class LoadingViewUtils {


    /**
     * 自定义报名页面
     */
    public static void setCustomPromptView(Context mContext, LoadView loadView, String title, String des) {
        View viewSet = View.inflate(mContext, R.layout.item_no_data_sign_up, null);
        TextView title_tv = viewSet.findViewById(R.id.tv_title);
        TextView des_tv = viewSet.findViewById(R.id.tv_des);
        // An empty des leaves the layout's own description text in place, while title is always
        // set.
        if (!StringHelper.isNull(des))
            des_tv.setText(des);
        title_tv.setText(title);
        loadView.setCustomPromptView(viewSet);

    }

}
