/*
 * Exercises personal screens reached from the home menu against a StandInServer started for each
 * test, with the signed-in member's card number set to 10000001 before every test. Each test
 * builds a screen with Robolectric and polls ScreenTestSupport.waitUntil until asynchronous loads
 * have filled the views. It then clicks through popups, dialogs and follow-on activities and
 * asserts on the server's stored rows, toasts or started intents. The private helpers find a view
 * of a given type inside a view tree, pick an area by name in the address picker's latest popup,
 * and open private fields by reflection.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.receipt.TikTalkExchangeCodeListActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.AreaBean;
import com.melvetix.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import server.StandInServer;

/** The personal screens the home tab's menu opens: completing the member's data, Douyin codes, Miya settle-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The identity test finds its saved row by this card number, and the Miya screen shows the
        // same number as the member's id.
        ValladorApplication.getMember(null).setMemberCardno("10000001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void theIdentityOnFileIsShownAndSavedAgain() throws Exception {
        FillBankAndAddressActivity fill = Robolectric.buildActivity(FillBankAndAddressActivity.class).setup().get();
        TextView identity = fill.findViewById(R.id.tv_identity);
        // The label changes from its initial text only after the identity on file has loaded, so
        // this wait also ensures the row click below acts on loaded data.
        assertTrue(ScreenTestSupport.waitUntil(() -> "去完善".equals(identity.getText().toString())));
        fill.findViewById(R.id.ll_fill_identity).performClick();
        // getNextStartedActivity returns the intent the click tried to start without running it;
        // building SubmitIdentityActivity from it passes on whatever extras the row set.
        Intent next = shadowOf(fill).getNextStartedActivity();
        SubmitIdentityActivity submit = Robolectric.buildActivity(SubmitIdentityActivity.class, next).setup().get();
        EditText name = submit.findViewById(R.id.et_name);
        assertTrue(ScreenTestSupport.waitUntil(() -> "李明".equals(name.getText().toString())));

        ((EditText) submit.findViewById(R.id.et_wx_no)).setText("liming_new");
        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        submit.findViewById(R.id.btn_header_right).performClick();
        assertTrue(ScreenTestSupport.waitUntil(submit::isFinishing));
        assertEquals("liming_new", server.find("personalIdentities", "memberCardno", "10000001").get("wxId").getAsString());
    }

    @Test
    public void aScannedIdCardFrontStaysInItsSlotWhenTheBackIsTappedWhileItLoads() throws Exception {
        // The payee form that 添加收款人 opens.
        AddOrEditReceiveInfoActivity payee = Robolectric.buildActivity(AddOrEditReceiveInfoActivity.class).setup().get();
        // The flag is private, so it is set through the reflection helper below; without it the
        // screen would not take the scanned result.
        field(payee, "hasGotToken").setBoolean(payee, true); // the OCR token the real SDK grants; the stand-in refuses one
        // An 8×8 PNG written to the app's cache directory gives the screen a real image file to
        // load as the scanned front.
        java.io.File scan = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(scan)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        payee.findViewById(R.id.rl_credit).performClick();
        // receiveResult delivers this intent to the payee screen as the answer to the request the
        // click started, with the image path, id number and name a scan returns.
        shadowOf(payee).receiveResult(shadowOf(payee).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("img", scan.getPath()).putExtra("idNumber", "11010519491231002X").putExtra("name", "李明"));
        java.lang.reflect.Field loading = field(payee, "isLoading");
        // Tapping the back slot is meaningful only while the front is still loading, so the test
        // first waits for the private isLoading flag to become true; the checked
        // IllegalAccessException is wrapped so the lambda can throw it.
        assertTrue(ScreenTestSupport.waitUntil(() -> { try { return loading.getBoolean(payee); } catch (IllegalAccessException e) { throw new AssertionError(e); } }));
        payee.findViewById(R.id.rl_back).performClick();
        assertTrue(ShadowToast.showedToast("请耐心等待另一张图片加载完成"));
        View front = payee.findViewById(R.id.tv_resubmit_front);
        View back = payee.findViewById(R.id.tv_resubmit_back);
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            // Each poll moves the main looper's clock forward by 700 ms, so delayed posts that
            // reveal a resubmit label get to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
            return front.getVisibility() == View.VISIBLE || back.getVisibility() == View.VISIBLE;
        }));
        // The front label shows and the back stays hidden: the tap on the back slot during loading
        // did not move the loaded image to the back.
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
    }

    /**
     * getDeclaredField searches only the owner's own class, not its superclasses, so the field
     * must be declared on the activity class itself; otherwise NoSuchFieldException is thrown.
     */
    private static java.lang.reflect.Field field(Object owner, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void aDouyinCodeIsCheckedAndRedeemed() throws Exception {
        TikTalkExchangeCodeActivity douyin = Robolectric.buildActivity(TikTalkExchangeCodeActivity.class).setup().get();
        TextView rule = douyin.findViewById(R.id.tv_rule);
        // The rule text arrives from the server, so its prefix shows that the screen's initial
        // load finished before a code is typed.
        assertTrue(ScreenTestSupport.waitUntil(() -> rule.getText().toString().startsWith("抖音兑换码")));

        ((EditText) douyin.findViewById(R.id.et_code)).setText("820240001");
        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        douyin.findViewById(R.id.tv_exchange).performClick();
        // The single-element array lets the lambda pass out the confirm button; it is assigned
        // inside the condition, so the wait ends only when both the popup and its button exist.
        View[] confirm = new View[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && (confirm[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm)) != null));
        confirm[0].performClick();
        Intent started = ScreenTestSupport.nextStarted(douyin);
        assertEquals(TikTalkExchangeCodeListActivity.class.getName(), started.getComponent().getClassName());
        // The code's row is looked up by the typed code; its used flag shows that confirming
        // reached the server, not only that the list screen was started.
        assertTrue(server.find("personalDouyinCodes", "verificationCode", "820240001").get("used").getAsBoolean());
    }

    @Test
    public void miyaSettleInPicksAreasAndBranchAndSavesTheBinding() throws Exception {
        // The member's identity number as the sign-in stores it; the form fills it in as the holder's.
        String identity = server.find("users", "id", "100001").getAsJsonObject("mciro").get("identityNumber").getAsString();
        ValladorApplication.getMember(null).setIdentityNumber(identity);
        MiyaSettleInActivity miya = Robolectric.buildActivity(MiyaSettleInActivity.class).setup().get();
        assertEquals("10000001", ((TextView) miya.findViewById(R.id.tv_my_id)).getText().toString());

        // The store's area: the Miya area picker, level by level from the server's areas.
        miya.findViewById(R.id.ll_store_address).performClick();
        pickArea("浙江省");
        pickArea("杭州市");
        pickArea("西湖区");
        TextView storeArea = miya.findViewById(R.id.tv_store_address);
        // After three levels the picker joins the names with hyphens, so picking 浙江省, 杭州市 and 西湖区
        // yields "浙江省-杭州市-西湖区".
        assertTrue(ScreenTestSupport.waitUntil(() -> "浙江省-杭州市-西湖区".equals(storeArea.getText().toString())));
        ((EditText) miya.findViewById(R.id.tv_detail_address)).setText("湖滨路1号");

        // A card on file fills the bank fields; then the bank's area and a branch found by words.
        miya.findViewById(R.id.ll_select_bank_info).performClick();
        Intent toCards = shadowOf(miya).getNextStartedActivity();
        // The card-list screen is not run; its result is handed straight back with the card
        // number, bank, phone and holder name the form copies into its bank fields.
        shadowOf(miya).receiveResult(toCards, Activity.RESULT_OK, new Intent().putExtra("cardNumber", "6222020200112233")
                .putExtra("bankName", "中国工商银行").putExtra("phone", "13800000001").putExtra("realName", "李明"));
        miya.findViewById(R.id.ll_bank_area).performClick();
        pickArea("浙江省");
        pickArea("杭州市");
        pickArea("西湖区");
        TextView bankArea = miya.findViewById(R.id.tv_area);
        assertTrue(ScreenTestSupport.waitUntil(() -> bankArea.getText().toString().contains("西湖区")));
        // Words that name no branch of the bank there: the server's message is shown.
        miya.findViewById(R.id.ll_bank_name).performClick();
        // The search popup is read right after the click, so it must be shown synchronously by the
        // click handler.
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_type)).setText("滨江");
        search.findViewById(R.id.tv_confirm).performClick();
        // String.valueOf guards against a null latest toast while polling, so the comparison
        // simply fails until a toast appears.
        assertTrue(ScreenTestSupport.waitUntil(() -> "未找到相关支行信息".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        miya.findViewById(R.id.ll_bank_name).performClick();
        search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_type)).setText("西湖");
        search.findViewById(R.id.tv_confirm).performClick();
        NumberPicker[] wheel = new NumberPicker[1];
        // The branch wheel appears after the search reply, so the activity's content view is
        // searched by type until a NumberPicker exists.
        assertTrue(ScreenTestSupport.waitUntil(() -> (wheel[0] = find(miya.findViewById(android.R.id.content), NumberPicker.class)) != null));
        assertEquals(0, wheel[0].getMaxValue()); // only the ICBC branch in Xihu matches
        ((ViewGroup) ((ViewGroup) wheel[0].getParent().getParent()).getChildAt(0)).getChildAt(2).performClick(); // "确定"
        assertEquals("中国工商银行杭州西湖支行", ((TextView) miya.findViewById(R.id.txt_bank_name)).getText().toString());

        Thread.sleep(600); // ClickFilter takes clicks at least half a second apart
        miya.findViewById(R.id.save_btn).performClick();
        // Saving shows a confirmation dialog, and only the positive button sends the binding to
        // the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick(); // 确认
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("personalMiyaBinds", "userId", "100001") != null));
        JsonObject bind = server.find("personalMiyaBinds", "userId", "100001");
        // provinceCode is the code the server's areas give for the picked province, and the
        // address is the three area names joined to the detail text with no separator.
        assertEquals("330000", bind.get("provinceCode").getAsString());
        assertEquals("浙江省杭州市西湖区湖滨路1号", bind.get("address").getAsString());
        assertEquals("102331000123", bind.get("bankPanNum").getAsString());
        assertEquals("6222020200112233", bind.get("bankAccountNum").getAsString());
        assertEquals(identity, bind.get("bankAccountIdentityNum").getAsString());
        // The preference is written after the save reply arrives, so it is polled rather than read
        // once.
        assertTrue(ScreenTestSupport.waitUntil(() -> SharedPreferencesHelper.getSharedPreferences().getBoolean("miyaBind", false)));
    }

    /** Clicks the area of that name once the address picker's list (in the latest popup) shows it. */
    private static void pickArea(String name) throws Exception {
        ListView[] list = new ListView[1];
        int[] at = {-1};
        assertTrue(name, ScreenTestSupport.waitUntil(() -> {
            list[0] = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
            // The null check on list[0] makes a popup without a ListView yet count as "not found"
            // for this poll instead of throwing.
            for (int i = 0; list[0] != null && i < list[0].getAdapter().getCount(); i++) {
                if (name.equals(((AreaBean) list[0].getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }));
        // The item's view is passed as null and both position and id are the found index, so the
        // click handler has to work from the position.
        list[0].performItemClick(null, at[0], at[0]);
        // Idling the main looper runs the work the click posted, so the next level's list, or the
        // final text, is in place before the next pickArea call reads the latest popup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that checks the view itself before its children; it
     * returns the first match found, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
