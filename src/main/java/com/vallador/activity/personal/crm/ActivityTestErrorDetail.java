/*
 * Shows one wrongly answered test question from the TestBean extra "errorTestBean". The title gets
 * a bordered label in front, options A–D are read from its optionjson into a list, and the row of
 * the recorded wrong answer gets an error icon. formatAnswer turns answer letters into row
 * indices. The marking is posted to the ListView so it runs once the rows exist.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.TestListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.TestBean;
import com.vallador.ui.simplifyspan.SimplifySpanBuild;
import com.vallador.ui.simplifyspan.unit.SpecialLabelUnit;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTestErrorDetail extends NavigationActivity {

    private ArrayList<String> mDatas;
    private TestBean errorTestBean;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.item_viewpager_test);
        setSwipeBackEnable(false);
        mDatas = new ArrayList<>();
        Intent intent = getIntent();
        // The bean is read once here; initViews dereferences it without checking for null.
        errorTestBean = (TestBean) intent.getSerializableExtra("errorTestBean");
    }

    @Override
    protected void initViews() {
        setTitle();
        final ListView lv_test = (ListView) findViewById(R.id.lv_test);
        TextView tv_test_type = (TextView) findViewById(R.id.tv_test_type);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(mContext);
        SpecialLabelUnit specialLabelUnit = new SpecialLabelUnit("单选题", Color.parseColor("#993399"), DeviceHelper.dip2px(mContext, 15), 0)
                .showBorder(Color.parseColor("#993399"), 2).setPadding(10).setGravity(SpecialLabelUnit.GRAVITY_CENTER);
        simplifySpanBuild.append(specialLabelUnit);
        simplifySpanBuild.append("\u3000" + errorTestBean.getTitle());
        tv_test_type.setText(simplifySpanBuild.build());


        try {
            // Options are read in the order A to D, and empty values are skipped, which moves
            // later options up a row. getString throws when a key is missing, which stops the
            // reading: JSON without "C" yields only A and B.
            JSONObject jsonObject = new JSONObject(errorTestBean.getOptionjson());
            if (!StringHelper.isNull(jsonObject.getString("A"))) {
                mDatas.add(jsonObject.getString("A"));
            }
            if (!StringHelper.isNull(jsonObject.getString("B"))) {
                mDatas.add(jsonObject.getString("B"));
            }
            if (!StringHelper.isNull(jsonObject.getString("C"))) {
                mDatas.add(jsonObject.getString("C"));
            }
            if (!StringHelper.isNull(jsonObject.getString("D"))) {
                mDatas.add(jsonObject.getString("D"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lv_test.setAdapter(new TestListAdapter(mContext, mDatas));
        String correctvalue = errorTestBean.getCorrectvalue();
        String errorAnswer = errorTestBean.getErrorAnswer();
        // Letters from A to F map to 0–5, and anything else maps to -1.
        final int formatAnswer = formatAnswer(correctvalue);
        final int formatAnswer2 = formatAnswer(errorAnswer);
        int childCount = lv_test.getChildCount();
        // Runs after layout so the list's child views exist. It marks only when exactly four rows
        // are present, and puts icon_error on the first child, an ImageView, of the wrong answer's
        // row.
        lv_test.post(new Runnable() {
            public void run() {
                if (4 == lv_test.getChildCount()) {
                    LinearLayout      childAt = (LinearLayout) lv_test.getChildAt(formatAnswer);
                    LinearLayout childAt2 = (LinearLayout) lv_test.getChildAt(formatAnswer2);
                    int i = childAt.getChildCount();
                    ImageView childAt1 = (ImageView) childAt.getChildAt(0);
                    ImageView childAt3 = (ImageView) childAt2.getChildAt(0);
                    childAt3.setBackgroundResource(R.drawable.icon_error);
                }
            }
        });


    }

    private void setTitle() {
        View.OnClickListener rightBtnOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("错题详情", 0, "", 0, rightBtnOnClickListener, "", 0, null);
        header.setRightColor(3);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {

    }

    /**
     * Maps an answer letter to a list row, for example "C" to 2. A switch on a null String throws
     * NullPointerException.
     */
    private int formatAnswer(String textAnwser) {
        int anwserPosition = -1;
        switch (textAnwser) {
            case "A":
                anwserPosition = 0;
                break;
            case "B":
                anwserPosition = 1;
                break;
            case "C":
                anwserPosition = 2;
                break;
            case "D":
                anwserPosition = 3;
                break;
            case "E":
                anwserPosition = 4;
                break;
            case "F":
                anwserPosition = 5;
                break;
        }
        return anwserPosition;
    }
}
