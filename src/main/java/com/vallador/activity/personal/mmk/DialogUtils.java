/*
 * Builds modal dialogs for an Activity. Each method inflates its own layout with AlertDialogStyle
 * and, in most methods, reports the user's choice back to the caller by sending a Message to the
 * caller's Handler. Most methods follow one order: inflate the layout, find the views, call
 * setContentView, turn off cancel-on-outside-touch, give the card wrap-content params, wire
 * listeners that send a Message and dismiss, then show. The caller's what value tags each Message,
 * and arg1 usually holds the string resource ID of the pressed button. showSingleDialog keeps
 * state between calls in the static tempNum.
 */
package com.vallador.activity.personal.mmk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallador.R;
import com.vallador.activity.personal.mmk.mmkview.WheelView;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;

import java.util.List;

public class DialogUtils {
    /**
     * This field is static, so every showSingleDialog call shares it. The wheel listener writes
     * it, the confirm button reads it, and each showSingleDialog call resets it to 0 before
     * building its wheel.
     */
    private static int tempNum = 2;//弹出对话框时候显示的数据位置

    /**
     *提示对话框 */
    public static void creatDialog(Activity context, String tips, String desc){
        // Shows a one-button notice that reports nothing back. tips and desc replace the layout's
        // title and body only when they are non-null, so passing null keeps the text that the
        // layout defines.
        final Dialog dialogLoading = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_reminder, null);
        TextView title= (TextView) view.findViewById(R.id.tv_title);
        TextView tipsContent= (TextView) view.findViewById(R.id.tv_reminder);
        TextView tvKnow= (TextView) view.findViewById(R.id.tv_know);

        if(tips!=null){
            title.setText(tips);
        }

        if(desc!=null){
            LogUtils.e("secondTitle"+desc);
            tipsContent.setText(desc);
        }

