/*
 * Runs the fourth-stage training screen with the same start, record and rest-interval flow as the
 * first stage, plus a gate on entry. The start button stays hidden and close shown until
 * getExerciseInfo's reply places the user in stage 4 or later, or at 6 or more days of stage 3.
 * That reply also sets the day count, the progress bar and done/remaining text against a 6-day
 * stage, and sets treated once those 6 days are passed. eightHourLimite launches
 * StateTrainingActivity with the fourth-stage timings only when the latest recorded session ended
 * more than MyDateHelp.NPY_XL_TIME milliseconds ago.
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
import com.lidroid.xutils.util.LogUtils;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The host must be a BaseActivity, because getData and findExRecord cast getActivity() to reach
 * networkProcess.
 */
public class FourthStateFragment extends BaseFragment {

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.ll_btn_start)
    LinearLayout ll_btn_start;
    /**
     * Shown in place of start while the stage is locked; it has no click handler bound.
     */
    @BindView(R.id.ll_btn_close)
    LinearLayout ll_btn_close;
    @BindView(R.id.tv_finish_train_count)
    TextView tv_finish_train_count;
    @BindView(R.id.tv_train_total_count)
    TextView tv_train_total_count;
    @BindView(R.id.pb_apparatus_first_state)
    ProgressBar pb_apparatus_first_state;
    @BindView(R.id.tv_train_count)
    TextView tv_train_count;
    private Integer seq;
    private Integer seqDays;

    /**
     * Sent as the treated extra. It becomes true only for seq above 4, or for seq 4 with more than
     * 6 days, and is never reset here.
     */
    private boolean treated = false;

    @Override
    protected void init() {
        mTitleBar.setTitle(R.string.fourth_state_text);
        // Begins locked, so start cannot be tapped before progress has loaded.
        showStop();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_fourth_state;
    }

    private void showStop() {
        ll_btn_start.setVisibility(View.GONE);
        ll_btn_close.setVisibility(View.VISIBLE);
    }

    private void showStart() {
        ll_btn_start.setVisibility(View.VISIBLE);
        ll_btn_close.setVisibility(View.GONE);
    }

    /**
     * Requests stage progress; onNetworkAction's getExerciseInfo branch decides from it whether
     * start unlocks.
     */
    public void getData() {
        ConnectionManager.getInstance().getExerciseInfo(getActivity(), "PDJ", true,
                ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
    }

    /**
     * Only the two text views change; button visibility is left to showStart and showStop.
     */
    private void showDetil(int finishDay, int leftDays) {
        String alreadyDays = "已经完成" + finishDay + "天";
        tv_finish_train_count.setText(alreadyDays);

        String left = "还需要坚持训练" + leftDays + "天";
        tv_train_total_count.setText(left);
    }

    /**
     * Takes the newest end time among the records and compares the gap to now against
     * MyDateHelp.NPY_XL_TIME. A null or empty list launches directly as a first session.
     */
    private void eightHourLimite(ListMessageDTO listMessageDTO) {
        if (listMessageDTO.getList() != null && listMessageDTO.getList().size() != 0) {
            long maxTime = 0;
            DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Null or unparsable ends are skipped. If none remain, maxTime stays 0 and the gap
            // check passes.
            for (int i = 0; i < listMessageDTO.getList().size(); i++) {
                String endtime = listMessageDTO.getList().get(i).getEnd();
                Date endDate = null;
                try {
                    if (endtime != null)
                        endDate = df2.parse(endtime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (endDate != null && maxTime < endDate.getTime()) {
                    maxTime = endDate.getTime();
                }
            }
            String nowTime = getNowTime();
            try {
                Date nowDate = df2.parse(nowTime);
                // Example: a latest end of 08:00:00 read at 12:30:00 gives 16,200,000 ms. The
                // check is strict, so a gap equal to the threshold shows the rest prompt.
                long timeSlot = nowDate.getTime() - maxTime;
                if (timeSlot > MyDateHelp.NPY_XL_TIME) {
                    showTrainingActivity();
                } else {
                    DialogUtils.crateDialogForPrompt(getActivity(), "连续锻炼间隔时间是8小时，先休息一下再来吧!");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            //首次训练
            showTrainingActivity();
        }
    }

    @OnClick({R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_start:
                String machineType = ValladorApplication.readMachineType();
                // Same order as the first stage: Bluetooth link, then machine type "30", then an
                // empty type. Only the remaining case fetches records.
                if (BleService.isConnected()) {
                    if ("30".equals(machineType)) {
                        showNotSupport();
                    } else {
                        if (StringUtils.isEmpty(machineType)) {
                            ToastTool.showNormalLong(getContext(), R.string.error_device_message);
                        } else {
                            findExRecord();
                        }
                    }
                } else {
                    ToastTool.showNormalLong(getContext(), "蓝牙未连接");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Formatted to whole seconds so that parsing it back in eightHourLimite uses the same pattern
     * as the record end times.
     */
    private String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    private void findExRecord() {
        ConnectionManager.getInstance().findExercise(getActivity(), "PDJ", true,
                ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
    }

    private void showNotSupport() {
        DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
    }

    private void showTrainingActivity() {
        // Each phase's alltime equals its per-repetition time multiplied by count: (10 + 10) × 30
        // = 600 and (1 + 1 + 5) × 30 = 210. Keep these values consistent.
        Intent intent = new Intent(getContext(), StateTrainingActivity.class);
        intent.putExtra("title", "第四阶段");
        intent.putExtra("shrink", 10);
        intent.putExtra("relax", 10);
        intent.putExtra("count", 30);
        intent.putExtra("alltime", 600);
        intent.putExtra("treated", treated);
        intent.putExtra("shrink2", 1);
        intent.putExtra("relax2", 1);
        intent.putExtra("rest2", 5);
        intent.putExtra("count2", 30);
        intent.putExtra("alltime2", 210);
        // Launched with startActivity, so unlike the first stage no result is read when it
        // returns.
        startActivity(intent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onNetworkAction(Response<?> response) {
        // Only the getExerciseInfo command is read as progress; any other response is cast to the
        // record list for the rest-interval check.
        if (response.getCommand() == "/npy_exercise/2.6.0/getExerciseInfo") {
            GetModeInfoDTO content = (GetModeInfoDTO) response.getContent();
            if (content != null) {
                if (content.getSeq() != null) {
                    seq = content.getSeq();
                    seqDays = content.getSeqDays();
                    Integer days = content.getDays();

                    LogUtils.e("seq---" + seq + "--seqDays--" + seqDays + "---days---" + days);

                    //训练进度设置
                    if (seq != 0) {
                        // Stage 1 counts seqDays alone; later stages add 3 days plus 6 per stage
                        // in between. For example, seq 4 with seqDays 2 gives 3 + 12 + 2 = 17.
                        if (seq == 1) {
                            tv_train_count.setText("已经训练" + seqDays + "天");
                            pb_apparatus_first_state.setProgress(Integer.valueOf(seqDays));
                        } else {
                            tv_train_count.setText("已经训练" + ((3 + (seq - 2) * 6) + seqDays) + "天");
                            pb_apparatus_first_state.setProgress(Integer.valueOf((3 + (seq - 2) * 6) + seqDays));
                        }
                    }

                    // Before stage 4 the screen stays locked with 0 of 6 done. The one exception
                    // is seq 3 with seqDays of 6 or more, which unlocks start while still showing
                    // 0 done.
                    if (seq < 4) {
                        showStop();
                        showDetil(0, 6);
                        //当为3的时候，且天数大于等于6，显示“开始”按钮
                        if (seq == 3) {
                            if (seqDays >= 6) {
                                showStart();
                                showDetil(0, 6);
                            }
                        }
                    } else if (seq == 4) {
                        showStart();
                        // In stage 4, seqDays 4 shows 4 done and 2 left. Beyond 6 days it caps at
                        // 6 done and 0 left and sets treated.
                        if (seqDays <= 6) {
                            showDetil(seqDays, 6 - seqDays);
                        } else if (seqDays > 6) {
                            showDetil(6, 0);
                            treated = true;
                        }
                    } else if (seq > 4) {
                        // 大于第四阶段
                        showStart();
                        showDetil(6, 0);
                        treated = true;
                    }
                } else {
                    // No stage is recorded yet, so the screen stays locked with the full 6 days
                    // left.
                    showStop();
                    showDetil(0, 6);
                }
            }
        } else {
            // Reply to findExRecord; decides whether training may start.
            eightHourLimite((ListMessageDTO) response.getContent());
        }
    }

}
