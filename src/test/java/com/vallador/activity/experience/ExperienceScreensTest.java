/*
 * Drives the experience-officer screens under Robolectric against a server started for each test.
 * It covers the appointment and sign-up flows that hand the chosen goods to an order-confirmation
 * screen and then to payment, the customer list and new-customer form, the reward screens and the
 * scanned-code list. Each test builds its activity, often from the intent captured from the
 * previous screen, and waits for server data to reach the views. It then clicks and checks the
 * started intent or the server's tables. setUp sets the member level before any activity is built,
 * so every screen sees it.
 */
package com.vallador.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.activity.personal.stock.PaymentActivity;
import com.vallador.activity.personal.stock.StockOrderScreensTest;
import com.vallador.engine.ValladorApplication;
import com.vallador.activity.experience.model.ClientInfoBean;
import com.vallador.activity.inventory.ScanQRCodeActivity;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.model.ValladorProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.AccountCommands;
import server.StandInServer;

/** 体验官: the subscription goods, the sign-up whose chosen goods go on to the gift-pack order, its customers and the rewards. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceScreensTest {

    /**
     * A new server for each test; assertions read its tables (ordOrders, othEtoGoods,
     * othEtoOrders, othEtoCustomers, othEtoChances) to see what the screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // Experience officers are dealers.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberLevel("88");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void appointmentTakesTheGoodsToTheOrder() throws Exception {
        ExperienceAppointmentActivity appointment = Robolectric.buildActivity(ExperienceAppointmentActivity.class).setup().get();
        // The test waits for submit to become enabled before clicking, because a click on the
        // disabled button would start nothing.
        assertTrue(ScreenTestSupport.waitUntil(() -> appointment.findViewById(R.id.tv_submit).isEnabled()));
        appointment.findViewById(R.id.tv_submit).performClick();
        Intent order = shadowOf(appointment).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        // The fee travels as a string extra and the goods as a serializable ArrayList under datas,
        // which is why the cast below has to be unchecked.
        assertEquals("12.00", order.getStringExtra("logisticsFees"));
        @SuppressWarnings("unchecked")
        ArrayList<ValladorProductBean> goods = (ArrayList<ValladorProductBean>) order.getSerializableExtra("datas");
        assertEquals("Trial Essence Kit", goods.get(0).getPname());

        // The captured order intent is fed straight into a new MakeSureOrderActivity, so this
        // screen sees exactly the extras the appointment sent.
        MakeSureOrderActivity sure = Robolectric.buildActivity(MakeSureOrderActivity.class, order).setup().get();
        ListView lines = sure.findViewById(R.id.lv_list_product);
        // The adapter's count includes header views, so product rows exist only once the count
        // exceeds getHeaderViewsCount(), and the first product row sits at that index.
        assertTrue(ScreenTestSupport.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > lines.getHeaderViewsCount()));
        View line = lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines);
        assertEquals("规格：3 x 10ml", ((TextView) line.findViewById(R.id.txt_describe)).getText().toString());
        assertEquals("总套数:1.0套", ((TextView) sure.findViewById(R.id.textView5)).getText().toString());

        sure.findViewById(R.id.btn_submit).performClick();
        // A first submit with no address chosen only shows a toast; the address is then picked
        // with the helper shared with StockOrderScreensTest.
        assertEquals("请选择一个地址", ShadowToast.getTextOfLatestToast());
        StockOrderScreensTest.chooseTheFirstAddress(sure);
        Thread.sleep(600); // the page's click filter takes one tap in half a second
        sure.findViewById(R.id.btn_submit).performClick();
        assertEquals(PaymentActivity.class.getName(), ScreenTestSupport.nextStarted(sure).getComponent().getClassName());
        // The last row of ordOrders is the order just placed, and its first item must carry the
        // appointment goods E3001; that goods row's stockCount is then read from othEtoGoods.
        com.google.gson.JsonObject placed = server.table("ordOrders").get(server.table("ordOrders").size() - 1).getAsJsonObject();
        assertEquals("E3001", placed.getAsJsonArray("orderItems").get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals(29, server.find("othEtoGoods", "id", "E3001").get("stockCount").getAsInt());
    }
    @Test
    public void rewardBannerWithoutAWeChatKeySaysTheMiniProgramCannotOpen() {
        // Tapping the banner must show the toast and leave the activity running rather than
        // finishing it.
        ExperienceRewardActivity reward = Robolectric.buildActivity(ExperienceRewardActivity.class).setup().get();
        reward.findViewById(R.id.iv).performClick();
        assertEquals("暂时无法打开微信小程序", ShadowToast.getTextOfLatestToast());
        assertFalse(reward.isFinishing());
    }

    @Test
    public void signUpNeedsEnoughGoodsThenOrdersTheGiftPack() throws Exception {
        ExperienceSignUpActivity signUp = Robolectric.buildActivity(ExperienceSignUpActivity.class).setup().get();
        TextView places = signUp.findViewById(R.id.tv_number);
        // The remaining-places text is filled asynchronously, so it is polled, and the two-row
        // adapter count is read only after that.
        assertTrue(ScreenTestSupport.waitUntil(() -> "剩余体验官预存名额 2个".equals(places.getText().toString())));
        ListView goods = signUp.findViewById(R.id.list_commodity);
        assertEquals(2, goods.getAdapter().getCount());

        check(goods, 1); // 450 of 899
        // With only the cheaper goods checked, the condition hint shows and settlement stays
        // disabled; checking the other row brings the total to 949.0 and enables settlement.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tv_condition).getVisibility());
        assertFalse(signUp.findViewById(R.id.btn_settlement).isEnabled());
        check(goods, 0); // 949
        assertEquals("949.0", ((TextView) signUp.findViewById(R.id.txt_total_price)).getText().toString());
        assertTrue(signUp.findViewById(R.id.btn_settlement).isEnabled());

        signUp.findViewById(R.id.btn_settlement).performClick();
        // Settlement starts the next screen only after the server answers, so the test polls with
        // peekNextStartedActivity, which leaves the intent queued, before getNextStartedActivity
        // consumes it.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(signUp).peekNextStartedActivity() != null));
        Intent order = shadowOf(signUp).getNextStartedActivity();
        assertEquals(ExperienceMakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        // offerQuota arrives as the string "1", and both checked goods are passed on in datas.
        assertEquals("1", order.getStringExtra("offerQuota"));
        assertEquals(2, ((ArrayList<?>) order.getSerializableExtra("datas")).size());

        ExperienceMakeSureOrderActivity sure = Robolectric.buildActivity(ExperienceMakeSureOrderActivity.class, order).setup().get();
        TextView pack = sure.findViewById(R.id.tv_title);
        // The pack title loads from the server, so it is polled before the reward label and the
        // click targets are checked.
        assertTrue(ScreenTestSupport.waitUntil(() -> "Deluxe Gift Pack".equals(pack.getText().toString())));
        assertEquals("使用100元购买特权", ((TextView) sure.findViewById(R.id.tv_reward_money)).getText().toString());
        sure.findViewById(R.id.tv_select_customer).performClick();
        assertEquals(ClientListActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
        sure.findViewById(R.id.ll_scan).performClick(); // the gift codes are scanned from stock
        Intent scan = shadowOf(sure).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("20", scan.getStringExtra("stockType"));

        // The gift pack is picked, a pre-paid place used, and the customer comes back from the list.
        ListView packs = sure.findViewById(R.id.lv);
        // The box is first checked through its own view, so after the two row taps that follow it
        // ends up checked again.
        check(packs, 0);
        rowOf(packs, 0).performClick(); // a tap on the row flips its box: unpicked, then picked again
        assertFalse(((CheckBox) rowOf(packs, 0).findViewById(R.id.checkbox)).isChecked());
        rowOf(packs, 0).performClick();
        ((ToggleButton) sure.findViewById(R.id.tb_use)).setChecked(true);
        assertEquals("￥899", ((TextView) sure.findViewById(R.id.txt_total_price)).getText().toString());
        // The customer is parsed with fastjson from the server's ec101 row into the bean type
        // ClientListActivity returns. It is delivered with request and result code 106, the code
        // that list sets on its result.
        ClientInfoBean.ContentBean customer = JSON.parseObject(server.find("othEtoCustomers", "id", "ec101").toString(), ClientInfoBean.ContentBean.class);
        sure.onActivityResult(106, 106, new Intent().putExtra("contentBean", customer));
        sure.findViewById(R.id.btn_settlement).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(sure).peekNextStartedActivity() != null));
        assertEquals(PaymentActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
        // Once payment has started, the server must hold an othEtoOrders row for ec101 priced
        // 899.0 (0.001 is the tolerance for comparing doubles), and member 100001's chanceCnt must
        // be 1.
        assertEquals(899.0, server.find("othEtoOrders", "etoCustomersId", "ec101").get("totalPrice").getAsDouble(), 0.001);
        assertEquals(1, server.find("othEtoChances", "memberId", "100001").get("chanceCnt").getAsInt());
    }

    @Test
    public void clientListPicksACustomerOrAddsOne() throws Exception {
        ClientListActivity clients = Robolectric.buildActivity(ClientListActivity.class).setup().get();
        // mDatas is read directly; the server supplies exactly one customer.
        assertTrue(ScreenTestSupport.waitUntil(() -> clients.mDatas.size() == 1));
        RecyclerView list = clients.findViewById(R.id.recyclerview);
        // A RecyclerView creates no item views until it is measured and laid out, so it is sized
        // to 1080 by 1920 before findViewByPosition can return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("周小红", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        clients.findViewById(R.id.tv_add_new_client).performClick();
        Intent add = shadowOf(clients).getNextStartedActivity();
        assertEquals(AddNewClientActivity.class.getName(), add.getComponent().getClassName());

        // Clicking a row finishes the list with result code 106 and the chosen bean under
        // contentBean, the pair the order screen receives in the sign-up test.
        first.performClick();
        assertTrue(clients.isFinishing());
        assertEquals(106, shadowOf(clients).getResultCode());
        assertEquals("ec101", ((ClientInfoBean.ContentBean) shadowOf(clients).getResultIntent().getSerializableExtra("contentBean")).getId());
    }

    @Test
    public void newClientIsCheckedBySmsCodeAndSaved() throws Exception {
        AddNewClientActivity add = Robolectric.buildActivity(AddNewClientActivity.class).setup().get();
        // Submit gets its listener only once the screen is ready, so the test waits for that
        // before typing.
        assertTrue(ScreenTestSupport.waitUntil(() -> add.findViewById(R.id.tv_submit).hasOnClickListeners()));
        ((EditText) add.findViewById(R.id.et_name)).setText("吴小芳");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000002");
        add.findViewById(R.id.txt_get_code).performClick();
        // The code is sent asynchronously; sentCode stays null until the server has recorded a
        // code for the number.
        assertTrue(ScreenTestSupport.waitUntil(() -> AccountCommands.sentCode("13700000002") != null));

        ((EditText) add.findViewById(R.id.et_code)).setText("000000".equals(AccountCommands.sentCode("13700000002")) ? "111111" : "000000");
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());

        // The birthday picker starts at today; its confirm hands the date back.
        add.findViewById(R.id.tv_birthday).performClick();
        // The picker's view tree is walked by position: the content view's first child is the
        // picker, the first child of its first child is the bar, and the bar's child at index 2
        // confirms the date.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
        add.findViewById(R.id.tv_submit).performClick();
        // With the birthday set, the wrong code now reaches the server check, and the error toast
        // is polled for.
        assertTrue(ScreenTestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) add.findViewById(R.id.et_code)).setText(AccountCommands.sentCode("13700000002"));
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(ScreenTestSupport.waitUntil(add::isFinishing));
        assertEquals(105, shadowOf(add).getResultCode());
        assertEquals("吴小芳", server.find("othEtoCustomers", "tel", "13700000002").get("name").getAsString());
    }

    @Test
    public void rewardsShowThePlacesAndTheirListLeadsToTheSignUp() throws Exception {
        ExperienceRewardActivity reward = Robolectric.buildActivity(ExperienceRewardActivity.class).setup().get();
        TextView places = reward.findViewById(R.id.tv_name1);
        // The places text and the grid adapter load separately, so each is polled on its own.
        assertTrue(ScreenTestSupport.waitUntil(() -> "体验官预存名额 2个".equals(places.getText().toString())));
        assertTrue(ScreenTestSupport.waitUntil(() -> ((GridView) reward.findViewById(R.id.mGridView)).getAdapter() != null));
        reward.findViewById(R.id.ll_see_one).performClick();
        Intent listIntent = shadowOf(reward).getNextStartedActivity();
        assertEquals(ExperienceRewardListActivity.class.getName(), listIntent.getComponent().getClassName());

        // The captured intent starts the list screen, so whatever extras the reward screen put on
        // it reach the list.
        ExperienceRewardListActivity list = Robolectric.buildActivity(ExperienceRewardListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View first = rows.getLayoutManager().findViewByPosition(0);
        // The first reward row reads 2张, and tapping it must open the sign-up screen.
        assertEquals("2张", ((TextView) first.findViewById(R.id.tv_count)).getText().toString());
        first.performClick();
        assertEquals(ExperienceSignUpActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardsShowAMemberWithOneWelfareEntry() throws Exception {
        // Removing the second welfare row leaves a single entry; the places text must still appear
        // with it.
        server.table("othEtoWelfare").remove(1);
        ExperienceRewardActivity reward = Robolectric.buildActivity(ExperienceRewardActivity.class).setup().get();
        TextView places = reward.findViewById(R.id.tv_name1);
        assertTrue(ScreenTestSupport.waitUntil(() -> "体验官预存名额 2个".equals(places.getText().toString())));
    }

    @Test
    public void scannedCodesAreListed() throws Exception {
        // The two codes are built locally and passed as the serializable datas extra, so this list
        // does not come from the server.
        ArrayList<QRcodeInfo> codes = new ArrayList<>();
        for (String id : new String[]{"QR0001", "QR0002"}) {
            QRcodeInfo code = new QRcodeInfo();
            code.setId(id);
            code.setProName("Essence Set");
            code.setUnit("盒");
            codes.add(code);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExperienceSeeMoreCodesActivity.class).putExtra("datas", codes);
        ExperienceSeeMoreCodesActivity more = Robolectric.buildActivity(ExperienceSeeMoreCodesActivity.class, intent).setup().get();
        RecyclerView rows = more.findViewById(R.id.recyclerview);
        assertTrue(ScreenTestSupport.waitUntil(() -> rows.getAdapter() != null));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Position 1 must show the second code, so the rows follow the order of the list passed
        // in.
        assertEquals("QR0002", ((TextView) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_code)).getText().toString());
    }

    /**
     * Lays the list out at 1080 by 1920 so that its child views exist, then returns the rl_root of
     * the visible child at the given position. getChildAt counts visible children, which match
     * adapter positions only while the list is at its top.
     */
    private static View rowOf(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position).findViewById(R.id.rl_root);
    }

    /**
     * Uses the same layout step as rowOf, then clicks the row's checkbox itself rather than the
     * row.
     */
    private static void check(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).findViewById(R.id.checkbox).performClick();
    }
}
