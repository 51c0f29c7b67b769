/*
 * Pop-up built on BasePopupWindow from answer_quetion_pop. The views are looked up in
 * onViewCreated and then filled by bindView, so bindView only works after the content view exists;
 * setmConfirmInterface can be called at any time. Both buttons share one click handler, which
 * tells them apart by view id.
 */
package com.vallador.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallador.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Home-page activity pop-up: a title, a text and a picture. The confirm button tells the caller's
 * ConfirmInterface and closes it; the close button only closes it.
 */
public class AnswerQuetionPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_content;
    private ImageView iv_image;
    /**
     * May stay null, in which case the confirm button just closes the pop-up.
     */
    private ConfirmInterface mConfirmInterface;

    public interface ConfirmInterface {
        void confirm();
    }

    public AnswerQuetionPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.answer_quetion_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_image = findViewById(R.id.iv_image);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /** Shows the texts; a picture is loaded only when an address is given. */
    public AnswerQuetionPop bindView(String title, String text, String image) {
        tv_title.setText(title);
        tv_content.setText(text);
        if (image != null && image.length() > 0) {
            iv_image.setVisibility(View.VISIBLE);
            // Glide loads the picture in the background and puts it into iv_image when it arrives.
            Glide.with(getContext()).load(image).into(iv_image);
        } else {
            iv_image.setVisibility(View.GONE);
        }
        return this;
    }

    public AnswerQuetionPop setmConfirmInterface(ConfirmInterface confirmInterface) {
        mConfirmInterface = confirmInterface;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button calls back, and only when an interface is set; the close button
        // goes straight to dismiss.
        if (v.getId() == R.id.tv_confirm && mConfirmInterface != null) {
            mConfirmInterface.confirm();
        }
        dismiss();
        // Reports the click to Sensors Analytics after the pop-up is closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
