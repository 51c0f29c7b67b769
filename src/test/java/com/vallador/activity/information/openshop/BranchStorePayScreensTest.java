/*
 * Tests the branch-store screens that follow its conditions: the provider info form, the fee page
 * with its password keypad, the pay-success page, the branch account page and the login-account
 * picker. Each screen is built straight from an intent against a fresh local test server. Order
 * BR202401010001 in the server's branch-order table is the shared state: tests read it through
 * order() and add fields to it to put the server at the right step. Two helpers stand in for a
 * real screen: laidOut makes a RecyclerView create its rows, and press taps keypad buttons by
 * their label.
 */
package com.vallador.activity.information.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStoreInfoActivity;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStorePayActivity;
import com.vallador.activity.information.openshop.branchstore.OpenBranchStorePaySuccessActivity;
import com.vallador.activity.information.openshop.branchstore.SeeBranchAccountActivity;
import com.vallador.activity.information.openshop.branchstore.SelectLoginAccountActivity;
import com.vallador.model.BranchStoreAccountBean;
import com.vallador.model.SelectLoginBean;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The branch store after its conditions: provider info, the fee payment, and the new branch account. */
@RunWith(RobolectricTestRunner.class)
public class BranchStorePayScreensTest {

    /**
     * Started anew in setUp and stopped in tearDown, so fields added to the order never carry over
     * to another test.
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
     * The single order record every test here prepares or checks; it is null if the table has no
     * such order number.
     */
    private JsonObject order() {
        return server.find("openshop_branch_orders", "orderSn", "BR202401010001");
    }

