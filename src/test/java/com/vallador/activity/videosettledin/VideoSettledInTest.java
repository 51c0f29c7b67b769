package com.vallador.activity.videosettledin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.CanUseCoupond;
import com.vallador.model.VideoSettledInBean;
import com.vallador.net.Api;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.ClickFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.StandInServer;

/** The video account settling-in screens: look up the account by its code, submit the binding. */
@RunWith(RobolectricTestRunner.class)
public class VideoSettledInTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        Api.BASE_URL = ConnectionManager.getInstance().SERVER_HOST;
        ValladorApplication.getMember(null).setMemberCardno("M100001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    /** ClickFilter drops a tap within its interval of any earlier one (other tests tap too). */
    private static void clickAfterFilter(android.view.View view) throws InterruptedException {
        Thread.sleep(ClickFilter.INTERVAL + 100);
        view.performClick();
    }

    private static VideoSettledInBean account() {
        VideoSettledInBean bean = new VideoSettledInBean();
        bean.setThirdPartyCode("DY2026");
        bean.setThirdPartyId("T88001");
        bean.setName("李明的小店");
        bean.setLevel("V2");
        return bean;
    }

    @Test
    public void codeLooksUpTheAccountAndOpensItsBinding() throws Exception {
        VideoSettledInActivity activity = Robolectric.buildActivity(VideoSettledInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("DY2026");
        clickAfterFilter(activity.findViewById(R.id.tv_next));
        final Intent[] next = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(VideoSettledInBindInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("T88001", ((VideoSettledInBean) next[0].getSerializableExtra("videoSettledInBean")).getThirdPartyId());
    }

    @Test
    public void bindingShowsTheAccountAndSubmitsIt() throws Exception {
        Intent intent = new Intent().putExtra("videoSettledInBean", account());
        VideoSettledInBindInfoActivity activity = Robolectric.buildActivity(VideoSettledInBindInfoActivity.class, intent).setup().get();
        assertEquals("昵称：李明的小店", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        ArrayList<String> shot = new ArrayList<>();
        shot.add("http://127.0.0.1/shot.png");
        activity.onActivityResult(10, 11, new Intent().putStringArrayListExtra("img_list", shot));

        clickAfterFilter(activity.findViewById(R.id.tv_bind));
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("chatVideoBinds", "microNo", "M100001") != null));
        JsonObject bind = server.find("chatVideoBinds", "microNo", "M100001");
        assertEquals("0", bind.get("status").getAsString());
        assertEquals("DY2026", bind.get("thirdPartyCode").getAsString());
        assertTrue(ScreenTestSupport.waitUntil(() -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(VideoSettledInBindSuccessActivity.class.getName());
        }));
    }

    @Test
    public void bindingOpensTheExample() throws Exception {
        Intent intent = new Intent().putExtra("videoSettledInBean", account());
        VideoSettledInBindInfoActivity activity = Robolectric.buildActivity(VideoSettledInBindInfoActivity.class, intent).setup().get();
        clickAfterFilter(activity.findViewById(R.id.tv_see_example));
        Intent example = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoSettledInExampleActivity.class.getName(), example.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(VideoSettledInExampleActivity.class, example).setup().get().findViewById(R.id.iv) != null);
    }

    @Test
    public void couponChoiceReturnsTheFirstCouponWithAllItsUses() throws Exception {
        ArrayList<CanUseCoupond.DatasBean> coupons = new ArrayList<>();
        for (String batch : new String[] {"B1", "B2"}) {
            CanUseCoupond.DatasBean.UseListBean use = new CanUseCoupond.DatasBean.UseListBean();
            use.setCouponBatchId(batch);
            CanUseCoupond.DatasBean coupon = new CanUseCoupond.DatasBean();
            coupon.setCouponName("券" + batch);
            coupon.setUseList(new ArrayList<>(java.util.Arrays.asList(use, use)));
            coupons.add(coupon);
        }
        Intent intent = new Intent().putExtra("canUseCoupondDatas", coupons);
        SelectCouponActivity activity = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_coupond)).getAdapter().getItemCount());
        clickAfterFilter(activity.findViewById(R.id.tv_next));
        assertEquals(105, shadowOf(activity).getResultCode());
        CanUseCoupond.DatasBean chosen = (CanUseCoupond.DatasBean) shadowOf(activity).getResultIntent().getSerializableExtra("canUseCoupondData");
        assertEquals("券B1", chosen.getCouponName());
        assertEquals(2, chosen.getSelectCount());
    }
}
