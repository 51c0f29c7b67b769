/*
 * Runs ConnectionManager.requestUserLogin against a StandInServer started for each test, waiting
 * on a latch for the listener's outcome. It covers three answers: a right password gives a token,
 * the member and encrypted details; a wrong password gives 401 with no content; an empty password
 * gives 400 with a message.
 */
package com.vallador.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.net.HandlerException;
import com.melvetix.net.NetWorkTask;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.encrypt.aes.BackAES;
import com.vallador.model.UserLoginBean;
import com.vallador.model.ValladorMciroBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * The login job: ConnectionManager.requestUserLogin against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Blocks up to 10 s; onError and a timeout both leave result null, so a caller's assert then
     * fails with NullPointerException.
     */
    private Response<?> login(String phone, String password) throws InterruptedException {
        final Response<?>[] result = new Response<?>[1];
        final CountDownLatch done = new CountDownLatch(1);
        ConnectionManager.getInstance().requestUserLogin(phone, password, false, new ICommuDataListener() {
            @Override
            public void showConnectionProgress(NetWorkTask task) {
            }

            @Override
            public void closeConnectionProgress(NetWorkTask task) {
            }

            @Override
            public void onFinished(NetWorkTask task, Response<?> response) {
                result[0] = response;
                done.countDown();
            }

            @Override
            public void onError(HandlerException e) {
                done.countDown();
            }

            // Reports the network as available to the request.
            @Override
            public boolean checkNetworkState() {
                return true;
            }
        }, null);
        // The await's result is ignored, so a timeout falls through with a null response.
        done.await(10, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void rightPasswordGivesTokenMemberAndEncryptedDetails() throws Exception {
        Response<?> response = login("13800000001", "123456");

        assertEquals(200, response.getCode());
        UserLoginBean bean = (UserLoginBean) response.getContent();
        assertNotNull(bean.getToken());
        assertEquals("100001", bean.getUser().getId());
        // The member details come encrypted with the member's key, as the login screen decrypts them.
        String key = bean.getUser().getId().substring(0, 6) + "AES_KEY_SUFFIX";
        // Decrypts the dist string with the key, e.g. "100001AES_KEY_SUFFIX", and parses the JSON
        // into ValladorMciroBean.
        ValladorMciroBean mciro = JSONObject.parseObject(BackAES.decrypt(bean.getDist(), key, Base64.DEFAULT), ValladorMciroBean.class);
        assertEquals("10000001", mciro.getMemberCardno());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Response<?> response = login("13800000001", "654321");

        // A wrong password is answered 401 with no content.
        assertEquals(401, response.getCode());
        assertNull(response.getContent());
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        Response<?> response = login("13800000001", "");

        // An empty password gets 400 and names the missing field in the message.
        assertEquals(400, response.getCode());
        assertEquals("userpassword is required", response.getMsg());
    }
}
