package com.vallador.activity.personal.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorDeliveryCorpBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** The courier choice of the delivery screens: lists the companies and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCompanyActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        ConnectionManager.getInstance().setLoginSERVER_HOST(server.url()).setSERVER_HOST(ConnectionManager.LOGIN);
        ValladorUserBean member = new ValladorUserBean();
        member.setId("100001");
        // The member must be set before the screen opens, because setup() runs its creation
        // straight away.
        ValladorApplication.setMember(member);
    }

    @After
    public void tearDown() {
        ValladorApplication.setMember(null);
        server.stop();
    }

    @Test
    public void listsTheCompaniesAndReturnsThePickedOne() throws Exception {
        ChooseCompanyActivity activity = Robolectric.buildActivity(ChooseCompanyActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_company);
        // Polls up to 50 times at 100 ms, about five seconds, and idles the main looper each time
        // so posted adapter updates apply.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 and id 1 pick the second company. The row view is passed as null.
        list.performItemClick(null, 1, 1);

        ShadowActivity shadow = shadowOf(activity);
        // The pick ends the screen with RESULT_OK and puts the company under the "deliveryCorp"
        // extra.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ValladorDeliveryCorpBean corp = (ValladorDeliveryCorpBean) shadow.getResultIntent().getSerializableExtra("deliveryCorp");
        assertEquals("中通快递", corp.getDename());
    }
}
