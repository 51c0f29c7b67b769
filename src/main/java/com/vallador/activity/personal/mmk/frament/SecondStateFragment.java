/*
 * Drives the second training stage screen: it requests the user's exercise progress, shows
 * completed and remaining days, and decides whether the start button is visible. A start click
 * checks the Bluetooth connection and the machine type, then requests past exercise records.
 * onNetworkAction sends the progress response to the display logic and any other response to
 * eightHourLimite, which opens the training activity only when enough time has passed since the
 * latest recorded end. The fields seq, seqDays and treated carry the last progress response over
 * to the training launch.
 */
package com.vallador.activity.personal.mmk.frament;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.ExerciseScheduleDTO;
import com.vallador.activity.personal.mmk.Bean.GetModeInfoDTO;
import com.vallador.activity.personal.mmk.Bean.ListMessageDTO;
import com.vallador.activity.personal.mmk.DialogUtils;
import com.vallador.activity.personal.mmk.StateTrainingActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.service.BleService;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.MyDateHelp;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.parse.Response;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SecondStateFragment extends BaseFragment {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;

    @BindView(R.id.tv_finish_train_count)
    TextView tv_finish_train_count;

    @BindView(R.id.tv_train_total_count)
    TextView tv_train_total_count;

    @BindView(R.id.pb_apparatus_first_state)
    ProgressBar pb_apparatus_first_state;

    @BindView(R.id.tv_train_count)
    TextView tv_train_count;

    @BindView(R.id.ll_btn_start)
    LinearLayout ll_btn_start;

    @BindView(R.id.ll_btn_close)
    LinearLayout ll_btn_close;

    private boolean treated;        //是否已完成本阶段训练
    private Integer seq;            //阶段
    private Integer seqDays;        //阶段中的天数

    /**
     * treated starts false and becomes true only after a progress response shows this stage is
     * done; it is then passed on to the training activity.
     */
    public SecondStateFragment() {
        treated = false;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_second_state;
    }

    @Override
    protected void init() {
        mTitleBar.setTitle(R.string.second_state_text);
        // The start button stays hidden until a progress response allows it.
        showStop();
    }

    private void showStop() {
        ll_btn_close.setVisibility(View.VISIBLE);
        ll_btn_start.setVisibility(View.GONE);
    }

    /**
     * Requests progress; the reply comes back through the host's networkProcess, and the cast
     * requires the host activity to be a BaseActivity.
     */
    public void getData() {
        ConnectionManager.getInstance().getExerciseInfo(getActivity(), "PDJ"
                , true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
    }

    /**
     * Writes the completed and remaining day counts into the two text views; for example
     * showDetil(4, 2) shows 4 days done and 2 still to go.
     */
    private void showDetil(int yet, int count) {
        String years1 = "已经完成" + yet + "天";
        tv_finish_train_count.setText(years1);
        String years2 = "还需要坚持训练" + count + "天";
        tv_train_total_count.setText(years2);
    }


    private void showStart() {
        ll_btn_start.setVisibility(View.VISIBLE);
        ll_btn_close.setVisibility(View.GONE);

    }

    /**
     * Takes the latest end time among the records and compares its gap to the current time, in
     * milliseconds, against MyDateHelp.NPY_XL_TIME. A null or empty list opens training at once,
     * and a failed parse of the current time does nothing.
     */
    private void eightHourLimite(ListMessageDTO bean) {
        long time;
        if (bean.getList() != null && bean.getList().size() != 0) {
            long latestTime = 0;
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < bean.getList().size(); i++) {
                String end = bean.getList().get(i).getEnd();
                Date date = null;
                try {
                    // Null or unparseable end strings are skipped; if none of them parse,
                    // latestTime stays 0 and the gap is measured from the epoch.
                    if (end != null)
                        date = formatter.parse(end);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null && latestTime < date.getTime())
                    latestTime = date.getTime();
            }
            final String nowTime = getNowTime();
            Date date1;
            try {
                // The current time is formatted and parsed again, which drops milliseconds, so
                // both sides compare at second resolution; a latest end of 08:00:00 and a current
                // time of 17:30:00 give 34,200,000 ms.
                date1 = formatter.parse(nowTime);
                time = date1.getTime() - latestTime;
                if (time > MyDateHelp.NPY_XL_TIME) {
                    showTrainingActivity();
                } else {
                    DialogUtils.crateDialogForPrompt(getActivity(), "连续锻炼间隔时间是8小时，先休息一下再来吧!");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            showTrainingActivity();
        }
    }

    @OnClick({R.id.ll_btn_start})
    void onClick(View v) {
        // The checks run in order: Bluetooth must be connected, type "30" gets the not-supported
        // dialog, an empty type gets an error toast, and any other type fetches records, whose
        // response reaches eightHourLimite.
        if (v.getId() == R.id.ll_btn_start) {
            String type = ValladorApplication.readMachineType();
            if (BleService.isConnected()) {
                if ("30".equals(type)) {
                    showNotSupport();
                } else if (StringUtils.isEmpty(type)) {
                    ToastTool.showNormalLong(getContext(), R.string.error_device_message);
                } else {
                    //begin train find records
                    findExRecord();
                }
            } else {
                ToastTool.showNormalLong(getContext(), "蓝牙未连接");
            }
        }
    }

    private String getNowTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }

    private void findExRecord() {
        ConnectionManager.getInstance().findExercise(getActivity(), "PDJ", true
                , ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
    }

    private void showNotSupport() {
        DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
    }


    //开始第二阶段训练
    private void showTrainingActivity() {
        // Fixed timing and count extras for both sets are passed along with treated; request code
        // 10001 is matched in onActivityResult.
        Intent intent = new Intent(getContext(), StateTrainingActivity.class);
        intent.putExtra("title", "第二阶段");
        intent.putExtra("shrink", 3);
        intent.putExtra("relax", 6);
        intent.putExtra("count", 40);
        intent.putExtra("alltime", 360);
        intent.putExtra("treated", treated);
        intent.putExtra("shrink2", 1);
        intent.putExtra("relax2", 1);
        intent.putExtra("rest2", 5);
        intent.putExtra("count2", 40);
        intent.putExtra("alltime2", 280);
        startActivityForResult(intent, 10001);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10002 from this launch shows the next-stage hint; all other results are
        // ignored.
        if (requestCode == 10001 && resultCode == 10002) {
            ToastTool.showNormalShort(getContext(), "向左进入下一阶段训练");
        }
    }

    /**
     * 网络请求成功
     *
     * @param response
     */
    public void onNetworkAction(Response<?> response) {
        // Progress responses are recognised by their command; every other response is treated as
        // the record list for the time-gap check.
        if (response.getCommand() == "/npy_exercise/2.6.0/getExerciseInfo") {
            GetModeInfoDTO bean = (GetModeInfoDTO) response.getContent();
            if (bean != null) {
                if (bean.getSeq() != null) {
                    seq = bean.getSeq();
                    seqDays = bean.getSeqDays();
                    if (seq != 0) {
                        //显示 已预训练 天数
                        if (seq == 1) {
                            tv_train_count.setText("已经训练" + Integer.valueOf(seqDays) + "天");
                            pb_apparatus_first_state.setProgress(seqDays);
                        } else {
                            // Counts 3 days for stage 1 and 6 for each finished stage from 2 on,
                            // plus the current stage's days; seq 3 with seqDays 2 gives 3 + 6 + 2
                            // = 11, and seq 2 with seqDays 4 gives 7.
                            tv_train_count.setText("已经训练" + Integer.valueOf(3 + (seq - 2) * 6 + seqDays) + "天");
                            pb_apparatus_first_state.setProgress(Integer.valueOf(3 + (seq - 2) * 6 + seqDays));
                        }
                    }
                    // Stage 0 or 1 keeps the button hidden unless stage 1 has reached 3 days.
                    // Stage 2 shows what is left of 6 days and sets treated only past 6, so at
                    // exactly 6 it shows 6 done and 0 left while treated stays false. Any later
                    // stage is shown as finished.
                    if (seq < 2) {
                        //未完成预训练阶段
                        showStop();
                        showDetil(0, 6);
                        if (seq == 1 && seqDays >= 3) {
                            showStart();
                            showDetil(0, 6);
                        }
                    } else if (seq == 2) {
                        showStart();
                        if (seqDays <= 6) {
                            showDetil(seqDays, 6 - seqDays);
                        } else if (seqDays > 6) {
                            showDetil(6, 0);
                            treated = true;
                        }
                    } else if (seq > 2) {
                        showStart();
                        showDetil(6, 0);
                        treated = true;
                    }
                } else {
                    //初始化
                    showStop();
                    showDetil(0, 6);
                }
            }
        } else {
            ListMessageDTO mDto = (ListMessageDTO) response.getContent();
            eightHourLimite(mDto);
        }
    }
}
