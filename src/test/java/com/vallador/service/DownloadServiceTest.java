package com.vallador.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.vallador.engine.AppConstans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * FileProvider keeps its roots in a static map, and AppConstans its folders in static fields,
     * while each test has its own external storage folder: point all three at AppConstans' one.
     */
    @Before
    public void oneExternalStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstans.SystemParams.VALLADOR_PROJECT_DIR).getParent());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadsTheApkHandsItToTheInstallerAndStops() throws Exception {
        final byte[] apk = "PK\u0003\u0004 ring plugin".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/plugin/ring.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            // AppConstans keeps the folder of the first test that loaded it: point this test's storage there
            ShadowEnvironment.setExternalStorageDirectory(new File(AppConstans.SystemParams.VALLADOR_PROJECT_DIR).getParentFile().toPath());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin/ring.apk";
            DownloadService service = Robolectric.buildService(DownloadService.class, new Intent().putExtra("url", url))
                    .create().startCommand(0, 1).get();
            long end = System.currentTimeMillis() + 10000;
            while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(shadowOf(service).isStoppedBySelf());
            assertArrayEquals(apk, Files.readAllBytes(new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD, "ring.apk").toPath()));
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.stop(0);
        }
    }
}
