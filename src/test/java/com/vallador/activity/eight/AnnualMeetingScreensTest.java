/*
 * Walks the annual-meeting flow against the test server, with the member's card set to 10000001.
 * The attend path goes from ParticipateQualifyActivity (started with qualify true) to
 * SelectParticipateActivity to ConfirmJoinActivity. Each screen is built from the intent the
 * previous one started, and the server must store attendMeeting 1 with seat 2. The decline path
 * confirms a dialog on SelectParticipateActivity, expects attendMeeting 0, and ends on
 * QuitJoinActivity. Buttons get their listeners only after data loads, so every click first waits
 * for hasOnClickListeners.
 */
package com.vallador.activity.eight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;
import com.vallador.engine.ValladorApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** 周年会 (opened only from RecomentFragment, which no screen hosts): qualify, attend and get the ticket, or decline. */
@RunWith(RobolectricTestRunner.class)
public class AnnualMeetingScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
        // 10000001 is the card whose othMeetingAttendees row both tests read back.
        ValladorApplication.getMember(RuntimeEnvironment.getApplication()).setMemberCardno("10000001");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void qualifiedMemberAttendsAndGetsASeat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParticipateQualifyActivity.class).putExtra("qualify", true);
        ParticipateQualifyActivity qualify = Robolectric.buildActivity(ParticipateQualifyActivity.class, intent).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> qualify.findViewById(R.id.tv_confirm).hasOnClickListeners()));
        // With qualify true, the not-qualified notice stays hidden.
        assertEquals(View.GONE, qualify.findViewById(R.id.tv_no_qua).getVisibility());
        qualify.findViewById(R.id.tv_confirm).performClick();
        Intent choose = shadowOf(qualify).getNextStartedActivity();
        assertEquals(SelectParticipateActivity.class.getName(), choose.getComponent().getClassName());

        SelectParticipateActivity select = Robolectric.buildActivity(SelectParticipateActivity.class, choose).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> select.findViewById(R.id.tv_confirm).hasOnClickListeners()));
        select.findViewById(R.id.tv_confirm).performClick();
        // The next screen is started only after the server answers; peek waits without consuming,
        // leaving the intent for getNextStartedActivity.
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null));
        Intent ticket = shadowOf(select).getNextStartedActivity();
        assertEquals(ConfirmJoinActivity.class.getName(), ticket.getComponent().getClassName());
        // The seat number reaches the ticket screen as a string extra and is shown there as 座位号：2.
        assertEquals("2", ticket.getStringExtra("seatNumber"));
        assertEquals("1", server.find("othMeetingAttendees", "memberCardNo", "10000001").get("attendMeeting").getAsString());

        ConfirmJoinActivity confirm = Robolectric.buildActivity(ConfirmJoinActivity.class, ticket).setup().get();
        TextView seat = confirm.findViewById(R.id.tv_setNo);
        assertTrue(ScreenTestSupport.waitUntil(() -> "座位号：2".equals(seat.getText().toString())));
    }
    @Test
    public void decliningIsConfirmedAndEndsOnTheQuitPage() throws Exception {
        SelectParticipateActivity select = Robolectric.buildActivity(SelectParticipateActivity.class).setup().get();
        assertTrue(ScreenTestSupport.waitUntil(() -> select.findViewById(R.id.tv_cancel).hasOnClickListeners()));
        select.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick(); // 确定
        assertTrue(ScreenTestSupport.waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null));
        Intent quit = shadowOf(select).getNextStartedActivity();
        assertEquals(QuitJoinActivity.class.getName(), quit.getComponent().getClassName());
        // Declining writes attendMeeting 0 to the member's attendee row before the quit page
        // opens.
        assertEquals("0", server.find("othMeetingAttendees", "memberCardNo", "10000001").get("attendMeeting").getAsString());
        QuitJoinActivity done = Robolectric.buildActivity(QuitJoinActivity.class, quit).setup().get();
        TextView title = done.findViewById(R.id.txt_header);
        assertTrue(ScreenTestSupport.waitUntil(() -> "参会信息选择".equals(title.getText().toString())));
    }
}
