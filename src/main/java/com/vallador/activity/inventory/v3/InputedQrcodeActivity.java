/*
 * Lists the QR codes passed in through the "qRcodeInfos" intent extra, grouped by the member each
 * code is bound to. initViews walks the list once. Each code is filed under 未绑定 when it has no
 * member id, under 本人 when its member id equals the logged-in member's, and otherwise under the
 * raw member id. Each group then becomes an InputedQrcodeSortBean for InputedQrcodeListAdapter.
 * Network callbacks and clicks reach only the base class and click tracking.
 */
package com.vallador.activity.inventory.v3;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.model.InputedQrcodeSortBean;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.adapter.InputedQrcodeListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class InputedQrcodeActivity extends NavigationActivity implements View.OnClickListener {

    int currentPosition = 0;

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        // Every click is tracked, since no case handles any id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 请求的网络状态
     *
     * @param response 网络响应对象
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        String command = response.getCommand();
    }


    /**
     * 请求失败的状态回调
     *
     * @param response 网络响应对象
     */
    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        String command = response.getCommand();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        this.isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_inputed_qrcode);
    }

    @Override
    protected void initViews() {
        // Registers the header with its title and back button before the list is built.
        setTitle();
        changeCommonHeader();
        // The logged-in member's id decides which codes fall under 本人.
        String memberId = ValladorApplication.getMember(mContext).getId();
        RecyclerView rv_item = findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, ArrayList<QRcodeInfo>> multimap = new HashMap<>();
        // The caller must supply this extra. Without it the cast yields null and the size() call
        // below throws.
        ArrayList<QRcodeInfo> qRcodeInfos = (ArrayList<QRcodeInfo>) getIntent().getSerializableExtra("qRcodeInfos");
        for (int j = 0; j < qRcodeInfos.size(); j++) {
            QRcodeInfo qRcodeInfo = qRcodeInfos.get(j);
            String memberId1 = qRcodeInfo.getMemberId();
            // Example: with codes A (no member), B (the logged-in member), C (member "m2") and D
            // (no member), the groups are 未绑定 [A, D], 本人 [B] and "m2" [C].
            if (StringHelper.isNull(memberId1)) {
                sortData(multimap, qRcodeInfo, "未绑定");
            } else if (memberId1.equals(memberId)) {
                sortData(multimap, qRcodeInfo, "本人");
            } else {
                sortData(multimap, qRcodeInfo, memberId1);
            }
        }
        ArrayList<InputedQrcodeSortBean> inputedQrcodeSortBeans = new ArrayList<>();
        // A HashMap gives no defined key order, so groups appear in hash order. Codes within a
        // group keep their input order.
        Iterator iteratorlist = multimap.keySet().iterator();
        while (iteratorlist.hasNext()) {
            InputedQrcodeSortBean bean = new InputedQrcodeSortBean();
            String key = (String) iteratorlist.next();
            bean.setTitleName(key);
            bean.setCodes(multimap.get(key));
            inputedQrcodeSortBeans.add(bean);
        }

        InputedQrcodeListAdapter adapter = new InputedQrcodeListAdapter(mContext, inputedQrcodeSortBeans);
        rv_item.setAdapter(adapter);
    }

    /**
     * Appends the code to the list already stored under the title, or starts a new one-item list
     * when the title is new.
     */
    private void sortData(HashMap<String, ArrayList<QRcodeInfo>> multimap, QRcodeInfo qRcodeInfo, String title) {
        if (multimap.containsKey(title)) {
            multimap.get(title).add(qRcodeInfo);
        } else {
            ArrayList<QRcodeInfo> qRcodeInfos1 = new ArrayList<>();
            qRcodeInfos1.add(qRcodeInfo);
            multimap.put(title, qRcodeInfos1);
        }
    }

    private void setTitle() {
        //标题变量
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Only the back listener is passed in; the right side gets empty text, no icon and a null
        // listener.
        registerHeadComponent("已录入溯源码", 0, "返回", R.drawable.ico_back, backListener, "", 0, null);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled here beyond the base class.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
