/*
 * Drives the video-channel settle-in screens and the coupon choice page under Robolectric, against
 * a StandInServer that ScreenTestSupport starts before each test and stops after it. The settle-in
 * page looks a code up and, on a hit, starts the bind page with the found VideoSettledInBean. The
 * bind page needs a screenshot handed back through onActivityResult before its bind tap posts to
 * Api.BASE_URL, and the tests then read the stored record back from the server. Taps are spaced
 * 600 ms apart because of ClickFilter, and asynchronous work is awaited through
 * ScreenTestSupport.waitUntil.
 */
package com.vallador.activity.videosettledin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.CanUseCoupond;
import com.vallador.model.VideoSettledInBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;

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

import server.StandInServer;

/** 视频号入驻: look the channel up by its code, then bind it to the member; choosing an order's coupon. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettledInScreensTest {

    /**
     * Started fresh in setUp; tests read stored bindings back from it with find.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // The member card number 10000001 is what the bind page shows as 经销商ID, and it is the
        // microNo key under which the server stores the binding.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
        // Api.BASE_URL is read once from ConnectionManager; the binding is posted to it.
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void channelCodeIsLookedUpAndOpensTheBinding() throws Exception {
        VideoSettledInActivity settle = Robolectric.buildActivity(VideoSettledInActivity.class).setup().get();
        EditText input = settle.findViewById(R.id.et_input);
        // tv_next gets its click listener only some time after setup, so a click before this wait
        // would do nothing.
        assertTrue(ScreenTestSupport.waitUntil(() -> settle.findViewById(R.id.tv_next).hasOnClickListeners()));
        // The server has no account for VX404, so the lookup ends in a message dialog that names
        // the code.
        input.setText("VX404");
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        settle.findViewById(R.id.tv_next).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("未查询到视频号VX404的信息",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());

        // Pauses after the first tap so that the second one is not filtered out.
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        input.setText("VX1001");
        settle.findViewById(R.id.tv_next).performClick();
        // Peeking leaves the intent in place, so getNextStartedActivity below still returns it.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(settle).peekNextStartedActivity() != null));
        Intent next = shadowOf(settle).getNextStartedActivity();
        assertEquals(VideoSettledInBindInfoActivity.class.getName(), next.getComponent().getClassName());
        // The found account travels as a Serializable extra under videoSettledInBean, the same key
        // openTheBinding uses.
        assertEquals("Lake Tea Live", ((VideoSettledInBean) next.getSerializableExtra("videoSettledInBean")).getName());
    }

    @Test
    public void bindingNeedsTheScreenshotAndIsSentForReview() throws Exception {
        VideoSettledInBindInfoActivity bind = openTheBinding();
        TextView nickname = bind.findViewById(R.id.tv_nickname);
        // The nickname is filled in after setup, hence the wait; the dealer ID line shows the card
        // number set in setUp.
        assertTrue(ScreenTestSupport.waitUntil(() -> "昵称：Lake Tea Live".equals(nickname.getText().toString())));
        assertEquals("经销商ID：10000001", ((TextView) bind.findViewById(R.id.tv_microl_no)).getText().toString());

        Thread.sleep(600);
        // Without a screenshot, the bind tap stops at a toast and sends nothing.
        bind.findViewById(R.id.tv_bind).performClick();
        assertEquals("请先上传会员编号截图", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        bind.findViewById(R.id.tv_see_example).performClick();
        Intent example = shadowOf(bind).getNextStartedActivity();
        assertEquals(VideoSettledInExampleActivity.class.getName(), example.getComponent().getClassName());
        // Starts the example page with the intent it was given, to show that it opens from it.
        Robolectric.buildActivity(VideoSettledInExampleActivity.class, example).setup();

        handBackTheScreenshot(bind);
        Thread.sleep(600);
        bind.findViewById(R.id.tv_bind).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null));
        assertEquals(VideoSettledInBindSuccessActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The server record keyed by microNo 10000001 holds status "0" and tp1001, the
        // thirdPartyId from openTheBinding.
        assertEquals("0", server.find("othVideoBindings", "microNo", "10000001").get("status").getAsString());
        assertEquals("tp1001", server.find("othVideoBindings", "microNo", "10000001").get("thirdPartyId").getAsString());
    }

    @Test
    public void couponChoiceHandsBackTheSelectedCoupon() throws Exception {
        // Two coupons, cb1 and cb2, each with one use of 20.0 and a maxAmount of 20.0.
        ArrayList<CanUseCoupond.DatasBean> coupons = new ArrayList<>();
        for (String batch : new String[]{"cb1", "cb2"}) {
            CanUseCoupond.DatasBean coupon = new CanUseCoupond.DatasBean();
            CanUseCoupond.DatasBean.UseListBean one = new CanUseCoupond.DatasBean.UseListBean();
            one.setCouponBatchId(batch);
            one.setAmount(20.0);
            coupon.setUseList(new ArrayList<>(java.util.Collections.singletonList(one)));
            coupon.setCouponName("20 off " + batch);
            coupon.setMaxAmount(20.0);
            coupons.add(coupon);
        }
        SelectCouponActivity select = confirmTheDefaultCoupon(coupons);
        assertTrue(select.isFinishing());
        // Confirming finishes the page with result code 105 and puts the chosen coupon under
        // canUseCoupondData.
        assertEquals(105, shadowOf(select).getResultCode());
        CanUseCoupond.DatasBean chosen = (CanUseCoupond.DatasBean) shadowOf(select).getResultIntent().getSerializableExtra("canUseCoupondData");
        assertEquals("cb1", chosen.getUseList().get(0).getCouponBatchId());
        // The default choice counts one coupon, even though selectCount was never set on either
        // bean.
        assertEquals(1, chosen.getSelectCount());
    }

    @Test
    public void firstCouponWithoutUseListOpensAndIsPreselected() throws Exception {
        ArrayList<CanUseCoupond.DatasBean> coupons = new ArrayList<>();
        // The first coupon has no useList at all, yet the page still opens and hands it back as
        // the default choice.
        CanUseCoupond.DatasBean none = new CanUseCoupond.DatasBean();
        none.setCouponName("no batch");
        coupons.add(none);
        CanUseCoupond.DatasBean coupon = new CanUseCoupond.DatasBean();
        CanUseCoupond.DatasBean.UseListBean one = new CanUseCoupond.DatasBean.UseListBean();
        one.setCouponBatchId("cb2");
        one.setAmount(20.0);
        coupon.setUseList(new ArrayList<>(java.util.Collections.singletonList(one)));
        coupon.setCouponName("20 off cb2");
        coupons.add(coupon);
        SelectCouponActivity select = confirmTheDefaultCoupon(coupons);
        assertEquals(105, shadowOf(select).getResultCode());
        CanUseCoupond.DatasBean chosen = (CanUseCoupond.DatasBean) shadowOf(select).getResultIntent().getSerializableExtra("canUseCoupondData");
        assertEquals("no batch", chosen.getCouponName());
    }

    @Test
    public void bindingCanBeSentAgainAfterAFailedSave() throws Exception {
        VideoSettledInBindInfoActivity bind = openTheBinding();
        handBackTheScreenshot(bind);

        // The first save can't reach the server.
        String host = Api.BASE_URL;
        Api.BASE_URL = "http://127.0.0.1:1";
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        bind.findViewById(R.id.tv_bind).performClick();
        // Any toast other than the screenshot prompt counts as the failure message; its text is
        // not checked.
        assertTrue(ScreenTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null
                && !"请先上传会员编号截图".equals(ShadowToast.getTextOfLatestToast())));
        // Api.BASE_URL is static and shared, so it has to be restored before the retry and before
        // the next test.
        Api.BASE_URL = host;

        Thread.sleep(600);
        // The same page, with the same screenshot, must be able to bind again after the failure.
        bind.findViewById(R.id.tv_bind).performClick();
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null));
        assertEquals(VideoSettledInBindSuccessActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tp1001", server.find("othVideoBindings", "microNo", "10000001").get("thirdPartyId").getAsString());
    }

    /** Opens the binding page for the account VX1001 found on the settle-in page. */
    private static VideoSettledInBindInfoActivity openTheBinding() {
        // Builds the account as the lookup of VX1001 returns it; tp1001 is the thirdPartyId the
        // stored binding has to end up with.
        VideoSettledInBean account = new VideoSettledInBean();
        account.setThirdPartyCode("VX1001");
        account.setThirdPartyId("tp1001");
        account.setName("Lake Tea Live");
        account.setLevel("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSettledInBindInfoActivity.class)
                .putExtra("videoSettledInBean", account);
        return Robolectric.buildActivity(VideoSettledInBindInfoActivity.class, intent).setup().get();
    }

    /** The picture viewer hands back the screenshot already uploaded. */
    private static void handBackTheScreenshot(VideoSettledInBindInfoActivity bind) {
        ArrayList<String> images = new ArrayList<>();
        images.add("http://demo-bucket.oss.example/videosettlein/100001.jpg");
        // Calls onActivityResult directly with request 10, result 11 and the image URL under
        // img_list; after this, the bind page accepts a tap on bind.
        bind.onActivityResult(10, 11, new Intent().putStringArrayListExtra("img_list", images));
    }

    /** Opens the coupon choice on the given coupons and confirms it; the first coupon is chosen by default. */
    private static SelectCouponActivity confirmTheDefaultCoupon(ArrayList<CanUseCoupond.DatasBean> coupons) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class).putExtra("canUseCoupondDatas", coupons);
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        // Waits until tv_next has its listener, then pauses past ClickFilter's window before the
        // tap.
        assertTrue(ScreenTestSupport.waitUntil(() -> select.findViewById(R.id.tv_next).hasOnClickListeners()));
        Thread.sleep(600); // ClickFilter lets through one tap in 500 ms
        select.findViewById(R.id.tv_next).performClick();
        return select;
    }
}
