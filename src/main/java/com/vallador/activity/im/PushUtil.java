/*
 * Builds an MPush client configuration from the given host, port and user id, plus a fixed public
 * key, device id and client version. It then hands the configuration to the MPush singleton,
 * calling checkInit with the context first.
 */
package com.vallador.activity.im;

import android.content.Context;
import android.widget.EditText;

import com.vallador.activity.im.mpush.MPush;
import com.vallador.activity.im.mpush.MyLog;
import com.melvetix.activity.BaseActivity;
import com.mpush.client.ClientConfig;

public class PushUtil {
    /**
     * 初始化push服务
     */
    public void initPush(Context context,String host, int port, String userId){
        // The context must be a BaseActivity, because the logger is built with a cast and any
        // other Context type throws ClassCastException. The logger and its EditText are created
        // even though logging is turned off below.
        ClientConfig cc = ClientConfig.build()
                //直接在这里填写RSA公钥
                .setPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCghPCWCobG8nTD24juwSVataW7iViRxcTkey/B792VZEhuHjQvA3cAJgx2Lv8GnX8NIoShZtoCg3Cx6ecs+VEPD2fBcg2L4JK7xldGpOJ3ONEAyVsLOttXZtNXvyDZRijiErQALMTorcgi79M5uVX9/jMv2Ggb2XAeZhlLD28fHwIDAQAB")

                // 设置自定义的PUSH服务器地址
                .setServerHost(host)

                //后台推送端口
                .setServerPort(port)

                //客户端标识,以便于进行区分推送
                .setDeviceId("2sb")

                .setClientVersion("3.0.147")

                //设置日志记录器
                .setLogger(new MyLog((BaseActivity)context, new EditText(context)))

                //是否启用日志
                .setLogEnabled(false)

                //是否使用http代理
                .setEnableHttpProxy(true)

                //绑定用户ID
                .setUserId(userId)
                ;

        // checkInit is called on the context before the configuration is set on the object it
        // returns.
        MPush.I.checkInit(context).setClientConfig(cc);
    }
}
