/*
 * Shows one CRM follow-up record passed in by the caller and lets the user edit or delete it.
 * initVariables reads the record, its list position and the fromfollow flag from the Intent, and
 * initViews fills the type, date and remark views from them. Editing starts AddLog for a result
 * and echoes the returned values back to this screen's caller with result code 12. A confirmed
 * delete sends a request and, on success, returns the position with result code 4 or 5 depending
 * on fromfollow before closing.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorLog;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ConvertHelp;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogActivity extends NavigationActivity {


    private ValladorLog valladorLog;
    private TextView tv_follow_style;
    private TextView tv_follow_time;
    private TextView tv_remark;
    private TextView tv_buy_product;
    private TextView tv_gain;
    /**
     * Index of this record in the caller's list, or -1 when the extra is absent. It goes into
     * every result Intent so the caller can update or remove that row.
     */
    private int position;
    private LoadWindow loadWindow;
    /**
     * Chooses the delete result code: 4 when true, 5 otherwise.
     */
    private boolean fromfollow;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_log);
        setSwipeBackEnable(false);
        isShowToast = false;
        loadWindow = new LoadWindow(mContext);
        // This extra is required, because initViews reads valladorLog without a null check.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("leadsId") != null) {
            valladorLog = (ValladorLog) getIntent().getExtras().getSerializable("leadsId");
        }
        if (getIntent().getExtras() != null) {
            // When there are no extras at all, position keeps its field default of 0 rather than
            // -1.
            position = getIntent().getIntExtra("position",-1);
        }
        // Defaults to false when the extra is missing, which selects result code 5 after a delete.
        fromfollow = getIntent().getBooleanExtra("fromfollow",false);

    }

    @Override
    protected void initViews() {
        setTitle();

        tv_follow_style = (TextView) findViewById(R.id.tv_follow_style);
        tv_follow_time = (TextView) findViewById(R.id.tv_follow_time);
        tv_remark = (TextView) findViewById(R.id.tv_remark);

        findViewById(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                dialog.builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("删除后数据无法恢复，请谨慎操作")
                        .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                                .OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Delete is requested only when the device reports a network
                                // connection. Otherwise nothing is sent and no prompt appears.
                                if (DeviceHelper.getNetworkStatus(mContext)) {
                                    ConnectionManager.getInstance().requesteleteById(valladorLog.getId(), true,
                                            networkProcess, loadWindow);
                                }
                            }
                        })
                        .show();
                dialog.setCanceledOnTouchOutside(true);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // a leading digit means the type is a dictionary code that needs converting to its name
        tv_follow_style.setText(Character.isDigit(valladorLog.getLeadsType().charAt(0))
                ? ConvertHelp.convertSingleCodeToName("crm_follow", valladorLog.getLeadsType(), mContext)
                : valladorLog.getLeadsType());
        tv_remark.setText(valladorLog.getLeadsDesc());
        // leadsDate is parsed as a millisecond timestamp string and shown as year-month-day in the
        // device's time zone. A non-numeric value makes Long.valueOf throw NumberFormatException.
        tv_follow_time.setText(new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(Long.valueOf(valladorLog.getLeadsDate()))));

    }

    private void setTitle() {
        registerHeadComponent("跟进详情", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "编辑", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The edit screen receives the texts currently on screen, so after an earlier edit
                // it starts from the edited values, not from the original record.
                Intent intent = new Intent(mContext, AddLog.class);
                intent.putExtra("followStyle", tv_follow_style.getText().toString());
                intent.putExtra("followDate", tv_follow_time.getText().toString());
                intent.putExtra("followDesc", tv_remark.getText().toString());
                intent.putExtra("id", valladorLog.getId());
                startActivityForResult(intent, 0);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request shows this failure prompt.
        loadWindow.setFailedPrompt("更新失败");
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the delete command closes the screen. The result is set at once, and finish is
        // delayed 1500 ms so the success prompt stays visible.
        if (response.getCommand() == "crm_leads/1.5.0/deleteById") {
            loadWindow.setSuccessPrompt("更新成功");
            Intent intent = new Intent();
            intent.putExtra("position",position);
            if (fromfollow) {
                setResult(4,intent);
            } else {
                setResult(5,intent);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is treated as a saved edit, whatever the request or result code. A
        // return without data leaves the screen unchanged.
        if (data != null) {
            String followStyle = data.getStringExtra("followStyle");
            String followDate = data.getStringExtra("followDate");
            String followDesc = data.getStringExtra("followDesc");
            tv_follow_style.setText(followStyle);
            tv_follow_time.setText(followDate);
            tv_remark.setText(followDesc);

            Intent intent = new Intent();
            // The returned ValladorLog carries only the description, type and date; its id is not
            // set here. followDate is the formatted date text, not the millisecond value that
            // initViews parses.
            ValladorLog mValladorLog = new ValladorLog();
            mValladorLog.setLeadsDesc(followDesc);
            mValladorLog.setLeadsType(followStyle);
            mValladorLog.setLeadsDate(followDate);
            intent.putExtra("mValladorLog",mValladorLog);
            intent.putExtra("position",position);
            setResult(12,intent);
        }
    }

}
