/*
 * Shows a selectable list of recovery treatment plans fetched from the server and returns the
 * chosen plan to the caller as an activity result. initVariables sets the layout, binds the views
 * and calls init, which sets up the title bar and adapter and starts the plan request.
 * onNetworkAction builds the plan rows and posts them to the handler, which appends them to the
 * shared datas list that the adapter displays. Each click and the default pre-selection store the
 * plan's name, days, description and interval in a Bundle under "TreatmentPlay" with setResult, so
 * the result set last is what the caller receives when the activity finishes.
 */
package com.vallador.activity.personal.mmk.frament;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AllPlanBean;
import com.vallador.activity.personal.mmk.MMKBaseActivity;
import com.vallador.activity.personal.mmk.adapter.RecoveryTreatmentAdapter;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.title.TitleBar;
import com.ys.module.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecoveryTreatmentActivity extends MMKBaseActivity {

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    RecoveryTreatmentAdapter mAdaper;
    /**
     * Backing list handed to the adapter through setList; it is only changed in place (addAll,
     * setCheck), so the adapter keeps seeing the same instance.
     */
    private List<AllPlanBean.ModelsBean> datas;

    private LoadView mLoadView;
    /**
     * Plan name passed in by the caller; when it is non-empty it decides which fetched plan starts
     * checked, and when it is empty the plan named "常规康复" is checked instead.
     */
    private String modelName;
    int recoveredDay;
    private static final int MODELMESSAGE_CODE = 1000;

    /**
     * Bound to the thread that constructs the activity, so list updates posted from
     * onNetworkAction run on that thread's looper. Rows are appended, so a second successful
     * response adds to the rows already shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MODELMESSAGE_CODE) {
                List<AllPlanBean.ModelsBean> bean = (List<AllPlanBean.ModelsBean>) msg.obj;
                datas.addAll(bean);
                mAdaper.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void initVariables() {
        super.initVariables();
        // The layout must be set before the LoadView lookup and ButterKnife.bind, because both
        // look views up in the content; init runs last because it uses the bound title bar and
        // recycler view.
        setContentView(R.layout.activity_recovery_treatment);
        mLoadView = new LoadView(this, findViewById(R.id.fl_load_mmk2)) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    public void init() {
        mTitleBar.setTitle(R.string.recovery_treatment_text);
        mTitleBar.setRightBtnText("保存");
        mTitleBar.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightImgClick(View view) {
                // The right button only finishes; the result it returns is the one stored last by
                // setData or by the default selection in onNetworkAction.
                finish();
            }
        });
        Intent intent = getIntent();
        String type = intent.getStringExtra("intent_treatmentplay");
        modelName = intent.getStringExtra("modelName");
        LogUtils.e("测试---type---" + type);
        datas = new ArrayList<>();
        mAdaper = new RecoveryTreatmentAdapter(this);
        mAdaper.setList(datas);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdaper);

        getModelsData(type);
        mAdaper.setOnItemClick(new RecoveryTreatmentAdapter.onItemClick() {
            @Override
            public void checkItem(View v, Object obj, int position) {
                // setData runs before the early return, so clicking the row that is already
                // checked still re-stores its result; for any other row the loop checks only the
                // clicked row and unchecks all the others.
                setData(position);
                if (datas.get(position).isCheck()) return;
                for (int i = 0; i < datas.size(); i++) {
                    if (position == i) {
                        datas.get(i).setCheck(true);
                    } else {
                        datas.get(i).setCheck(false);
                    }
                }
                mAdaper.notifyDataSetChanged();
            }

            @Override
            public void itemClick(View v, Object obj, int position) {
                AllPlanBean.ModelsBean modelsBean = (AllPlanBean.ModelsBean) obj;
                Log.d("hhhh", "checkItem: " + modelsBean.getPlanDesc());
                Log.d("hhhh", "checkItem: " + modelsBean.getName());
            }
        });

    }

    /**
     * Packs the plan at position into a Bundle under the same keys as the default selection in
     * onNetworkAction, so the caller reads one format either way; it only sets the result and does
     * not finish the activity.
     */
    private void setData(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("getPlanName", datas.get(position).getName());
        bundle.putInt("getPlanDays", datas.get(position).getUseDay());
        bundle.putString("getPlanDesc", datas.get(position).getPlanDesc());
        bundle.putInt("getIntervalDay", datas.get(position).getIntervalDay());
        intent.putExtra("TreatmentPlay", bundle);
        setResult(RESULT_OK, intent);
    }


    private void getModelsData(String type) {
        ConnectionManager.getInstance().getPlan(mContext, type, true, networkProcess, mLoadView);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        AllPlanBean bean = (AllPlanBean) response.getContent();
        // An empty model list leaves the screen unchanged and sets no result.
        if (bean.getModels().size() == 0) return;
        List<AllPlanBean.ModelsBean> data = new ArrayList<>();
        for (int i = 0; i < bean.getModels().size(); i++) {
            LogUtils.e("测试---size---" + bean.getModels().size());
            AllPlanBean.ModelsBean modelsBean = bean.getModels().get(i);
            int planDays = modelsBean.getUseDay();//需要训练的天数
            // Builds the description from the interval and the total days using integer division;
            // for intervalDay 2 and useDay 15 the count is 15 / 2 = 7, giving "2天1次,整个疗程7次,用时15天".
            modelsBean.setPlanDesc(modelsBean.getIntervalDay() + "天1次,整个疗程" + modelsBean.getUseDay() / modelsBean.getIntervalDay() + "次,用时" + planDays + "天");
            // With a name from the caller, only the exact match is checked and no result is set
            // here; without one, the row named "常规康复" is checked and stored as the result at once,
            // so finishing without any click still returns it.
            if (!StringUtils.isEmpty(modelName)) {
                if (modelName.equals(modelsBean.getName())) {
                    modelsBean.setCheck(true);
                } else {
                    modelsBean.setCheck(false);
                }
            } else {
                if ("常规康复".equals(modelsBean.getName())) {
                    modelsBean.setCheck(true);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("getPlanName", modelsBean.getName());
                    bundle.putInt("getPlanDays", modelsBean.getUseDay());
                    bundle.putString("getPlanDesc", modelsBean.getPlanDesc());
                    bundle.putInt("getIntervalDay", modelsBean.getIntervalDay());
                    intent.putExtra("TreatmentPlay", bundle);
                    setResult(RESULT_OK, intent);
                } else {
                    modelsBean.setCheck(false);
                }
            }
            data.add(modelsBean);
        }

        // The rows go through the handler instead of being added directly, so the list change and
        // notifyDataSetChanged happen together on the handler's thread.
        Message message = Message.obtain();
        message.obj = data;
        message.what = MODELMESSAGE_CODE;
        handler.sendMessage(message);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
