/*
 * Decides how to show custom push messages in the app, and buffers them while the app is in the
 * background. putMessage pushes a message onto a last-in-first-out stack when Util reports the app
 * as backgrounded, and otherwise shows it at once. removeMessage later pops the newest message and
 * shows it. Showing goes through ValladorPopupPriorityCoordinator at priority 5, then
 * showPromptInternal picks a dialog from the message's type and msgType. The dialogs report their
 * dismissal back to the coordinator. The singleton keeps the context from init, the stack and a
 * notification counter, and init has to run before any message arrives.
 */
package com.vallador.utils.jpush;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.inventory.v3.ExchangeGoodsNewActivity;
import com.vallador.activity.personal.distributor.ApplyProgressActivity;
import com.vallador.activity.personal.distributor.MyDistributorActivity;
import com.vallador.activity.personal.wallet.WalletDealDetailActivityNew;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.MessageBean;
import com.vallador.ui.AlertDialog;
import com.vallador.utils.ValladorPopupPriorityCoordinator;
import com.vallador.utils.jpush.notifycation.JPushNotificationManager;
import com.vallador.utils.jpush.notifycation.MessageNotification;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Stack;

/**
 *@用户自定义通知消息栈（先进后出）
 */
public class MessageStack {
      /**
       * Created lazily on the first getInstance call, with no locking, and shared from then on.
       */
      private static MessageStack instance;
      /**
       * Set only by init. It is used for background checks, resources, toasts and notifications,
       * so putMessage and removeMessage need init to have run first.
       */
      private Context mContext;

    public static MessageStack getInstance() {
        if(instance==null)
        {
            instance=new MessageStack();
        }

        return instance;

    }

    public void init(Context context)
    {
        mContext=context;
    }

    private MessageStack() {

    }
     /**
      * Buffered messages with the newest on top, so the last message received while in the
      * background is the first one shown on return.
      */
     private Stack<MessageBean> mMessageStack=new Stack<>();
    /**
     *@put进栈
     */
    public void putMessage(MessageBean message)
    {
        // Each message is either buffered or shown right away. Nothing checks for duplicates, so
        // putting the same bean twice shows it twice.
        boolean isApplicationBroughtToBackground =  Util.isApplicationBroughtToBackground(mContext);

        if (isApplicationBroughtToBackground)
        {
            mMessageStack.push(message);
        }
        else
        {
            showPrompt(message);
        }
    }


    /**
     * removeMessage pops without checking, and Stack.pop throws EmptyStackException on an empty
     * stack, so callers check this first.
     */
    public boolean isEmpty()
    {
        return mMessageStack.size()==0;
    }
    /**
     * Notification id used by showHeadTipSection. It starts at 0 and is post-incremented on each
     * post, so successive notifications get ids 0, 1, 2 and so on and do not replace each other.
     */
    private int mCode;
    /**
     *@pop出栈
     */
    public MessageBean removeMessage()
    {
        boolean isApplicationBroughtToBackground =  Util.isApplicationBroughtToBackground(mContext);

        // While the app is still in the background, this returns null and leaves the stack
        // untouched, so the message stays for a later call.
        if ( isApplicationBroughtToBackground)
        {
            return null;
        }

        // Takes the most recent message. The caller must have checked isEmpty, or this throws
        // EmptyStackException.
        MessageBean messageBean=mMessageStack.pop();

        showPrompt(messageBean);
        return messageBean;
    }

    // 5 is the popup priority used for push dialogs
    private void showPrompt(final MessageBean messageBean) {
        // The display step is handed to the coordinator as a Runnable. When it runs, it reports
        // priority 5 as shown before building the dialog. The matching onPopupDismissed(5) comes
        // from markPushDialogDismissed, called either from a dialog's dismiss hook or directly by
        // branches that build no dialog.
        ValladorPopupPriorityCoordinator.getInstance().tryShow(5, new Runnable() {
            @Override
            public void run() {
                ValladorPopupPriorityCoordinator.getInstance().onPopupShown(5);
                showPromptInternal(messageBean);
            }
        });
    }

    /**
     * Single place that reports the push popup as closed. Dismiss listeners call it, and so do
     * branches that end up showing nothing.
     */
    private void markPushDialogDismissed() {
        ValladorPopupPriorityCoordinator.getInstance().onPopupDismissed(5);
    }

