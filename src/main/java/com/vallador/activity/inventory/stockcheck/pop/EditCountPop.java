/*
 * Popup that asks for a quantity under a title line and passes the trimmed text to a listener on
 * confirm. Callers construct it, set the listener and call bindView before showing it. bindView
 * looks up the views and wires both buttons.
 */
package com.vallador.activity.inventory.stockcheck.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import razerdp.basepopup.BasePopupWindow;

/**
 * Function : 输入数量弹窗
 */

public class EditCountPop extends BasePopupWindow {

    private Context mContext;
    private TextView tv_title;
    private EditText et_content;
    private ConfirmListener mConfirmListener;

    public EditCountPop(Context context) {
        super(context);
        mContext = context;
    }


    public EditCountPop setConfirmListener(ConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.edit_count_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }

    /**
     * Must be called after construction, since it finds its views in the created content.
     */
    public EditCountPop bindView(String data) {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(data);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and keeps the popup open. The text
                // is passed on unparsed, so the listener must cope with non-numeric input. With no
                // listener set, confirm neither calls back nor dismisses.
                String editContent = et_content.getText().toString().trim();
                if (StringHelper.isNull(editContent)) {
                    Util.showToast(mContext, "数量不能为空");
                    return;
                }
                if (mConfirmListener != null) {
                    mConfirmListener.confirm(editContent);
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * 回调
     */
    public interface ConfirmListener {
        void confirm(String conent);
    }
}
