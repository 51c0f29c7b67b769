/*
 * Starts a StandInServer for each test and points ConnectionManager's login host at it. It then
 * posts the mobile and password form through OkHttpManager and waits for the LoadCallBack to hand
 * over the parsed bean. The callback arrives through the main looper, so the test polls and idles
 * that looper. The account list comes back AES-encrypted and is decrypted with a key taken from
 * the member id.
 */
package com.vallador.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.melvetix.utils.encrypt.aes.BackAES;
import com.vallador.model.WrapLoginAccountListBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import server.StandInServer;

/**
 * The login screen's account list (user/3.0.100/memberListByMobile), asked through OkHttpManager
 * at the stand-in server: the answer is read into the callback's bean on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        // The request below builds its URL from ConnectionManager's SERVER_HOST after this call.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void accountListOfAMobileNumber() throws Exception {
        // A one-element array lets the anonymous callback store the bean that the test then reads.
        final WrapLoginAccountListBean[] result = new WrapLoginAccountListBean[1];
        // LinkedHashMap keeps the form fields in insertion order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", "13800000001");
        params.put("password", "123456");
        OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/user/3.0.100/memberListByMobile",
                new LoadCallBack<WrapLoginAccountListBean>(null) {
                    @Override
                    protected void onSuccess(Call call, Response response, WrapLoginAccountListBean bean) {
                        result[0] = bean;
                    }
                }, params, null);
        // Up to 100 rounds of 50 ms, about 5 s, each idling the main looper so a posted callback
        // can run; if none arrives, result[0] stays null and the next line throws
        // NullPointerException.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(200, result[0].getStatus());
        WrapLoginAccountListBean.AccountListWrapBean content = result[0].getContent();
        // The key is the member id's first six characters plus the suffix, e.g. "100001" gives
        // "100001AES_KEY_SUFFIX"; substring throws if the id is shorter than six.
        String accounts = BackAES.decrypt(content.getDist(), content.getMemberId().substring(0, 6) + "AES_KEY_SUFFIX", Base64.DEFAULT);
        // The decrypted JSON must carry card number 10000001 under "mciroNo".
        assertTrue(accounts.contains("\"mciroNo\":\"10000001\""));
    }
}