    /**
     * Hooks the dismiss listener of the wrapper's underlying dialog. If the wrapper or its dialog
     * is null, nothing is hooked and no dismissal is reported for that dialog.
     */
    private void attachPushDismiss(AlertDialog dialog) {
        if (dialog != null && dialog.getDialog() != null) {
            dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    markPushDialogDismissed();
                }
            });
        }
    }

    /**
     * PromptDialog wraps a PopupWindow, so this overload uses PopupWindow's listener type.
     */
    private void attachPushDismiss(PromptDialog dialog) {
        if (dialog != null && dialog.getmWindow() != null) {
            dialog.getmWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    markPushDialogDismissed();
                }
            });
        }
    }

    /**
     * Builds a non-cancelable AlertDialog whose only button is the negative one, labelled btnText.
     * A click runs the optional callback first and then records the click. A null callback gives a
     * button that only closes the dialog and tracks the click.
     */
    private void showPushOneButtonTitle(Activity activity, String title, String msg, String btnText,
                                        final android.view.View.OnClickListener callback) {
        AlertDialog dialog = new AlertDialog(activity).builder()
                .setTitle(title)
                .setMsg(msg)
                .setCancelable(false)
                .setNegativeButton(btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        dialog.show();
        // Attached after show(); the listener only matters once the dialog later closes.
        attachPushDismiss(dialog);
    }

    private void showPromptInternal(MessageBean messageBean) {
        // Dispatches on type first and on msgType inside some types. Both are compared by calling
        // equals on the returned value, so a null type or msgType throws NullPointerException.
        if (messageBean.getType().equals("001"))
       {
           switch (messageBean.getMsgType())
           {
               case "10":
                   showInvitePromptDialog();
                   break;
               case "50":
                   showApprovedPromptDialog(messageBean.getMessage());

                   break;
               case "40":
               case "60":
                   showApplyNotThroughPromptDialog(messageBean.getMessage());
                   break;
               case "51":
                   showApprovedSupplyPromptDialog(messageBean.getMessage());
                   break;
               default:
                   // An unknown msgType under this type shows nothing, so the dismissal is
                   // reported at once to free the priority slot.
                   markPushDialogDismissed();
                   break;
           }
       }
       else if (messageBean.getType().equals("002")||messageBean.getType().equals("007"))
        {
            // Both types share the order prompt; msgType then picks the note text and the dialog
            // kind.
            showOrderPromptDialog(messageBean.getMessage(),messageBean.getMsgType());
        }
        else if (messageBean.getType().equals("003"))
        {
            showNewLevelDialog(messageBean.getMessage(),messageBean.getMsgType());
        }
        else if (messageBean.getType().equals("004"))
        {
            showExchangeOrderPromptDialog(messageBean.getMessage(),messageBean.getMsgType());

        }
        else if (messageBean.getType().equals("005"))
        {
            showMessagePromptDialog(messageBean.getMessage());


        }
        else if (messageBean.getType().equals("011"))
        {
            // Unlike most branches, this dialog is built on mContext rather than the current
            // activity. Both of its buttons only record the click.
            AlertDialog dialog=new AlertDialog(mContext).builder().setTitle("基础四项").setMsg(messageBean.getMessage()).setCancelable(false);
            Button btn_neg=dialog.getBtn_neg();
            Button btn_pos=dialog.getBtn_pos();
            // The negative button gets text_color and the positive one gets tomato, read through
            // mContext's resources.
            btn_neg.setTextColor(mContext.getResources().getColor(R.color.text_color));
            btn_pos.setTextColor(mContext.getResources().getColor(R.color.tomato));
            dialog.setPositiveButton("去打卡",new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
            attachPushDismiss(dialog);

            // The same text is then shown again in a PromptDialog, and both dialogs get a dismiss
            // hook.
            showMessagePromptDialog(messageBean.getMessage());
        }
        /*置换提醒*/
        else if (messageBean.getType().equals("012"))
        {
            showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "置换提醒",
                    messageBean.getMessage(), "知道啦", null);
        }
        /*面试提示*/
        else if (messageBean.getType().equals("013"))
        {

            if (messageBean.getMsgType().equals("01301")||messageBean.getMsgType().equals("01302")||messageBean.getMsgType().equals("01303"))
            {
                showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "面试提醒",
                        messageBean.getMessage(), "知道啦", null);
            }
            else if (messageBean.getMsgType().equals("01304"))
            {
                // On NavigationActivity this first builds a re-login dialog, and the store-opening
                // notice is then shown as well.
                refreshUserInfoWrap();
                showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "开店提醒",
                        messageBean.getMessage(), "知道啦", null);
            }
            else if (messageBean.getMsgType().equals("01305"))
            {
                // Away from NavigationActivity nothing is shown for this msgType, so the dismissal
                // is reported directly. On NavigationActivity, refreshUserInfoWrap builds the
                // re-login dialog, whose hook reports the dismissal instead.
                if (!(AppManager.getInstance().currentActivity() instanceof NavigationActivity))
                {
                    markPushDialogDismissed();
                }
                refreshUserInfoWrap();
            }
            else if (messageBean.getMsgType().equals("01306"))
            {
                showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "迁址提醒",
                        messageBean.getMessage(), "知道啦", null);
            }
            else if (messageBean.getMsgType().equals("01308"))
            {
                Activity activity = AppManager.getInstance().currentActivity();
                String message=messageBean.getMessage();
                // Same split as the branch above, written inline.
                if (activity instanceof NavigationActivity)
                {
                    refreshUserInfo();

                }
                else
                {
                    markPushDialogDismissed();
                }
            }
            else
            {
                markPushDialogDismissed();
            }
                // Logged for every message of this type, whichever inner branch ran.
                Log.d("pushtag", "面试提示: "+messageBean.getMessage());
        }
        else if (messageBean.getMsgType().equals("01401")) {
            showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "温馨提示",
                    messageBean.getMessage(), "确定", null);
        }
       else
       {
           // Any remaining message becomes a toast. A toast has no dismiss hook, so the slot is
           // released right away.
           Util.showToast(mContext,messageBean.getMessage());
           markPushDialogDismissed();
       }
    }

    /**
     * Builds the re-login dialog only when the current screen is NavigationActivity; on any other
     * screen it does nothing. It synchronizes on the singleton.
     */
    private synchronized void refreshUserInfoWrap() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity instanceof NavigationActivity) {
            refreshUserInfo();
        }

    }

    /**
     * A one-button notice whose click only records tracking.
     */
    private void showApprovedSupplyPromptDialog(String message) {
        String msg = message;
        showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "温馨提示",
                msg, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

    }

    private void showNewLevelDialog(String message,String msgtype) {
        // The member's real name is embedded in the agreement text. That name's length also sets
        // where the highlight begins.
        String realName=ValladorApplication.getMember(mContext).getRealName();
        String content="尊敬的" + realName +"，您好，您的店铺类别已发生改变需要先签订一份新的《店铺协议》是否同意。";
       // For this msgType nothing is shown and the dismissal is reported directly.
       if (msgtype.equals("999"))
       {
           markPushDialogDismissed();
           return;
       }
        SpannableString spannableString=new SpannableString(content);
        if (!msgtype.equals("999"))
        {
        // highlights 《店铺协议》
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#4DC395"));
        // Offset 27 is the 3 characters before the name plus the 24 characters after it up to the
        // opening bracket, and 6 is the bracketed title's length. For example, a 2-character name
        // colours indices 29 to 35.
        spannableString.setSpan(foregroundColorSpan,27+realName.length(),27+realName.length()+6, 1);
        }

        AlertDialog dialog=new AlertDialog(AppManager.getInstance().currentActivity()).builder()
                .setTitle("温馨提醒").setMsg(spannableString).setCancelable(false);
        Button btn_neg=dialog.getBtn_neg();

        // Only a positive button is set on this dialog.
        dialog.setPositiveButton("同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity=AppManager.getInstance().currentActivity();
                // commit() writes synchronously, so isLogin is gone before LoginActivity starts.
                activity.getSharedPreferences("vallador", Context.MODE_PRIVATE).edit().remove("isLogin").commit();
                activity.startActivity(new Intent(mContext, LoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
        attachPushDismiss(dialog);
    }

    /**
     * 先进后出，清空消息栈
     */
    public void clear()
    {
        // Drops all buffered messages without showing them.
        mMessageStack.clear();
    }

    /**
     * Posts a custom heads-up notification that opens ValladorActivity when tapped. Any current
     * notification from the manager is cancelled first. The layout shows a fixed title and either
     * the buffered-message count or tip.
     */
    private void showHeadTipSection(String tip)
    {
        JPushNotificationManager manager = JPushNotificationManager.getInstant(mContext);
        manager.cancel();

        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(mContext, ValladorActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Intent i = new Intent(mContext, ValladorActivity.class);

        // The tracking hooks get the same request code 11, intent and flags as the real
        // getActivity call, so the tracked intent matches the PendingIntent.
        PushAutoTrackHelper.hookIntentGetActivity(mContext,

                11, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed request code 11 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes its extras on each call.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext,

                11, i, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent,mContext,
                11, i, PendingIntent.FLAG_UPDATE_CURRENT);
        JPushNotificationManager manager_ = JPushNotificationManager.getInstant(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_notification, null);

        TextView title = (TextView) view.findViewById(R.id.txt_title);
        TextView content = (TextView) view.findViewById(R.id.txt_content);

        title.setText("爱善天使");

        MessageNotification notification = new MessageNotification.Builder(mContext).setContentTitle("标题").
                setSmallIcon(R.drawable.icon).
                setContentIntent(contentIntent).
                setContentText("这个是自定义通知").
                buildHeadUp();
        // With 3 buffered messages the content shows the count 3 instead of tip. With an empty
        // stack, tip is shown.
        if (mMessageStack.size()>0)
        {
            content.setText("您有"+mMessageStack.size()+"条未读信息。");
        }
        else
        {
            content.setText(tip);
        }
        notification.setCustomView(view);

        manager_.notify(mCode++, notification);
    }

    private void showOrderPromptDialog(String message,String msgType) {
        // The listener for the action button only shows a toast.
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                Util.showToast(AppGlobals.getApplication(), "知道了");
            }
        };
        // For msgType 703, the note is coloured red with a span in an AlertDialog. Every other
        // msgType uses Util.getAlertDialog's PromptDialog and colours the note through
        // setTextColor.
        if (msgType.equals("703"))
        {
            SpannableString ss_content;
            if (msgType.equals("202")) {
                ss_content = new SpannableString(message + "（注意：只有发货店铺点击了发货，订单方能生效，否则无效，请督促处理！)");
                // The red span runs from message.length() to the end of the combined string, so
                // only the appended note is red. For example, a 10-character message is coloured
                // from index 10 to the end.
                ss_content.setSpan(new ForegroundColorSpan(Color.RED), message.length(), (message + "（注意：只有发货店铺点击了发货，订单方能生效，否则无效，请督促处理！)").length(), 1);
            } else {
                ss_content = new SpannableString(message + "（注意：只有发货店铺点击了收款、发货，订单方能生效，否则无效，请督促处理！)");
                ss_content.setSpan(new ForegroundColorSpan(Color.RED), message.length(), (message + "（注意：只有发货店铺点击了收款、发货，订单方能生效，否则无效，请督促处理！)").length(), 1);

            }
                AlertDialog dialog = new AlertDialog(AppManager.getInstance().currentActivity()).builder().setTitle("温馨提示").setMsg(ss_content).setCancelable(false);
                Button btn_neg = dialog.getBtn_neg();
                dialog.setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show();
            attachPushDismiss(dialog);
            return;
        }

        // The cast assumes Util.getAlertDialog builds a PromptDialog for these arguments.
        PromptDialog dialog=(PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示", message, "去处理", "取消", dialogOnClickListener);
        // msgType 202 gets the shorter note. Other msgTypes get the note that also mentions
        // payment collection.
        if (msgType.equals("202"))
        {

            String baseStr=message+"（注意：只有发货店铺点击了发货，订单方能生效，否则无效，请督促处理！)";
            // The start and end indices mark the same appended-note range as the span version
            // above.
            dialog.setTextColor(baseStr,message.length(),baseStr.length(),Color.RED);

        }
        else
        {
            String baseStr=message+"（注意：只有发货店铺点击了收款、发货，订单方能生效，否则无效，请督促处理！)";
            dialog.setTextColor(baseStr,message.length(),baseStr.length(),Color.RED);

        }
        dialog.show();
        attachPushDismiss(dialog);


    }

    private void showExchangeOrderPromptDialog(String message,String msgType) {

        // Tapping the action button opens ExchangeGoodsNewActivity with isGotoMyExamine set to
        // true. If that screen is already current, nothing happens.
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                Activity activity =AppManager.getInstance().currentActivity();
                if (activity instanceof ExchangeGoodsNewActivity){

                }else{
                    Intent intent = new Intent(activity, ExchangeGoodsNewActivity.class);
                    intent.putExtra("isGotoMyExamine",true);
                    activity.startActivity(intent);
                }

            }
        };
        PromptDialog dialog=(PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示",message, "去处理", "取消", dialogOnClickListener);
        dialog.show();
        attachPushDismiss(dialog);

    }
    private void showTransferPromptDialog(String message) {

        // The action opens the wallet deal detail screen, and is skipped if that screen is already
        // current.
        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity instanceof WalletDealDetailActivityNew) {

                } else {
                    Intent intent = new Intent(activity, WalletDealDetailActivityNew.class);

                    activity.startActivity(intent);
                }

            }
        };
        PromptDialog dialog = (PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示", message, "查看交易记录", "", dialogOnClickListener);
        dialog.show();
        attachPushDismiss(dialog);
    }
    /**
     * Ignores the push text and shows fixed invitation text. The action opens
     * MyDistributorActivity unless that screen is already current.
     */
    private void showInvitePromptDialog() {

        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                Activity activity=AppManager.getInstance().currentActivity();
                if (activity instanceof MyDistributorActivity){

                }else{
                    Intent intent=new Intent(activity, MyDistributorActivity.class);
                    activity.startActivity(intent);
                }

            }
        };
        PromptDialog dialog=(PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示", "有爱善的家人向您发起店铺申请,快去审核吧", "审核", "取消", dialogOnClickListener);
        dialog.show();
        attachPushDismiss(dialog);
    }

    private void showApprovedPromptDialog(final String message)
    {
        showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "公司审核通过",
                message, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // A re-login dialog is built right after the approval notice, so two dialogs are up at
        // once, and each one reports its own dismissal.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Fixed re-login text; refreshUserInfo takes no message from the push.
        String message="用户信息已改变，请重新登录";
        reLogin(message);
    }

    private void reLogin( String message)
    {
        // Has the same agree action as showNewLevelDialog: it removes isLogin from the vallador
        // preferences and starts LoginActivity from the current activity without finishing it.
        AlertDialog dialog=new AlertDialog(AppManager.getInstance().currentActivity()).builder().setTitle("温馨提示").setMsg(message).setCancelable(false);
        Button btn_neg=dialog.getBtn_neg();

        dialog.setPositiveButton("同意",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Activity activity=AppManager.getInstance().currentActivity();
                activity.getSharedPreferences("vallador", Context.MODE_PRIVATE).edit().remove("isLogin").commit();
                activity.startActivity(new Intent(mContext, LoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
        attachPushDismiss(dialog);
    }

    private void showApplyNotThroughPromptDialog(String message) {

        DialogOnClickListener dialogOnClickListener = new DialogOnClickListener() {
            @Override
            public void onClick(View v, int tag) {
                Activity activity=AppManager.getInstance().currentActivity();
                if (activity instanceof ApplyProgressActivity){
                }else{
                    activity.startActivity(new Intent(activity, ApplyProgressActivity.class));
                }

            }
        };
        // A message containing this word gets a two-button prompt whose action opens
        // ApplyProgressActivity (skipped if that screen is current). Any other message gets a
        // one-button notice.
        if (message.contains("小伙伴"))
        {
            PromptDialog dialog=(PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示", message, "重新申请", "取消", dialogOnClickListener);
            dialog.show();
            attachPushDismiss(dialog);
        }
        else {
            showPushOneButtonTitle(AppManager.getInstance().currentActivity(), "温馨提示",
                    message, "知道啦", null);
        }


    }

    private void showMessagePromptDialog(String message)
    {
        // A plain confirm prompt, built through the Util.getAlertDialog overload that takes no
        // click listener.
        PromptDialog dialog=(PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示", message, "确定", "取消");
        dialog.show();
        attachPushDismiss(dialog);
    }
}
