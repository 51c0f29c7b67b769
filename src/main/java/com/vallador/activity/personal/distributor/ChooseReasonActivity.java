/*
 * Lets the user pick one or more listed reasons and submit them, joined into a single string, for
 * the distributor whose id came in the launching intent. loadData reads the intent extras.
 * initViews looks up the seven reason views and orders them in tvSelections. initEvents then
 * attaches toggle listeners to those views, so it needs initViews to have run first. Each tap
 * keeps a view's selected state and its flag in selections in step. The header's submit button
 * joins the labels of the flagged views and sends them through ConnectionManager. onNetworkAction
 * shows the reply message and returns to ExamineListActivity.
 */
package com.vallador.activity.personal.distributor;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ChooseReasonActivity extends NavigationActivity {


    /**
     * Indexed by the values getSelectionsPosition returns, so only indices 0 to 6 are ever written
     * by the shown code; true at index i means the reason in tvSelections[i] is currently picked.
     */
    private boolean[] selections = {false, false, false, false, false, false, false, false, false, false};
    private TextView tv_level_error;
    private TextView tv_wx_error;
    private TextView tv_phone_error;
    private TextView tv_wx_img_error;
    private TextView tv_wx_fuzzy;
    private TextView tv_no_know;
    private TextView tv_other;

    private Button btn_header_right;


    private boolean isReset;
    private String mDistId;

    private TextView[] tvSelections;


    @Override
    protected void initVariables() {

        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);

        setContentView(R.layout.activity_choose_reason);

        StatusBarUtil.setContentLayoutParamsOfTop(this);

        setSwipeBackEnable(false);


    }

    @Override
    protected void loadData() {

        // The id is passed unchanged as the distributor id of the submit request; getStringExtra
        // yields null when the extra is absent.
        mDistId = getIntent().getStringExtra("id");
        isReset = getIntent().getBooleanExtra("isReset", false);

    }


    @Override
    protected void initViews() {

        setTitle();

        btn_header_right = (Button) findViewById(R.id.btn_header_right);

        tv_level_error = (TextView) findViewById(R.id.tv_level_error);
        tv_wx_error = (TextView) findViewById(R.id.tv_wx_error);
        tv_phone_error = (TextView) findViewById(R.id.tv_phone_error);
        tv_wx_img_error = (TextView) findViewById(R.id.tv_wx_img_error);
        tv_wx_fuzzy = (TextView) findViewById(R.id.tv_wx_fuzzy);
        tv_no_know = (TextView) findViewById(R.id.tv_no_know);
        tv_other = (TextView) findViewById(R.id.tv_other);

        // The array order must match the indices in getSelectionsPosition, because the submit
        // handler reads the label for a true flag at i from tvSelections[i].
        tvSelections = new TextView[]{
                tv_level_error,
                tv_wx_error,
                tv_phone_error,
                tv_wx_img_error,
                tv_wx_fuzzy,
                tv_no_know,
                tv_other
        };


    }


    @Override
    protected void initEvents() {

        setTextClick(tv_level_error);
        setTextClick(tv_wx_error);
        setTextClick(tv_phone_error);
        setTextClick(tv_wx_img_error);
        setTextClick(tv_wx_fuzzy);
        setTextClick(tv_no_know);
        setTextClick(tv_other);

    }


    /**
     * Installs a toggle on one reason view: each tap flips its selected state, its flag and its
     * colours together, then re-checks whether any reason is still picked.
     */
    private void setTextClick(final TextView tv) {


        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's own selected state decides the toggle direction, and the flag is
                // written to match, so the two stay in step as long as only this listener changes
                // them.
                if (view.isSelected()) {

                    selections[getSelectionsPosition(view)] = false;
                    view.setSelected(false);
                    tv.setTextColor(getResources().getColor(R.color.text_color));
                    tv.setBackgroundResource(R.drawable.corner_3_trans_line_stroke);
                } else {
                    selections[getSelectionsPosition(view)] = true;
                    view.setSelected(true);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setBackgroundResource(R.drawable.corner_3_voilet);

                }
                boolean hasButtonSelection = false;
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i]) {
                        hasButtonSelection = true;
                    }
                }

                // The submit text is dimmed only when the last picked reason is cleared; selecting
                // a reason does not change its colour here.
                if (!hasButtonSelection) {
                    btn_header_right.setTextColor(Color.parseColor("#66999999"));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });


    }


    private void setTitle() {

        // The submit handler builds the reason text from the flags, so nothing is sent until at
        // least one reason is picked; otherwise a toast asks the user to choose one.
        registerHeadComponent("选择原因", 0, null, 0, null, "提交", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Example: with flags 0 and 2 set, the buffer becomes label0、label2、 and the
                // trailing separator is then removed, leaving label0、label2.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i]) {
                        stringBuffer.append(tvSelections[i].getText().toString() + "、");
                    }
                }

                if (stringBuffer.length() > 0) {
                    // drop the trailing separator
                    stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                    // The load window is handed to the request together with networkProcess, which
                    // the request call uses.
                    LoadWindow loadWindow = new LoadWindow(mContext);
                    loadWindow.setPromptMessage("正在处理");
                    ConnectionManager.getInstance().
                            applyMciroAuthFail(mContext, mDistId, stringBuffer.toString(), false, networkProcess, loadWindow);


                } else {
                    Util.showToast(mContext, "请至少选择一个审核不通过的原因");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        changeCommonHeaderBlack();

    }


    /**
     * Maps a reason view's id to its index in selections and tvSelections; any id not listed falls
     * through and yields 0.
     */
    private int getSelectionsPosition(View view) {

        int position = 0;

        switch (view.getId()) {
            case R.id.tv_level_error:
                position = 0;
                break;
            case R.id.tv_wx_error:
                position = 1;
                break;
            case R.id.tv_phone_error:
                position = 2;
                break;
            case R.id.tv_wx_img_error:
                position = 3;
                break;
            case R.id.tv_wx_fuzzy:
                position = 4;
                break;
            case R.id.tv_no_know:
                position = 5;
                break;
            case R.id.tv_other:
                position = 6;
                break;
        }


        return position;

    }


    /**
     * After the base handling, the server's message is shown, and AppManager is asked to go back
     * to ExamineListActivity.
     */
    @Override
    protected void onNetworkAction(Response<?> rsp) {
        super.onNetworkAction(rsp);


        Util.showToast(mContext, rsp.getMsg());
        AppManager.getInstance().backTargetActivity(ExamineListActivity.class);

    }
}
