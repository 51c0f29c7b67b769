/*
 * Drives the first-stage training screen. getData asks the server for the user's stage progress,
 * and onNetworkAction turns that reply's seq and seqDays into a day count, a progress bar value
 * and done/remaining text, setting treated once the stage's 3 days are passed. Tapping start
 * checks the Bluetooth link and the stored machine type, then requests past exercise records.
 * onNetworkAction hands that reply to eightHourLimite, which launches StateTrainingActivity only
 * if the latest recorded end time is far enough in the past. treated starts false, so the progress
 * reply must arrive before the tap for the launch to carry true.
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
 * The host must be a BaseActivity, because both network requests cast getActivity() to reach its
 * networkProcess.
 */
public class FirstStateFragment extends BaseFragment {

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.tv_train_count)
    TextView tv_train_count;
    @BindView(R.id.ll_btn_start)
    LinearLayout ll_btn_start;
    @BindView(R.id.tv_finish_train_count)
    TextView tv_alreadyDays;
    @BindView(R.id.tv_train_total_count)
    TextView tv_LeftDays;
    @BindView(R.id.pb_apparatus_first_state)
    ProgressBar progressBar;
    /**
     * Passed to StateTrainingActivity as the treated extra. It becomes true only when the progress
     * reply shows a stage past 1, or more than 3 days in stage 1, and nothing here sets it back to
     * false.
     */
    boolean treated = false;
    private String already_finished_days;
    private String alreadyDays;
    private String leftDays;
    private int progress;
    private boolean isVisiable;
    /**
     * Stage number and days within that stage from the latest getExerciseInfo reply; null until
     * such a reply with a non-null seq arrives.
     */
    private Integer seq;
    private Integer seqDays;


    @Override
    protected void init() {
        mTitleBar.setTitle(R.string.first_state_text);
        // Start stays visible in this stage whatever the progress, unlike FourthStateFragment,
        // which begins with it hidden.
        ll_btn_start.setVisibility(View.VISIBLE);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_first_state;
    }


    @OnClick({R.id.ll_btn_start})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_start:
                String machineType = ValladorApplication.readMachineType();
                // Checks run in order. A missing Bluetooth link gives a toast. Machine type "30"
                // gets the not-supported dialog. An empty type gets an error toast. Only a
                // connected device with any other type fetches the exercise records.
                if (BleService.isConnected()) {
                    if ("30".equals(machineType)) {
                        showNotSupport();
                    } else {
                        if (StringUtils.isEmpty(machineType)) {
                            ToastTool.showNormalLong(getContext(), R.string.error_device_message);
                        } else {
                            // The reply to this request is handled by onNetworkAction's fallback
                            // branch, which runs the rest-interval check.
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

    //获取当前系统时间，以便和最近一次训练结束时间做比较
    private String getNowTime() {
        // Second precision only. eightHourLimite parses this string back, so the current time
        // loses its milliseconds and matches the format of the record end times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }


    /**
     * Finds the latest end time among the records and launches training only when now minus that
     * time exceeds MyDateHelp.NPY_XL_TIME milliseconds; otherwise a rest prompt is shown. A null
     * or empty list counts as a first session and launches straight away.
     */
    private void eightHourLimite(ListMessageDTO listMessageDTO) {
        if (listMessageDTO.getList() != null && listMessageDTO.getList().size() != 0) {
            // Stays 0 if every end is null or fails to parse, so the gap becomes the whole time
            // since the epoch and the check passes.
            long maxTime = 0;
            DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < listMessageDTO.getList().size(); i++) {
                String endtime = listMessageDTO.getList().get(i).getEnd();
                Date endDate = null;
                try {
                    // A record without an end is skipped rather than stopping the loop; a parse
                    // error is only logged.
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
                // Example: a latest end of 10:00:00 and a current time of 19:00:00 give 32,400,000
                // ms. The comparison is strict, so a gap exactly equal to the threshold still
                // shows the prompt.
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

    private void findExRecord() {
        // Uses the same "PDJ" key and host networkProcess as getData.
        ConnectionManager.getInstance().findExercise(getActivity(), "PDJ", true,
                ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
    }

    private void showNotSupport() {
        DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
    }

    private void showTrainingActivity() {
        // Each phase's alltime equals its per-repetition time multiplied by count: (2 + 6) × 40 =
        // 320 and (1 + 1 + 5) × 40 = 280. Change these values together.
        Intent intent = new Intent(getContext(), StateTrainingActivity.class);
        intent.putExtra("title", "第一阶段");
        intent.putExtra("shrink", 2);
        intent.putExtra("relax", 6);
        intent.putExtra("count", 40);
        intent.putExtra("alltime", 320);
        intent.putExtra("treated", treated);
        LogUtils.e("是否训练过---" + treated);
        intent.putExtra("shrink2", 1);
        intent.putExtra("relax2", 1);
        intent.putExtra("rest2", 5);
        intent.putExtra("count2", 40);
        intent.putExtra("alltime2", 280);
        // Request code 10001 is matched in onActivityResult. The next-stage hint appears only when
        // the activity also finishes with result code 10001.
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == 10001) {
            ToastTool.showNormalShort(getContext(), "向左进入下一阶段训练");
        }
    }


    /**
     * Requests stage progress; the getExerciseInfo branch of onNetworkAction fills the views from
     * the reply.
     */
    public void getData() {
        ConnectionManager.getInstance().getExerciseInfo(getActivity(), "PDJ", true,
                ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
    }

    /**
     * Keeps the built strings in fields as well as putting them on the two text views.
     */
    private void showDetil(int doneDays, int days) {
        alreadyDays = "已经完成" + doneDays + "天";
        tv_alreadyDays.setText(alreadyDays);
        leftDays = "还需要坚持训练" + days + "天";
        tv_LeftDays.setText(leftDays);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onNetworkAction(Response<?> response) {
        // Only the getExerciseInfo command is read as progress. Every other response is cast to
        // the exercise record list that findExRecord asks for.
        if (response.getCommand() == "/npy_exercise/2.6.0/getExerciseInfo") {
            GetModeInfoDTO content = (GetModeInfoDTO) response.getContent();
            if (content != null) {
                LogUtils.e("阶段训练---" + content.getSeqDays());
                if (content.getSeq() != null) {
                    seq = content.getSeq();
                    seqDays = content.getSeqDays();
                    Integer days = content.getDays();


                    // Total days trained: stage 1 counts seqDays alone; later stages add 3 days
                    // for stage 1 plus 6 for each stage in between. For example, seq 3 with
                    // seqDays 2 gives 3 + 6 + 2 = 11. A seq of 0 leaves the count and the bar
                    // unchanged.
                    if (seq != 0) {
                        if (seq == 1) {
                            tv_train_count.setText("已经训练" + seqDays + "天");
                            progressBar.setProgress(Integer.valueOf(seqDays));
                        } else {
                            tv_train_count.setText("已经训练" + ((3 + (seq - 2) * 6) + seqDays) + "天");
                            progressBar.setProgress(Integer.valueOf((3 + (seq - 2) * 6) + seqDays));
                        }
                    }

                    // Stage 1 lasts 3 days. seq 1 with seqDays 2 shows 2 done and 1 left. More
                    // than 3 days, or any later stage, caps at 3 done and 0 left and sets treated.
                    if (seq < 1) {
                        showDetil(0, 3);
                    } else if (seq == 1) {
                        if (seqDays <= 3) {
                            showDetil(seqDays, 3 - seqDays);
                        } else if (seqDays > 3) {
                            //超过3天后
                            showDetil(3, 0);
                            treated = true;
                        }
                    } else if (seq > 1) {
                        // 大于第一阶段
                        showDetil(3, 0);
                        treated = true;
                    }
                } else {
                    //当 seq 为null的时候；显示第一阶段的内容
                    showDetil(0, 3);
                }
            }
        } else {
            //检查连续锻炼的时间间隔
            eightHourLimite((ListMessageDTO) response.getContent());
        }
    }

}
