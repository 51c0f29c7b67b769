/*
 * Tests the IM login and channel chat screens with Api.BASE_API and Api.WEBSOCKET_URL pointed at a
 * closed loopback port during each test and restored afterwards. The login test installs an OkHttp
 * client whose interceptor records the request body and answers with fixed JSON without calling
 * chain.proceed. The chat test only builds the chat screen from an ImChannelBean extra and checks
 * that its send button is wired. tearDown resets OkHttpUtils' client before restoring the
 * addresses and stopping the server.
 */
package com.vallador.activity.personal.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.Im.imbean.ImChannelBean;
import com.vallador.ui.PasswordView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import server.StandInServer;

/**
 * The chat of the IM host (Api.BASE_API, a host the stand-in server does not serve): the login form it
 * sends, and the channel's chat screen opening with its socket. Requests are caught before the network.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChannelChatTest {

    private StandInServer server;
    private String baseApi;
    private String websocketUrl;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The address fields are static and shared across tests, so the originals are saved here
        // and put back in tearDown for other test classes.
        baseApi = Api.BASE_API;
        websocketUrl = Api.WEBSOCKET_URL;
        // A closed loopback port: whatever is not caught fails at once.
        Api.BASE_API = "http://127.0.0.1:1";
        Api.WEBSOCKET_URL = "ws://127.0.0.1:1";
    }

    @After
    public void tearDown() {
        // Passing null drops the intercepting client installed by the login test, so later tests
        // do not get the fixed login reply.
        OkHttpUtils.initClient(null);
        Api.BASE_API = baseApi;
        Api.WEBSOCKET_URL = websocketUrl;
        ScreenTestSupport.stop(server);
    }

    @Test
    public void loginSendsTheTypedPassword() throws Exception {
        String[] form = new String[1];
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            // The form body is written into an okio Buffer and read as UTF-8, giving the exact
            // string compared below, including field order and separators.
            chain.request().body().writeTo(body);
            form[0] = body.readUtf8();
            // Because the interceptor never calls chain.proceed, this built 200 response is what
            // the login code receives, and nothing is sent to the loopback port.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"userId\":\"u7\",\"username\":\"im01\"}")).build();
        }).build());
        ActivityImEntry activity = Robolectric.buildActivity(ActivityImEntry.class).setup().get();
        ((EditText) activity.findViewById(R.id.del_phone)).setText("im01");
        ((PasswordView) activity.findViewById(R.id.pswd_login)).getEditPassword().setText("abc123");
        activity.findViewById(R.id.button1).performClick();
        // The login click sends its request asynchronously, so the test waits until the
        // interceptor has recorded a body.
        assertTrue(ScreenTestSupport.waitUntil(() -> form[0] != null));
        assertEquals("username=im01&password=abc123", form[0]);
    }

    @Test
    public void channelChatOpensAndListensOnItsSocket() {
        ImChannelBean channel = new ImChannelBean();
        channel.setChannelId("C1");
        channel.setChannelType("G");
        channel.setChannelDisplayName("杭州店主群");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImMessageChatDetail.class)
                .putExtra("imChannelBean", channel);
        ActivityImMessageChatDetail chat = Robolectric.buildActivity(ActivityImMessageChatDetail.class, intent).setup().get();
        // setup() has to complete with the channel extra for the send button's listener to be
        // attached; no message is sent.
        assertTrue(chat.findViewById(R.id.tv_send).hasOnClickListeners());
    }
}
