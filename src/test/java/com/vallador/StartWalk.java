package com.vallador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AccountCommands;
import server.StandInServer;

/**
 * The walk that Start runs: from the manifest's launcher activity through every activity that is
 * started, printing each screen. On the login screen it signs in with the given user: a mobile
 * number on the phone tab with the SMS code the stand-in server sent, any other name on the ID tab
 * with the password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {

    @Test
    public void walk() throws Exception {
        StandInServer server = new StandInServer().start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + ", server: " + server.url());
        // The debug build's server switch, as ChangeUrlListAdapter does it.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
        // The debug build's test and contract servers (hosts 2 to 6, the signed contracts' download) are settings: point them here too.
        ConnectionManager.JX_AXQ = ConnectionManager.DANIU_AXQ = ConnectionManager.TEST_SERVER_HOST = server.url();
        ConnectionManager.getInstance().setDownloadContractUrl(server.url());
        SharedPreferencesHelper.getSharedPreferences().edit().putString("currentUrl", server.url()).commit();
        // Sounds, clock and the ring module's host as on a phone (started services: Host.StartedServices).
        Host.setUp(server);

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 0; next != null && screen < 8; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(activity, screen);
            String user = System.getProperty("start.user");
            if (user != null && activity.getClass().getSimpleName().equals("LoginActivity")) {
                signIn(activity, user, System.getProperty("start.password", ""));
                print(activity, screen);
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    /** Types into the login screen's fields as LoginActivity reads them and taps its login button. */
    private static void signIn(Activity login, String user, String password) throws InterruptedException {
        if (user.matches("1\\d{10}")) {
            ((DelView) login.findViewById(R.id.del_phone)).setText(user);
            login.findViewById(R.id.txt_get_code_login).performClick();
            settle();
            ((DelView) login.findViewById(R.id.del_phone_password)).setText(AccountCommands.sentCode(user));
        } else {
            TabLayout tabs = login.findViewById(R.id.tl);
            tabs.selectTab(tabs.getTabAt(1));
            ((DelView) login.findViewById(R.id.del_id)).setText(user);
            ((PasswordView) login.findViewById(R.id.del_id_password)).getEditPassword().setText(password);
        }
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        login.findViewById(R.id.tv_longin).performClick();
        settle();
    }

    /** Lets the main looper, its delayed messages and the request threads run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    private static void print(Activity activity, int screen) {
        View root = activity.getWindow().getDecorView();
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        StringBuilder line = new StringBuilder("screen " + screen + ": " + activity.getClass().getName());
        for (TextView text : texts) {
            if (text.isShown() && text.getText().length() > 0) {
                line.append(" | ").append(text.getText());
            }
        }
        System.out.println(line);
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("(no picture: " + e + ")");
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, into);
            }
        }
    }
}
