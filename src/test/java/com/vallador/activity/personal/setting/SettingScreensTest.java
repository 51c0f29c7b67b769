/*
 * Drives the settings screen and the screens its rows open through Robolectric, checking them
 * against a server that ScreenTestSupport starts before each test and stops after it. Each test
 * builds SettingActivity, clicks a row, takes the intent Robolectric recorded for the started
 * screen and builds that screen from it, so screens are chained by their real intents. Replies
 * from the server are awaited with ScreenTestSupport.waitUntil and nextStarted, then checked in
 * the server's tables or in the views and popup windows the screens show.
 */
package com.vallador.activity.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.GetSmsCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The settings screen and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Reassigned by every setUp and handed back to ScreenTestSupport.stop in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /**
     * Clicks the row with the given id and returns the intent Robolectric recorded for the screen
     * that click started, or null if it started none.
     */
    private static Intent open(SettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent next = open(settings, R.id.lin_feed_back);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.edit_value)).setText("The list loads slowly");
        // The header's right button sends the feedback; the screen finishing is taken as the sign
        // the send is done, after which the first row of the personalFeedback table must hold the
        // typed text.
        feedback.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(feedback::isFinishing));
        assertEquals("The list loads slowly",
                server.table("personalFeedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void passwordChangeStartsOnlyAfterTheOldPasswordMatches() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent next = open(settings, R.id.lin_account_security);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class, next).setup().get();

        security.findViewById(R.id.lin_modify_pwd).performClick();
        // The password prompt is a popup window, so it is found through the application's shadow
        // as the latest popup rather than in the activity's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_edit)).setText("wrong");
        pop.findViewById(R.id.tv_confirm).performClick();
        // The condition is never true, so this call only waits out its full time, letting the
        // wrong password's check finish before asserting that no screen was started.
        ScreenTestSupport.waitUntil(() -> false);
        assertNull(shadowOf(security).getNextStartedActivity());

        // The second click opens a new popup, so the latest window is fetched again instead of
        // reusing the first one's view.
        security.findViewById(R.id.lin_modify_pwd).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) window.getContentView().findViewById(R.id.et_edit)).setText("123456");
        window.getContentView().findViewById(R.id.tv_confirm).performClick();
        Intent started = ScreenTestSupport.nextStarted(security);
        assertEquals(GetSmsCodeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theCollectedInformationListOpensACategory() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent next = open(settings, R.id.lin_personal_info_collect);
        PersonalInfoCollectActivity list = Robolectric.buildActivity(PersonalInfoCollectActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.privacy_collect_list);
        // The list fills from the server, so the test waits until exactly two categories are
        // present.
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2));
        RecyclerView.Adapter adapter = rows.getAdapter();
        // Creates and binds the holder for position 1 directly, so the click runs the listener the
        // adapter attaches while binding, without depending on laid-out children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The category name travels in the intent extra, and the detail screen built from that
        // intent must show the matching section title.
        assertEquals("身份信息", detailIntent.getStringExtra(PersonalInfoCollectDetailActivity.EXTRA_CATEGORY_NAME));

        PersonalInfoCollectDetailActivity detail = Robolectric.buildActivity(PersonalInfoCollectDetailActivity.class, detailIntent).setup().get();
        TextView section = detail.findViewById(R.id.privacy_collect_detail_section_title);
        assertEquals("身份证号", section.getText().toString());
    }

    @Test
    public void generalAndAboutScreensOpen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent currency = open(settings, R.id.lin_currency);
        assertEquals(CurrencyActivity.class.getName(), currency.getComponent().getClassName());
        // CurrencyActivity is only built to show it sets up from the intent without throwing.
        Robolectric.buildActivity(CurrencyActivity.class, currency).setup();
        Intent about = open(settings, R.id.lin_about_me);
        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class, about).setup().get();
        // Any non-empty version text passes; its exact value is not checked.
        assertTrue(((TextView) aboutMe.findViewById(R.id.txt_version)).getText().length() > 0);
    }

    @Test
    public void exitAppClosesTheOpenScreens() {
        // Built before the settings screen, so it stands for a screen lower in the stack; both
        // must be finishing after one exit click.
        AboutMeActivity below = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_exit_app).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(below.isFinishing());
    }

    @Test
    public void rebindingThePhoneAsksForThePasswordFirst() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                open(settings, R.id.lin_account_security)).setup().get();
        security.findViewById(R.id.lin_phone).performClick();
        ModifyBindPhoneActivity bind = Robolectric.buildActivity(ModifyBindPhoneActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        // The bound phone number comes from the server, so the test waits until the shown number
        // contains 138 before acting.
        assertTrue(ScreenTestSupport.waitUntil(() -> ((TextView) bind.findViewById(R.id.txt_phone)).getText().toString().contains("138")));

        // The change button is found by its text, since the test reaches it without an id.
        withText(bind.getWindow().getDecorView(), "更换手机号").performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_edit)).setText("123456");
        pop.findViewById(R.id.tv_confirm).performClick();
        Intent started = ScreenTestSupport.nextStarted(bind);
        assertEquals(GetSmsCodeActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals the given text, or null if none matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // search with no iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theVersionCheckOffersOnlyANewerVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.lin_version_update).performClick();
        Thread.sleep(1000); // the answer: the server's version is this build's, so nothing is offered
        // Runs what the main looper has queued, so the version reply is handled before asserting
        // no popup appeared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Raises the server's ANDROID_VERSIONSER value to 3.1.200 so the next check sees a version
        // to offer and shows it in the popup.
        server.find("appSysArgs", "argCode", "ANDROID_VERSIONSER").addProperty("argValue", "3.1.200");
        settings.findViewById(R.id.lin_version_update).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("最新版本: v3.1.200")));
    }

    /**
     * Joins the text of a view and all its descendants in depth-first order with no separator, so
     * a contains check can also match across two adjacent views.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
