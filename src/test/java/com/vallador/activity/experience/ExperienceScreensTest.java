package com.vallador.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.model.ValladorProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.StandInServer;

/** 体验官: the subscription goods go on to the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void appointmentTakesTheGoodsToTheOrder() throws Exception {
        ExperienceAppointmentActivity appointment = Robolectric.buildActivity(ExperienceAppointmentActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> appointment.findViewById(R.id.tv_submit).isEnabled()));
        appointment.findViewById(R.id.tv_submit).performClick();
        Intent order = shadowOf(appointment).getNextStartedActivity();
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("12.00", order.getStringExtra("logisticsFees"));
        @SuppressWarnings("unchecked")
        ArrayList<ValladorProductBean> goods = (ArrayList<ValladorProductBean>) order.getSerializableExtra("datas");
        assertEquals("Trial Essence Kit", goods.get(0).getPname());
    }
}