        dialogLoading.setContentView(view);
        // Outside taps do not close the dialog, so the user closes it with its button or with the
        // back key, which this code leaves enabled.
        dialogLoading.setCanceledOnTouchOutside(false);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogLoading.show();
    }

    /**
     *提示对话框 */
    public static void creatDialogShowNotSupport(Activity context, String tips, String desc){
        // This is the same one-button notice as creatDialog, built from show_not_support_reminder.
        // Here an empty string counts as absent just like null: tips "" keeps the layout's own
        // title.
        final Dialog dialogLoading = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.show_not_support_reminder, null);
        TextView title= (TextView) view.findViewById(R.id.tv_title);
        TextView tipsContent= (TextView) view.findViewById(R.id.tv_reminder);
        TextView tvKnow= (TextView) view.findViewById(R.id.tv_know);

        LogUtils.e("title"+desc);
        if(tips!=null&&!tips.equals("")){
            title.setText(tips);
        }

        if(desc!=null&&!desc.equals("")){
            LogUtils.e("secondTitle"+desc);
            tipsContent.setText(desc);
        }

        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);
        dialogLoading.setContentView(view);
        dialogLoading.setCanceledOnTouchOutside(false);
        // Applied after setContentView, this replaces the card's layout params with wrap-content
        // on both axes as FrameLayout params, so the card sizes itself to its content.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialogLoading.show();
    }

    /**
     * 气压异常提示
     */
    public static void crateDialogForPressure_Anomaly(Activity context, int what, Handler handler){
        // Shows a pressure warning with fixed layout text. Its single button reports the
        // acknowledgement back to the handler before closing.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_machine_presure_anomaly_item, null);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_reminder);
        TextView tvKnow= (TextView) view.findViewById(R.id.tv_know);
        CardView cvContainer= (CardView) view.findViewById(R.id.cv_container);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        cvContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what carries the caller's code, and arg1 carries the cancel_know_text string ID.
                // The handler therefore recognises the acknowledgement by a resource ID, not by
                // any displayed text.
                Message msg=Message.obtain();
                msg.what=what;
                msg.arg1=R.string.cancel_know_text;
                // sendMessage only queues the Message. The handler's handleMessage runs later on
                // its looper, after this click has returned and the dialog has been dismissed.
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listener is wired first, but show is skipped when the Activity is finishing. No
        // window is then attached to an Activity that is going away, and the dialog that was built
        // is dropped without being shown.
        if(context.isFinishing()){
            return;
        }
        dialogJump.show();
    }

    /**
     * 关机设备
     */
    public static void crateDialogForCloseMachine(Activity context, int what, Handler handler){
        // This has the same shape as the pressure dialog but uses the close-device layout. Its
        // button also sends arg1 = cancel_know_text, so a handler that receives both must tell
        // them apart by what.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_machine_close_device_item, null);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_reminder);
        TextView tvKnow= (TextView) view.findViewById(R.id.tv_know);
        CardView cvContainer= (CardView) view.findViewById(R.id.cv_container);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        cvContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=Message.obtain();
                msg.what=what;
                msg.arg1=R.string.cancel_know_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if(context.isFinishing()){
            return;
        }
        dialogJump.show();
    }

    /**
     * 设备提示
     */
    public static void crateDialogForPrompt(Activity context, String msg){
        // Shows a device prompt that sends nothing to any handler. msg replaces the layout's text
        // only when it is non-null and non-empty; for example, "" keeps the default wording.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_device_item, null);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_reminder);
        TextView tvKnow= (TextView) view.findViewById(R.id.tv_know);
        CardView cvContainer= (CardView) view.findViewById(R.id.cv_container);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        cvContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if(msg!=null&&!msg.equals("")){
            tvContent.setText(msg);
        }
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        dialogJump.show();
    }

    /**
     * 编辑 */
    public static void creatDialogForEdit(Activity context,int position,int what, Handler handler){
        // Rename dialog: confirm validates the typed name and, if it passes, sends it together
        // with the list position; cancel just dismisses.
        final Dialog dialogLoading = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_device_item, null);
        EditText etEquipName= (EditText) view.findViewById(R.id.et_equip_name);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        CardView cvContainer= (CardView) view.findViewById(R.id.cv_container);

        dialogLoading.setContentView(view);
        dialogLoading.setCanceledOnTouchOutside(false);
        cvContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before every check and before sending. For example, "  Pump
                // A  " is checked and sent as "Pump A", which is 6 characters.
                String name=etEquipName.getText().toString().trim();
                // When the trimmed text is empty, a toast is shown and the method returns before
                // dismiss. The dialog stays open so the user can correct the input.
                if(StringUtils.isEmpty(name)){
                    ToastTool.showNormalShort(context, R.string.input_equip_name_reminder_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The limit counts characters of the trimmed string: 10 characters pass, while 11
                // show the too-long toast and leave the dialog open.
                if(name.length()>10){
                    ToastTool.showNormalShort(context, R.string.device_name_too_Long_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return ;
                }

                // what tags the request, obj holds the name as a String, and arg1 holds the
                // position passed in, so the handler knows which entry to rename.
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.obj=name;
                msg.arg1=position;
                handler.sendMessage(msg);
                dialogLoading.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialogLoading.show();
    }

    /**
     * 始上片时提示是否漏气
     */
    public static void creatDialogPatchDropTips(Activity context, int what, Handler handler){
        // A null context returns before anything is built, so neither a dialog nor a Message is
        // produced.
        if(context==null){
            return;
        }
        // Leak check shown when a patch starts. Both buttons send under the same what and differ
        // only in arg1: cancel gives R.string.cancel and confirm gives try_again_text.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paster, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);
        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg =handler.obtainMessage();
                msg.what=what;
                // arg1 here is the cancel string ID, which the handler compares against the
                // try_again_text sent by the other button.
                msg.arg1=R.string.cancel;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.try_again_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if(context.isFinishing()){
            return;
        }
        dialogJump.show();

    }


    /**
     * 始 是否漏气
     */
    public static void creatDialogLeakTips(Activity context, int what, Handler handler,String desc){
        // This is the same two-button exchange as creatDialogPatchDropTips, on the same
        // dialog_paster layout, plus a description line filled in from the caller.
        if(context==null){
            return;
        }
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paster, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvDesc= (TextView) view.findViewById(R.id.tv_desc);
        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);
        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Because desc goes through string concatenation, it always replaces the tv_desc text. The
        // other methods, by contrast, keep the layout text when their argument is missing.
        tvDesc.setText(""+desc);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg =handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.cancel;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.try_again_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if(context.isFinishing()){
            return;
        }
        dialogJump.show();

    }


    /**
     * 气泄漏
     */
    public static void creatDialogPatchLeakAir(Activity context, int what, Handler handler, String title){
        // One-button leak warning. The title argument is written into the tv_desc view, and
        // acknowledging sends arg1 = cancel_know_text under what.
        if(context==null){
            return;
        }
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_leak_air, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView title1= (TextView) view.findViewById(R.id.tv_desc);
        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);
        title1.setText(title);
        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg =handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.cancel_know_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if(context.isFinishing()){
            return;
        }
        dialogJump.show();
    }

    /**
     *弹出本次训练已结束对话框
     * */
    public static void creatEndDialogToTranning(Activity context, int what, Handler handler){
        // Training-finished dialog. Cancel sends arg1 = stop_text and confirm sends comfirm_text,
        // both under the same what.
        if(context==null){
            return;
        }
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_finished_trainning, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg =handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.stop_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.comfirm_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialogJump.show();
    }

    /**
     *弹出设备正在训练中，是否暂停对话框
     * */
    public static void creatEndDialog(Activity context, int what, Handler handler){
        // This uses the same stop_text / comfirm_text arg1 pair as creatEndDialogToTranning but
        // inflates dialog_end. A handler serving both dialogs can only tell them apart by what.
        if(context==null){
            return;
        }
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_end, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg =handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.stop_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.comfirm_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if(context.isFinishing()){
            return;
        }
        dialogJump.show();
    }

    /**
     *废气抽取完成
     * */
    public static void creatEnd2Dialog(Activity context, int what, Handler handler){
        // Reuses the dialog_end layout but overwrites the title, the body and both button labels,
        // so the same layout reads as a completion notice.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_end, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);

        TextView tvTitle= (TextView) view.findViewById(R.id.tv_title);
        TextView tvDesc= (TextView) view.findViewById(R.id.tv_desc);

        tvTitle.setText(R.string.already_finish_text);
        tvDesc.setText(R.string.already_success_finish_text);
        tvCancel.setText(R.string.check_text);
        tvConfirm.setText(R.string.all_right_text);

        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Each button's arg1 equals the string ID of the label it now shows: confirm sends
        // all_right_text and cancel sends check_text.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.all_right_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.check_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialogJump.show();
    }

    /**
     *确定要关闭吗
     * */
    public static void creatEnd3Dialog(Activity context, int what, Handler handler){
        // Close confirmation built on dialog_end3. Confirm sends arg1 = yes_text and cancel sends
        // deny_text, both under what.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_end3, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);

        TextView tvTitle= (TextView) view.findViewById(R.id.tv_title);
        TextView tvDesc= (TextView) view.findViewById(R.id.tv_desc);

        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.yes_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                msg.arg1=R.string.deny_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

        dialogJump.show();
    }




    /**
     * 始 膜贴在夹子上
     */
    public static void creatPasterDialog(Activity context, int what, Handler handler){
        // Patch-placement prompt on the dialog_paster layout. Unlike creatDialogPatchDropTips,
        // cancel only dismisses and sends nothing; confirm sends try_again_text.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paster, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        CardView lLayoutBg= (CardView) view.findViewById(R.id.lLayout_bg);
        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Message is created with new instead of being taken from the pool;
                // sendMessage sets this handler as its target either way.
                Message msg=new Message();
                msg.what=what;
                msg.arg1=R.string.try_again_text;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialogJump.show();
    }


    /**
     *
     *      * @desc : 底部弹出对话框
     *      * @param context 上下文
     *      * @param selList 数据的集合
     *     */
    public static void showSingleDialog(final Context context, final String unit, final int what, final Handler handler, final List<String > selList){

        // Resetting here makes a confirm without any scrolling send the first item. For example,
        // with ["10","20","30"] and unit "ml", confirming straight away sends "10ml".
        tempNum = 0;//每次创建都应该初始化
        final Dialog dlg = new Dialog(context, R.style.AlertDialogStyle);
        View view = View.inflate(context, R.layout.dialog_frequently, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        // The unit label is shown only for a non-empty unit and is prefixed with "单位:". Otherwise
        // the layout's own text stays.
        if(!StringUtils.isEmpty(unit)){
            tv_unit.setText("单位:"+unit);
        }
        WheelView wv = (WheelView) view.findViewById(R.id.wheel_view);
        // The items go in first and the selection index second. The selection is tempNum, which is
        // 0 at this point, so the wheel opens on the first item.
        wv.setItems(selList);
        wv.setSeletion(tempNum);
        wv.setBackgroundColor(context.getResources().getColor(R.color.white));
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The listener keeps only the latest index the wheel reports. Confirm reads that
                // index, so the last item settled on is the one sent.
                tempNum =selectedIndex;
            }
        });
        dlg.setContentView(view);
        dlg.setCanceledOnTouchOutside(false);

        //获取当前Activity所在的窗体
        Window dialogWindow = dlg.getWindow();
        //设置dialog的宽高为屏幕的宽高
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // context is cast to Activity here even though the parameter type is Context. Passing any
        // other Context type throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The fraction is applied to the display height in pixels: on a screen 1920 pixels tall,
        // (int)(1920 × 0.4) gives 768.
        attributes.height = (int) (d.getHeight() * 0.4f);//设置dialog高度为屏幕的0.4
        attributes.width = (int) (d.getWidth() * 1.0f);//设置dialog宽度为屏幕的1.0
        dialogWindow.setAttributes(attributes);
        // Together with the full width, this pins the dialog to the bottom of the screen, centred
        // horizontally.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        tv_cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tv_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                // obj is the selected item with unit appended. For example, index 1 of
                // ["10","20","30"] with unit "ml" gives "20ml"; arg1 is not set.
                msg.obj=selList.get(tempNum)+unit;
                handler.sendMessage(msg);
                dlg.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dlg.show();

    }


    /**
     * 清除记录*/
    public static void cleanRecordDialog(Activity context, int what, Handler handler){
        // Clear-records confirmation. Confirm sends a Message carrying only what, with no arg1 or
        // obj, so its arrival alone is the signal; cancel sends nothing.
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clean_up_record, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_content);
        CardView cvContainer= (CardView) view.findViewById(R.id.cv_container);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        cvContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialogJump.show();
    }


    /**
     * 清除waveCache缓存*/
    public static void cleanCacheDialog(Activity context, int what, Handler handler){
        final Dialog dialogJump = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clean_up_record, null);
        TextView tvCancel= (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm= (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_content);
        // This uses the same layout as cleanRecordDialog with the body replaced. Because confirm
        // again carries only what, the caller must use a different what to tell a cache clear from
        // a record clear.
        tvContent.setText(R.string.clean_up_cache_text);
        CardView cvContainer= (CardView) view.findViewById(R.id.cv_container);

        dialogJump.setContentView(view);
        dialogJump.setCanceledOnTouchOutside(false);
        cvContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=handler.obtainMessage();
                msg.what=what;
                handler.sendMessage(msg);
                dialogJump.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        dialogJump.show();
    }
}
