/*
 * Shows the third training stage and decides whether the user may start it. getData asks the
 * server for exercise info. The host calls onNetworkAction with the response, which sets seq and
 * seqDays, the day counts, the progress bar and which of the start or close buttons is shown.
 * Tapping start checks the Bluetooth connection and machine type, then asks for past exercise
 * records. The next response that is not exercise info is read as those records, and the latest
 * end time decides whether StateTrainingActivity is launched or a rest prompt is shown.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThirdStateFragment extends BaseFragment {
  @BindView(R.id.tb_title)
  TitleBar mTitleBar;
  ///已经完成多少天的训练
  @BindView(R.id.tv_finish_train_count)
  TextView tv_finish_train_count;
  ///还需要做多少天的训练
  @BindView(R.id.tv_train_total_count)
  TextView tv_train_total_count;


  @BindView(R.id.pb_apparatus_first_state)
  ProgressBar pb_apparatus_first_state;

  @BindView(R.id.tv_train_count)
  TextView tv_train_count;

  /**
   * Both are null until the first getExerciseInfo response with a non-null seq arrives; they drive
   * the day count, the progress and the button state.
   */
  private Integer seq;
  private Integer seqDays;
  @BindView(R.id.ll_btn_start)
  LinearLayout ll_btn_start;
  @BindView(R.id.ll_btn_close)
  LinearLayout ll_btn_close;

  /**
   * Set to true once stage three has passed six days or a later stage is reached, and sent to the
   * training screen as the "treated" extra; this class never sets it back to false.
   */
  private boolean treated = false;

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_third_state;
  }

  @Override
  protected void init() {
    mTitleBar.setTitle(R.string.third_state_text);
    // The close button shows until a network response proves that the stage is open.
    showStop();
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
   * The result comes back through onNetworkAction; the host activity must be a BaseActivity, or
   * the cast throws ClassCastException.
   */
  public void getData() {
    ConnectionManager.getInstance().getExerciseInfo(getActivity(), "PDJ", true,
      ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
  }

  private void showDetil(int finishCount, int needCount) {
    String status = "已经完成" + finishCount + "天";
    tv_finish_train_count.setText(status);
    String total_count = "还需要坚持训练" + needCount + "天";
    tv_train_total_count.setText(total_count);
  }

  @OnClick(R.id.ll_btn_start)
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_btn_start:
        String device_tcupinf = ValladorApplication.readMachineType();
        if (BleService.isConnected()) {
          // Machine type "30" is checked before the empty check, so it always gets the
          // not-supported dialog; an empty type means no usable device reading.
          if ("30".equals(device_tcupinf)) {
            showNotSupport();
          } else if (StringUtils.isEmpty(device_tcupinf)) {
            ToastTool.showNormalLong(this.getContext(), R.string.error_device_message);
          } else {
              findExRecord();
          }
        } else {
          ToastTool.showNormalLong(this.getContext(), "蓝牙未连接");
        }
        break;
    }
  }
  /**
   * Formatting to whole seconds and parsing back in eightHourLimite drops the milliseconds, so
   * both sides of the gap are compared at one-second precision.
   */
  private String getNowTime(){
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date=new Date();
    return sdf.format(date);
  }
  /**
   * A null or empty record list starts training at once. Otherwise it takes the latest parsable
   * end time; null or unparsable ends are skipped, and if every one is skipped latestTime stays 0,
   * so the gap is huge and training starts. For example, an end of 08:00:00 and a current time of
   * 15:00:00 give a gap of 25,200,000 ms, which is then compared with MyDateHelp.NPY_XL_TIME.
   */
  private void eightHourLimite(ListMessageDTO infoDTOS){
    if(infoDTOS.getList()==null||infoDTOS.getList().size()==0){
      showTrainingActivity();
    }else {
    long latestTime=0;
    SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    for(int i=0;i<infoDTOS.getList().size();i++){
      String end=infoDTOS.getList().get(i).getEnd();

      Date date=null;
      try {
         if(end!=null)
           date= sd.parse(end);
      } catch (ParseException e) {
        e.printStackTrace();
      }
      if(date!=null&&latestTime< date.getTime()){
        latestTime=date.getTime();
      }
    }
    String mCurrentTime=getNowTime();
    Date mDate= null;
    try {
      mDate = sd.parse(mCurrentTime);
      // The gap must be strictly greater than the limit; a gap equal to it still shows the rest
      // prompt.
      if(mDate.getTime()-latestTime> MyDateHelp.NPY_XL_TIME){
        showTrainingActivity();
      } else {
        DialogUtils.crateDialogForPrompt(getActivity(), "连续锻炼间隔时间是8小时，先休息一下再来吧!");
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    }
  }
  private void findExRecord() {
    ConnectionManager.getInstance().findExercise(getActivity(), "PDJ", true, ((BaseActivity) getActivity()).networkProcess, new LoadWindow(getContext()));
  }

  private void showNotSupport() {
    DialogUtils.creatDialogShowNotSupport(mActivity, null, null);
  }

  /**
   * 开始训练
   */
  private void showTrainingActivity() {
    // The first group of extras sets the main timing (shrink, relax, count, alltime), and the "2"
    // group sets a second timing set for the training screen.
    Intent intent = new Intent(getContext(), StateTrainingActivity.class);
    intent.putExtra("title", "第三阶段");
    intent.putExtra("shrink", 5);
    intent.putExtra("relax", 8);
    intent.putExtra("count", 30);
    intent.putExtra("alltime", 390);
    intent.putExtra("treated", treated);
    intent.putExtra("shrink2", 1);
    intent.putExtra("relax2", 1);
    intent.putExtra("rest2", 5);
    intent.putExtra("count2", 30);
    intent.putExtra("alltime2", 210);
    // Request code 10001 is matched in onActivityResult; only result code 10003 shows the hint to
    // move on to the next stage.
    startActivityForResult(intent, 10001);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10001) {
      if (resultCode == 10003) {
        ToastTool.showNormalShort(getContext(), "向左进入下一阶段训练");
      }
    }
  }

  /**
   * Commands are told apart only by the getExerciseInfo path; every other response is treated as
   * the exercise-record list started by findExRecord.
   */
  public void onNetworkAction(Response<?> response) {
    if ("/npy_exercise/2.6.0/getExerciseInfo".equals(response.getCommand())) {
      GetModeInfoDTO modeInfoDTO = (GetModeInfoDTO) response.getContent();
      if (modeInfoDTO != null) {
        if (modeInfoDTO.getSeq() != null) {
          seq = modeInfoDTO.getSeq();
          seqDays = modeInfoDTO.getSeqDays();
          modeInfoDTO.getDays();
          // A seq of 0 leaves the count text and the progress bar untouched. Seq 1 counts seqDays
          // alone. From seq 2 on, each earlier stage after the first adds 6 days to a base of 3;
          // for example, seq 3 with seqDays 4 gives (1*6+3)+4 = 13 days.
          if (seq != 0) {
            if (seq == 1) {
              tv_train_count.setText("已经训练" + seqDays + "天");
              pb_apparatus_first_state.setProgress(seqDays);
            } else {
              tv_train_count.setText("已经训练" + (((seq - 2) * 6 + 3) + seqDays) + "天");
              pb_apparatus_first_state.setProgress(((seq - 2) * 6 + 3) + seqDays);
            }
          }


          // Stages 1 and 2 stay locked, except that stage 2 with six or more days unlocks the
          // start button. Stage 3 shows 6 - seqDays days remaining until it passes six days. Any
          // later stage shows the stage as done.
          if (seq < 3) {
            showStop();
            showDetil(0, 6);
            if(seq==2&&seqDays>=6) {
              showStart();
              showDetil(0, 6);
            }
          } else {


            if (seq == 3) {
              showStart();
              if (seqDays <= 6) {
                showDetil(seqDays, 6 - seqDays);
              } else if (seqDays > 6) {
                showDetil(6, 0);
                treated = true;
              }
            } else if (seq > 3) {
              showStart();
              showDetil(6, 0);
              treated = true;
            }
          }
        } else {
          // A response without a seq is treated like a stage that has not started: locked, with 0
          // of 6 days done.
          showStop();
          showDetil(0, 6);
        }
      }
    } else {
      eightHourLimite(((ListMessageDTO) response.getContent()));
    }
  }
}
