/*
 * Handles broadcasts from the MPush client. For a received message it first forwards a chat
 * payload to the open chat screen through a local broadcast, then acknowledges the message id and
 * shows a system notification built from the same JSON. The notification's tap intent targets this
 * receiver with the NOTIFICATION_OPENED action, which cleans it up and shows a toast. Kick, bind,
 * unbind, connectivity and handshake broadcasts only show toasts. The payload is parsed twice:
 * Gson turns it into chat beans, and fromJson uses org.json to build a NotificationDO.
 */
package com.vallador.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallador.activity.im.imbean.ImReceivePushBean;
import com.vallador.activity.im.mpush.MPush;
import com.vallador.activity.im.mpush.Notifications;
import com.vallador.base.AppManager;
import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mpush.api.Constants;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private ImInteraction imInteraction;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes every broadcast to the analytics push tracking helper before any branch runs, so
        // actions that return early are still reported.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if ("com.mpush.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 收到服务器推送的消息
            byte[] content = intent.getByteArrayExtra("push_message");
            // Defaults to 0 when the extra is absent, and the ack below runs only for positive
            // ids.
            int msgId = intent.getIntExtra("push_message_id", 0);
            String message = new String(content, Constants.UTF_8);
            // Chat forwarding happens only when the foreground activity's class name, relative to
            // the app package, matches the chat detail screen, so renaming or moving that activity
            // silently stops forwarding.
            if (null != AppManager.getInstance().currentActivity() &&
                    AppManager.getInstance().currentActivity().getLocalClassName()
                            .equals("activity.im.ImChatDetailActivity")) {
                Gson gson = new Gson();
                // A JsonSyntaxException here only skips forwarding; the ack and the notification
                // steps below still run for the same message.
                try {
                    // The push JSON is an envelope whose content field is itself a JSON string,
                    // which is why it is parsed a second time into ImMsgBean.
                    ImReceivePushBean imReceivePushBean = gson.fromJson(message, ImReceivePushBean.class);
                    if (imReceivePushBean != null) {
                        String content1 = imReceivePushBean.getContent();
                        ImMsgBean imMsgBean = gson.fromJson(content1, ImMsgBean.class);
                        if (imMsgBean != null) {
                            // Restricted to this package and sent through LocalBroadcastManager,
                            // so only in-process receivers registered for the chat screen's action
                            // get the message.
                            Intent intent1 = new Intent(ImChatDetailActivity.ACTION_INTENT_RECEIVER);
                            intent1.setPackage(context.getPackageName());
                            intent1.putExtra("imMsgBean", imMsgBean);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            Log.d("ceshi", "onReceive: " + message);
            //返回数据给后端确认正确发送收到当前消息
            if (msgId > 0) MPush.I.ack(msgId);
            // The ack above is sent before this check, so an empty message is still acknowledged
            // but produces no notification.
            if (TextUtils.isEmpty(message)) return;
            NotificationDO notificationDO = fromJson(message);
            if (notificationDO != null) {
                // Explicit intent back to this receiver; when the notification is tapped it
                // arrives with NOTIFICATION_OPENED and is handled by the branch below.
                Intent intent1 = new Intent(context, MyReceiver.class);
                intent1.setAction("com.mpush.NOTIFICATION_OPENED");
                if (notificationDO.getExtras() != null) {
                    // The extras JSONObject is serialized to a string so it can travel as a string
                    // extra and later be shown in the toast.
                    intent1.putExtra("my_extra", notificationDO.getExtras().toString());
                }
                // Fallback chain: a missing title becomes MPush, then an empty ticker and an empty
                // content take the title. For example, a payload with only content "hi" gives
                // title MPush, ticker MPush and content hi.
                if (TextUtils.isEmpty(notificationDO.getTitle())) {
                    notificationDO.setTitle("MPush");
                }
                if (TextUtils.isEmpty(notificationDO.getTicker())) {
                    notificationDO.setTicker(notificationDO.getTitle());
                }
                if (TextUtils.isEmpty(notificationDO.getContent())) {
                    notificationDO.setContent(notificationDO.getTitle());
                }
                Notifications.I.notify(notificationDO, intent1);
            }
        } else if ("com.mpush.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Notifications.I.clean(intent);
            // my_extra is missing when the payload had no extras object, so the toast then shows
            // the text null.
            Toast.makeText(context, "通知被点击了， extras=" + intent.getStringExtra("my_extra"), Toast.LENGTH_SHORT).show();
        } else if ("com.mpush.KICK_USER".equals(intent.getAction())) {
            Toast.makeText(context, "用户被踢下线了", Toast.LENGTH_SHORT).show();
        } else if ("com.mpush.BIND_USER".equals(intent.getAction())) {
            // bind_ret defaults to false, so a broadcast without the flag is reported as a
            // failure.
            Toast.makeText(context, "绑定用户:"
                    + intent.getStringExtra("user_id")
                    + (intent.getBooleanExtra("bind_ret", false) ? "成功" : "失败"), Toast.LENGTH_SHORT).show();
        } else if ("com.mpush.UNBIND_USER".equals(intent.getAction())) {
            Toast.makeText(context, "解绑用户:"
                    + (intent.getBooleanExtra("bind_ret", false) ? "成功" : "失败"), Toast.LENGTH_SHORT).show();
        } else if ("com.mpush.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            Toast.makeText(context, intent.getBooleanExtra("connect_state", false)
                    ? "MPUSH连接建立成功" : "MPUSH连接断开", Toast.LENGTH_SHORT).show();
        } else if ("com.mpush.HANDSHAKE_OK".equals(intent.getAction())) {
            // Shows 0 when the heartbeat extra is missing.
            Toast.makeText(context, "MPUSH握手成功, 心跳:" + intent.getIntExtra("heartbeat", 0), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null on any exception, so the caller shows no notification for malformed input.
     */
    private NotificationDO fromJson(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            // optString gives an empty string when content is missing, and new JSONObject("")
            // throws, so such a message yields null.
            JSONObject contentJson = new JSONObject(obj.optString("content"));
            NotificationDO notificationDO = new NotificationDO();
            notificationDO.setContent(contentJson.optString("content"));
            notificationDO.setTitle(contentJson.optString("title"));
            notificationDO.setTicker(contentJson.optString("ticker"));
            // Defaults to 1 when the payload carries no nid.
            notificationDO.setNid(contentJson.optInt("nid", 1));
            // optJSONObject returns null when extras is absent or not an object, which is why the
            // caller checks it before calling toString.
            notificationDO.setExtras(contentJson.optJSONObject("extras"));
            return notificationDO;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setImInteractionListener(ImInteraction imInteraction){
        this.imInteraction = imInteraction;
    }

    public interface ImInteraction{
        void sendData(ImMsgBean imMsgBean);
    }
}
