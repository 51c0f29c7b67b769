package com.vallador.activity.eight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.activity.ValladorActivity;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The annual meeting screens (eight): qualification, choosing to attend, the ticket, giving up. */
@RunWith(RobolectricTestRunner.class)
public class EightTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        ValladorApplication.getMember(null).setMemberCardno("M100001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void qualifiedMemberGoesOnToChoose() {
        Intent intent = new Intent().putExtra("qualify", true);
        ParticipateQualifyActivity activity = Robolectric.buildActivity(ParticipateQualifyActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_qua).getVisibility());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(SelectParticipateActivity.class.getName(), next(activity));
    }

    @Test
    public void attendingSavesTheChoiceAndOpensTheTicket() throws Exception {
        SelectParticipateActivity activity = Robolectric.buildActivity(SelectParticipateActivity.class).setup().get();
        activity.findViewById(R.id.tv_confirm).performClick();
        final Intent[] ticket = new Intent[1];
        assertTrue(ScreenTestSupport.waitUntil(() -> (ticket[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(ConfirmJoinActivity.class.getName(), ticket[0].getComponent().getClassName());
        assertEquals("1", server.find("chatMeetings", "memberCardNo", "M100001").get("attendMeeting").getAsString());

        ConfirmJoinActivity confirm = Robolectric.buildActivity(ConfirmJoinActivity.class, ticket[0]).setup().get();
        assertEquals("座位号：A2", ((TextView) confirm.findViewById(R.id.tv_setNo)).getText().toString());
        confirm.findViewById(R.id.btn_header_left).performClick();
        assertEquals(ValladorActivity.class.getName(), next(confirm));
    }

    @Test
    public void quitPageLeadsBackHome() {
        QuitJoinActivity activity = Robolectric.buildActivity(QuitJoinActivity.class).setup().get();
        activity.findViewById(R.id.btn_header_left).performClick();
        assertEquals(ValladorActivity.class.getName(), next(activity));
    }
}
