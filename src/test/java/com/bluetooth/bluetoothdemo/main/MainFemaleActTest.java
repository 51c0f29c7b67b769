package com.bluetooth.bluetoothdemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.MyApplication;
import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainFemaleActTest {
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
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(saved);
        server.stop();
    }

    @Test
    public void opensOnTheHeatingTabSendsThePeriodRecordAndAsksToConnect() throws Exception {
        MainFemaleAct act = Robolectric.buildActivity(MainFemaleAct.class).setup().get();
        TextView title = act.findViewById(R.id.tv_tittle);
        assertEquals("未连接", title.getText().toString());
        Intent next = Shadows.shadowOf(act).getNextStartedActivity();
        assertEquals(BlueLaunchAct.class.getName(), next.getComponent().getClassName());
        for (int i = 0; i < 50 && server.find("warmanMenstruation", "phoneNumber", "10000000000") == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(server.find("warmanMenstruation", "phoneNumber", "10000000000"));
        assertEquals(28, server.find("warmanMenstruation", "phoneNumber", "10000000000").get("cycle").getAsInt());
    }
}