    /**
     * Under Robolectric a RecyclerView has no child rows until it is measured and laid out. This
     * does both at exactly 1080 wide and at most 1920 tall, so the rows that fit exist for
     * getChildAt. Calling it again inside a wait picks up rows bound after the server reply.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Lays out to the measured height, which AT_MOST caps at 1920.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /**
     * Walks the view tree depth first and clicks every Button whose text equals key, so repeated
     * labels get more than one click. Views that are neither buttons nor groups are ignored.
     */
    private static void press(View root, String key) {
        if (root instanceof Button && key.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                press(((ViewGroup) root).getChildAt(i), key);
            }
        }
    }

    @Test
    public void providerInfoSendsTheCodeAndWantsTheIdentityPictures() throws Exception {
        // The order number extra ties this screen to the shared order record.
        Intent start = new Intent().putExtra("orderSn", "BR202401010001");
        OpenBranchStoreInfoActivity activity = Robolectric.buildActivity(OpenBranchStoreInfoActivity.class, start).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.tv_get_code).hasOnClickListeners()));
        ((TextView) activity.findViewById(R.id.et_mobile)).setText("13900000002");
        activity.findViewById(R.id.tv_get_code).performClick();
        // This toast marks that the server answered the code request for the typed mobile.
        assertTrue(ScreenTestSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));

        // Submitting without identity pictures must be refused on screen, and the order must never
        // be marked saved on the server.
        activity.findViewById(R.id.btn_sumit).performClick();
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        assertTrue(!order().has("infoSaved"));
    }

    @Test
    public void feePageShowsTheBranchFeesAndThePasswordPaysThem() throws Exception {
        // Marks the provider info as saved and fills name, mobile and identity number on the order
        // before the fee page asks for it.
        JsonObject order = order();
        order.addProperty("infoSaved", true);
        order.addProperty("name", "王芳");
        order.addProperty("mobile", "13900000002");
        order.addProperty("identityNum", "330106199202021236");
        OpenBranchStorePayActivity activity = Robolectric.buildActivity(OpenBranchStorePayActivity.class).setup().get();
        RecyclerView fees = activity.findViewById(R.id.rv_item);
        // Passes only when three fee rows exist and the first shows 20000.0; the second must show
        // 5000.0, both read from tv_des.
        assertTrue(ScreenTestSupport.waitUntil(() -> laidOut(fees).getChildCount() == 3
                && "20000.0".contentEquals(((TextView) fees.getChildAt(0).findViewById(R.id.tv_des)).getText())));
        assertEquals("5000.0", ((TextView) fees.getChildAt(1).findViewById(R.id.tv_des)).getText().toString());

        // Submit opens the password keypad; each digit of 123456 is then pressed by its label,
        // searched across the whole window.
        activity.findViewById(R.id.btn_sumit).performClick();
        for (char digit : "123456".toCharArray()) {
            press(activity.getWindow().getDecorView(), String.valueOf(digit));
        }
        // The password goes out half a second after the sixth digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(OpenBranchStorePaySuccessActivity.class.getName(), next.getComponent().getClassName());
        // The account reaches the success page as a Serializable extra.
        BranchStoreAccountBean account = (BranchStoreAccountBean) next.getSerializableExtra("branchStoreAccountBean");
        assertEquals("F202401010001", account.getMciroNo());
        // The expected password equals the last six characters of the identity number set above:
        // 330106199202021236 ends in 021236.
        assertEquals("021236", account.getPassword());
        // The server must also have recorded the account on the order.
        assertTrue(order().has("account"));
    }

    /**
     * Builds the intent both account screens read, with the same id, mobile and password the pay
     * test expects back.
     */
    private static Intent withAccount() {
        BranchStoreAccountBean account = new BranchStoreAccountBean();
        account.setMciroNo("F202401010001");
        account.setMobile("13900000002");
        account.setPassword("021236");
        return new Intent().putExtra("branchStoreAccountBean", account);
    }

    @Test
    public void paySuccessOpensTheBranchAccount() throws Exception {
        OpenBranchStorePaySuccessActivity activity =
                Robolectric.buildActivity(OpenBranchStorePaySuccessActivity.class, withAccount()).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit).hasOnClickListeners()));
        activity.findViewById(R.id.btn_sumit).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(SeeBranchAccountActivity.class.getName(), next.getComponent().getClassName());
        // The success page must pass the same account on to the account screen.
        assertEquals("F202401010001", ((BranchStoreAccountBean) next.getSerializableExtra("branchStoreAccountBean")).getMciroNo());
    }

    @Test
    public void branchAccountShowsItselfAndSignsInWithIt() throws Exception {
        SeeBranchAccountActivity activity = Robolectric.buildActivity(SeeBranchAccountActivity.class, withAccount()).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit).hasOnClickListeners()));
        // The account screen must show the id, mobile and password exactly as passed in.
        assertEquals("F202401010001", ((TextView) activity.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("13900000002", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("021236", ((TextView) activity.findViewById(R.id.tv_password)).getText().toString());
        activity.findViewById(R.id.btn_sumit).performClick();
        Intent next = ScreenTestSupport.nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Signing in must open login with isIDLogin set.
        assertTrue(next.getBooleanExtra("isIDLogin", false));
    }

    @Test
    public void accountPickerShowsTheAccountsAndReturnsTheOneTapped() throws Exception {
        // Two accounts, 100001 and the branch account, are passed as one Serializable list under
        // "valladorMciros".
        java.util.ArrayList<SelectLoginBean> accounts = new java.util.ArrayList<>();
        for (String[] a : new String[][] {{"100001", "李明"}, {"F202401010001", "王芳"}}) {
            SelectLoginBean bean = new SelectLoginBean();
            bean.setMciroNo(a[0]);
            bean.setName(a[1]);
            accounts.add(bean);
        }
        SelectLoginAccountActivity activity = Robolectric.buildActivity(SelectLoginAccountActivity.class,
                new Intent().putExtra("valladorMciros", accounts)).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> activity.findViewById(R.id.btn_sumit).hasOnClickListeners()));
        activity.findViewById(R.id.btn_sumit).performClick();
        // Submitting before any row is tapped must be refused with a toast.
        assertEquals("请先选择登录账号", ShadowToast.getTextOfLatestToast());

        RecyclerView list = laidOut(activity.findViewById(R.id.rv_item));
        // Row 1 holds the branch account, and its label puts the id before the name.
        assertEquals("经销商ID：(F202401010001)王芳", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the row's rl_root selects it, so the next submit can return it.
        list.getChildAt(1).findViewById(R.id.rl_root).performClick();
        activity.findViewById(R.id.btn_sumit).performClick();
        // The picker must set result code 808 and put the chosen account in the result intent
        // under "selectLoginBean".
        assertEquals(808, shadowOf(activity).getResultCode());
        assertEquals("F202401010001", ((SelectLoginBean) shadowOf(activity).getResultIntent().getSerializableExtra("selectLoginBean")).getMciroNo());
    }
}
