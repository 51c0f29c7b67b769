/*
 * Shows the apparatus training entry page. Its only behaviour is a start button that opens
 * ApparatusStateTreatmentActivity.
 */
package com.vallador.activity.personal.mmk.frament;

import android.content.Intent;
import android.view.View;

import com.vallador.R;
import com.vallador.activity.personal.mmk.ApparatusStateTreatmentActivity;

/**
 * 器械训练页：开始按钮打开六个阶段的器械训练（ApparatusStateTreatmentActivity）。
 */
public class ApparatusFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_apparatus;
    }

    @Override
    protected void init() {
        // The button is found in mView directly, not through a binding class. Each click starts a
        // new activity with no extras.
        mView.findViewById(R.id.ll_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ApparatusStateTreatmentActivity.class));
            }
        });
    }
}
