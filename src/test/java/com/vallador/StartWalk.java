/*
 * The walk test points every server setting the app reads at a StandInServer, then calls
 * Host.setUp. It runs the private walk loop twice from the same launch intent. The loop builds
 * each activity, lets the looper and request threads settle, prints and pictures the screen, acts
 * on the consent dialog, guide or login, and follows the next started activity. settle, texts,
 * print and collect are the helpers the loop shares.
 */
package com.vallador;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvetix.utils.SharedPreferencesHelper;
import com.vallador.activity.InflateActivity;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.WelcomeActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.DelView;
import com.vallador.ui.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AccountCommands;
import server.StandInServer;

/**
 * The walk that Start runs: from the manifest's launcher activity (InflateActivity) through every activity that is
 * started, printing each screen: it agrees to the privacy consent (同意), pages through the first run's guide to its
 * start button and, on the login screen, signs in with the given user: a mobile number on the phone tab with the SMS
 * code the stand-in server sent, any other name on the ID tab with the password. Then it launches the app a second
 * time, which goes through LauncherActivity to the main screen once signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalk {

    @Test
    public void walk() throws Exception {
        // start() returns the server already listening, which the url() calls below and Host.setUp
        // need.
        StandInServer server = new StandInServer().start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + ", server: " + server.url());
        // The debug build's server switch, as ChangeUrlListAdapter does it.
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url());
        // The debug build's test and contract servers (hosts 2 to 6, the signed contracts' download) are settings: point them here too.
        ConnectionManager.JX_AXQ = ConnectionManager.DANIU_AXQ = ConnectionManager.TEST_SERVER_HOST = server.url();
        ConnectionManager.getInstance().setDownloadContractUrl(server.url());
        // The choice is also stored as currentUrl and committed synchronously, so it is in place
        // before any activity reads it.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("currentUrl", server.url()).commit();
        // Sounds, clock and the ring module's host as on a phone (started services: Host.StartedServices).
        Host.setUp(server);

        // The package manager resolves this from the manifest's launcher entry; both walks start
        // from it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("first launch");
        walk(launch, 0);
        System.out.println("second launch");
        // Starting at 10 keeps the second run's screen numbers, and so its picture file names,
        // apart from the first run's 0 to 7.
        walk(launch, 10);
        server.stop();
    }

    /** Follows the activities started from the launch, as a user taps: 同意, the guide's pages, the sign-in. */
    private static void walk(Intent next, int screen) throws Exception {
        // At most eight activities per walk, because last is screen + 8. The loop also ends as
        // soon as nothing further was started.
        for (int last = screen + 8; next != null && screen < last; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(activity, screen);
            String user = System.getProperty("start.user");
            // The most recent dialog in the process. It is acted on only for InflateActivity while
            // it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (activity instanceof InflateActivity && dialog != null && dialog.isShowing()) {
                System.out.println("dialog:" + texts(dialog.getWindow().getDecorView()));
                dialog.findViewById(R.id.btn_pos).performClick();
                settle();
            } else if (activity instanceof WelcomeActivity) {
                ViewPager pager = activity.findViewById(R.id.viewPager);
                // Jumps to the last page without animation so that the page holding the start
                // button is built.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                settle();
                print(activity, screen);
                // findViewWithTag compares with equals, so the autoboxed Integer 3 finds the page
                // whose tag is 3.
                pager.findViewWithTag(3).findViewById(R.id.btn_start).performClick();
            } else if (user != null && activity instanceof LoginActivity) {
                // A missing password property becomes an empty string.
                signIn(activity, user, System.getProperty("start.password", ""));
                print(activity, screen);
            }
            // Returns null when the activity started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Types into the login screen's fields as LoginActivity reads them and taps its login button. */
    private static void signIn(Activity login, String user, String password) throws InterruptedException {
        // A user of exactly eleven digits starting with 1 takes the code path. Any other user goes
        // to the tab at index 1 with the password.
        if (user.matches("1\\d{10}")) {
            ((DelView) login.findViewById(R.id.del_phone)).setText(user);
            // Tapping the get-code button sends the code request. After settle,
            // AccountCommands.sentCode reads back the code the server issued for that number.
            login.findViewById(R.id.txt_get_code_login).performClick();
            settle();
            ((DelView) login.findViewById(R.id.del_phone_password)).setText(AccountCommands.sentCode(user));
        } else {
            TabLayout tabs = login.findViewById(R.id.tl);
            // The tab is switched before typing so that the ID fields are the ones in use.
            tabs.selectTab(tabs.getTabAt(1));
            ((DelView) login.findViewById(R.id.del_id)).setText(user);
            ((PasswordView) login.findViewById(R.id.del_id_password)).getEditPassword().setText(password);
        }
        ((CheckBox) login.findViewById(R.id.cb_protocal)).setChecked(true);
        // The agreement box is ticked just before this tap; settle then lets the login request and
        // its reply run.
        login.findViewById(R.id.tv_longin).performClick();
        settle();
    }

    /** Lets the main looper, its delayed messages and the request threads run. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 500 ms looper time plus 100 ms real sleep. That gives 10 s of delayed
        // messages and about 2 s of wall time for background threads to post their replies.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /**
     * Joins the text of every shown, non-empty TextView in depth-first order, each prefixed with "
     * | ". It returns an empty string when there are none.
     */
    private static String texts(View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        StringBuilder line = new StringBuilder();
        for (TextView text : texts) {
            if (text.isShown() && text.getText().length() > 0) {
                line.append(" | ").append(text.getText());
            }
        }
        return line.toString();
    }

    private static void print(Activity activity, int screen) {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + texts(root));
        try {
            File dir = new File("target/screens");
            dir.mkdirs();
            // Both sizes are raised to at least 1 because createBitmap rejects zero; an unlaid-out
            // view still gives a 1 by 1 picture.
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Named screen-number-ActivityName.png, so a repeat of the same screen and activity
            // overwrites the earlier file.
            try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            System.out.println("(no picture: " + e + ")");
        }
    }

    /**
     * Depth-first with the parent before its children, and the starting view itself is included
     * when it matches the type.
     */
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
