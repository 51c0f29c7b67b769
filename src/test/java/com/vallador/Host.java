/*
 * Prepares the Robolectric runtime for the app. setUp runs once per test with an already started
 * StandInServer. It registers media info for every raw resource, moves the clock to now, has
 * UpgradeManager release the version the server reports, and installs a JVM-wide ProxySelector.
 * StartedServices is a context shadow that turns the startService and stopService calls
 * Robolectric records into service lifecycles, keeping one controller per service class for each
 * application.
 */
package com.vallador;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import server.StandInServer;

/**
 * What Robolectric, the program's host here, does not do as a phone does, set up once for the start (StartWalk) and the
 * tests (ScreenTestSupport.start): the app's raw sounds play, the clock reads today, the ring module's fixed host is
 * carried to the stand-in server, and the upgrade SDK's stand-in has the stand-in server's version released. Started
 * services are created and started by {@link StartedServices}, which
 * src/test/resources/robolectric.properties names for every run.
 */
public final class Host {

    /** The ring module's fixed host: Constans.BASE_URL, and the literal addresses of its screens and UpDataService. */
    static final URI RING_HOST = URI.create(com.bluetooth.bluetoothdemo.service.Constans.BASE_URL);

    private Host() {
    }

    /**
     * The server must already be listening, because its url() supplies the port the proxy forwards
     * to. The default ProxySelector set here stays in place for the rest of the JVM.
     */
    public static void setUp(StandInServer server) {
        Context app = RuntimeEnvironment.getApplication();
        // MediaPlayer.create(context, R.raw.x) reads android.resource://<package>/<id>; Robolectric plays a source only
        // when it knows its media (the shadow forgets them after each test).
        for (Field raw : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo());
            } catch (IllegalAccessException e) {
                // A field that cannot be read stops setUp rather than leaving a sound
                // unregistered.
                throw new IllegalStateException(e);
            }
        }
        // Robolectric's clock starts at 1970-01-01 for each test: the framework's clock reads today instead.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // The upgrade SDK's update service has released the version that the stand-in server answers the version check with.
        com.google.gson.JsonObject release = server.find("information_app", "ua", "ANDROID");
        // If the server has no information_app record for ua ANDROID, release gets null. Otherwise
        // it gets that record's version field as a string.
        com.tencent.upgrade.core.UpgradeManager.getInstance().release(release == null ? null : release.get("version").getAsString());
        // The ring module posts to its fixed host, which no run may reach: its requests go to the stand-in server.
        final InetSocketAddress standIn = new InetSocketAddress("127.0.0.1", URI.create(server.url()).getPort());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Both host and port must match. A URI without an explicit port gives -1, so it
                // matches only when RING_HOST also has no port.
                boolean ring = RING_HOST.getHost().equals(uri.getHost()) && RING_HOST.getPort() == uri.getPort();
                // Every other URI, including the server's own loopback address, connects directly.
                return Collections.singletonList(ring ? new Proxy(Proxy.Type.HTTP, standIn) : Proxy.NO_PROXY);
            }

            // Connection failures are ignored, so the selector keeps returning the same choice.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /**
     * A service the app starts is created and started on the main thread, as the phone's system does (Robolectric
     * itself only records the start); a running one gets the next start command, stopService destroys it.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class StartedServices extends ShadowContextImpl {

        /**
         * Weak keys give each test's fresh Application its own map of controllers keyed by service
         * class name. Maps of earlier applications can then be collected.
         */
        private static final Map<Application, Map<String, ServiceController<? extends Service>>> RUNNING = new WeakHashMap<>();
        /**
         * A single counter shared by every service and test. It is pre-incremented, so start ids
         * begin at 1 and only grow.
         */
        private static int startId;

        @Implementation
        @Override
        protected ComponentName startService(Intent service) {
            // The super call keeps Robolectric's own record of the start, and its result is what
            // the caller receives.
            ComponentName name = super.startService(service);
            // The copy keeps later changes to the caller's intent out of what the service
            // receives.
            final Intent intent = new Intent(service);
            // Posted rather than run inline, so the service starts only when the main looper next
            // runs, after the caller has returned.
            new Handler(Looper.getMainLooper()).post(() -> start(intent));
            return name;
        }

        @Implementation
        @Override
        protected boolean stopService(Intent service) {
            boolean stopped = super.stopService(service);
            if (service.getComponent() != null) {
                // Removing the controller before destroying it means a later start builds a new
                // instance.
                ServiceController<? extends Service> running = running().remove(service.getComponent().getClassName());
                if (running != null) {
                    running.destroy();
                }
            }
            return stopped;
        }

        private static Map<String, ServiceController<? extends Service>> running() {
            return RUNNING.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new HashMap<>());
        }

        private static void start(Intent intent) {
            // Intents without an explicit component are not created here, only recorded by the
            // super call.
            if (intent.getComponent() == null) {
                return;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> running = running().get(name);
            // A running service gets the next onStartCommand, as a second start would deliver. One
            // that stopped itself is replaced by a new controller below.
            if (running != null && !org.robolectric.Shadows.shadowOf(running.get()).isStoppedBySelf()) {
                running.get().onStartCommand(intent, 0, ++startId);
                return;
            }
            Class<? extends Service> type;
            try {
                // Loaded with initialization through the application's class loader. asSubclass
                // throws ClassCastException if the class is not a Service.
                type = Class.forName(name, true, RuntimeEnvironment.getApplication().getClassLoader()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                return;
            }
            // The controller is created and given its first start command with flags 0, then
            // stored so later starts and stopService find it.
            running().put(name, Robolectric.buildService(type, intent).create().startCommand(0, ++startId));
        }
    }
}
