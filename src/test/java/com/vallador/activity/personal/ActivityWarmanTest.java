package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

/** 暖帮手: "use now" opens the bluetooth module's main screen, set up by ValladorApplication. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWarmanTest {

    private StandInServer server;
    private ProxySelector saved;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer().start();
        saved = ProxySelector.getDefault();
        // The module posts to its fixed host; every request is carried to the stand-in server instead.
        final int port = URI.create(server.url()).getPort();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        ProxySelector.setDefault(saved);
        server.stop();
    }

    @Test
    public void useNowOpensTheModulesMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ValladorApplication);
        ActivityWarman warman = Robolectric.buildActivity(ActivityWarman.class).setup().get();
        warman.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(warman).getNextStartedActivity();
        assertEquals(MainFemaleAct.class.getName(), next.getComponent().getClassName());

        MainFemaleAct female = Robolectric.buildActivity(MainFemaleAct.class, next).setup().get();
        TextView title = female.findViewById(com.bluetooth.bluetoothdemo.R.id.tv_tittle);
        assertEquals("未连接", title.getText().toString());
        for (int i = 0; i < 50 && server.find("warmanMenstruation", "phoneNumber", "10000000000") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(server.find("warmanMenstruation", "phoneNumber", "10000000000"));
    }
}
