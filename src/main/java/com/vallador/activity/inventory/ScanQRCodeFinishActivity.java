/*
 * Shows the scanned products passed in the "infos" extra as a list and lets the user either back
 * out or confirm them. Two intent flags set the behaviour. With "isTrace" the title changes and
 * the notice, detail text and bottom buttons are hidden, leaving a read-only list. With
 * "isScanFinish" both buttons hand the list back to the caller through setResult and close.
 * Without it, confirming joins the scanned code ids into one comma-separated string and sends it
 * to ConnectionManager.codeRegister, and a reply for that command opens ScanInputFinishActivity.
 * initViews reads flags that initVariables sets, so initVariables must run first.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.adapter.ScanProductAdapter;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.net.ConnectionManager;
import com.melvetix.utils.ClickFilter;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ScanQRCodeFinishActivity extends NavigationActivity implements View.OnClickListener {

    private TextView tv_refuse, tv_agree;
    private RecyclerView rv;
    private ScanProductAdapter adapter;
    ArrayList<ScanProductInfo> mSelectScanProductInfos = new ArrayList<>();
    private String title = "商品录入";
    private ArrayList<ScanProductInfo> infos;
    private boolean isTrace;
    private LinearLayout ll_bottom_button;
    /**
     * Collects the QR codes of every product when the refuse button is pressed in isScanFinish
     * mode, and is returned under "mSelectedList".
     */
    ArrayList<QRcodeInfo> mSelectedList = new ArrayList<>();
    private boolean isScanFinish;
    /**
     * ids and list are both rebuilt by confirmCodeRegister: list holds the non-empty code ids, and
     * ids is their comma-joined form sent to the server.
     */
    private String ids = "";
    private List<String> list = new ArrayList<>();
    private LinearLayout ll_notify;
    private TextView tv_input_detail;

    @Override
    protected void initVariables() {
        super.initVariables();

        isShowToast = false;
        setSwipeBackEnable(false);

        setContentView(R.layout.activity_scan_qrcode_finish);
        // Unchecked cast. initViews and onClick iterate infos without a null check, so the caller
        // must supply an ArrayList of ScanProductInfo under "infos".
        infos = (ArrayList<ScanProductInfo>) getIntent().getSerializableExtra("infos");
        isTrace = getIntent().getBooleanExtra("isTrace", false);
        isScanFinish = getIntent().getBooleanExtra("isScanFinish", false);

    }

    @Override
    protected void initViews() {

        // The title field is switched before setTitle runs because registerHeadComponent reads it
        // there.
        if (isTrace) {
            title = "防伪信息";
        }
        setTitle();
        changeCommonHeader();
        ll_bottom_button = findViewById(R.id.ll_bottom_button);
        ll_notify = findViewById(R.id.ll_notify);
        tv_input_detail = findViewById(R.id.tv_input_detail);
        rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new ScanProductAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(infos);
        adapter.notifyDataSetChanged();

        tv_refuse = findViewById(R.id.tv_refuse);
        tv_agree = findViewById(R.id.tv_agree);
        // In trace mode only the list stays visible, so neither button can be reached.
        if (isTrace) {
            ll_notify.setVisibility(View.GONE);
            tv_input_detail.setVisibility(View.GONE);
            ll_bottom_button.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initEvents() {
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refuse:
                // Flattens the codes of every product into mSelectedList and returns them together
                // with infos under result code 107.
                if (isScanFinish) {
                    Intent intent1 = new Intent();
                    for (int i = 0; i < infos.size(); i++) {
                        ArrayList<QRcodeInfo> qRcodeInfo = infos.get(i).getqRcodeInfo();
                        mSelectedList.addAll(qRcodeInfo);
                    }

                    intent1.putExtra("mSelectedList", mSelectedList);
                    intent1.putExtra("mSelectScanProductInfos", infos);
                    setResult(107, intent1);
                    finish();

                } else {

                    // Without isScanFinish, sets the static AppConstans.MyUse.isReEnter flag
                    // before closing. The header back button does the same.
                    AppConstans.MyUse.isReEnter = true;
                    finish();
                }

                break;
            case R.id.tv_agree:
                // When ClickFilter.filter returns false the tap is dropped. The click is still
                // tracked here because the early return skips the tracking call at the end of
                // onClick.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (isScanFinish) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("mSelectScanProductInfos", infos);
                    setResult(106, intent1);
                    finish();
                } else {
                    // Clears the previous list and ids so that a second tap does not append the
                    // ids again to the earlier string.
                    list.clear();
                    ids = "";
                    confirmCodeRegister();
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setTitle() {
        View.OnClickListener ocLeft = new View.OnClickListener() { //左
            @Override
            public void onClick(View v) {

                // In isScanFinish mode the back button returns result code 106 with no data,
                // unlike the refuse button, which returns 107 with the code lists.
                if (isScanFinish) {
                    setResult(106);
                    finish();

                } else {

                    AppConstans.MyUse.isReEnter = true;

                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };


        registerHeadComponent(title, 0, "返回", R.drawable.ico_back, ocLeft, "", 0, null);
    }

    //保存并提交
    private void confirmCodeRegister() {
        // Walks every QR code of every product and keeps each id for which StringHelper.isNull is
        // false. For example, codes with ids "7", "9" and "" give the list [7, 9].
        for (int i = 0; i < infos.size(); i++) {
            ArrayList<QRcodeInfo> qRcodeInfos = infos.get(i).getqRcodeInfo();
            for (int i1 = 0; i1 < qRcodeInfos.size(); i1++) {
                if (!StringHelper.isNull(qRcodeInfos.get(i1).getId()))
                    list.add(qRcodeInfos.get(i1).getId());
            }
        }
        // Only the last element is appended without a trailing comma, so [7, 9] becomes "7,9". An
        // empty list leaves ids as the empty string set before the call.
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                ids = ids + list.get(i);
            } else {
                ids = ids + list.get(i) + ",";
            }
        }


        // The result comes back asynchronously through networkProcess to onNetworkAction or
        // onRequestFaildAction.
        ConnectionManager.getInstance().codeRegister(mContext, ids, true, networkProcess);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Only the codeRegister command is handled. This screen stays open beneath
        // ScanInputFinishActivity.
        if ("/storeStock/2.9.42/codeRegister".equals(response.getCommand())) {
            startActivity(new Intent(mContext, ScanInputFinishActivity.class));
        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }
}
