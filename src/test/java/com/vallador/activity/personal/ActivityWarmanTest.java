/*
 * Checks that ActivityWarman's right button opens the bluetooth module's MainFemaleAct, which runs
 * inside ValladorApplication against the server ScreenTestSupport.start provides. The module
 * screen is then checked for its disconnected title and for a warmanMenstruation row it causes on
 * the server. Last, its health tab's calendar must mark today's day of the month.
 */
package com.vallador.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.main.act.MainFemaleAct;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.FlexibleCalendarView;
import com.bluetooth.bluetoothdemo.view.calendar.flexiblecalendar.view.BaseCellView;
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

import java.util.Calendar;

import server.StandInServer;

/** 暖帮手: "use now" opens the bluetooth module's main screen, set up by ValladorApplication. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWarmanTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The start's set-up: the module's fixed host is carried to the stand-in server, the clock reads today.
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void useNowOpensTheModulesMainScreen() throws Exception {
        // The running app must be ValladorApplication, since the module's set-up comes from it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ValladorApplication);
        ActivityWarman warman = Robolectric.buildActivity(ActivityWarman.class).setup().get();
        warman.findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(warman).getNextStartedActivity();
        assertEquals(MainFemaleAct.class.getName(), next.getComponent().getClassName());

        MainFemaleAct female = Robolectric.buildActivity(MainFemaleAct.class, next).setup().get();
        TextView title = female.findViewById(com.bluetooth.bluetoothdemo.R.id.tv_tittle);
        assertEquals("未连接", title.getText().toString());
        // Starting the module screen must leave a warmanMenstruation record for phone number
        // 10000000000 on the server.
        assertTrue(ScreenTestSupport.waitUntil(() -> server.find("warmanMenstruation", "phoneNumber", "10000000000") != null));

        // The health tab's calendar marks today.
        female.findViewById(com.bluetooth.bluetoothdemo.R.id.tab_female_healthy).performClick();
        // Runs the tab switch's pending work so the calendar has its month grid.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FlexibleCalendarView calendar = female.findViewById(com.bluetooth.bluetoothdemo.R.id.calendar_view);
        // The calendar's child 1 is taken as the month GridView.
        GridView month = (GridView) calendar.getChildAt(1);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        String marked = null;
        // Each cell is made from the adapter, and the last cell typed TODAY or SELECTED_TODAY
        // gives the marked day, which must equal today's day of month.
        for (int i = 0; i < month.getAdapter().getCount(); i++) {
            BaseCellView cell = (BaseCellView) month.getAdapter().getView(i, null, month);
            if (cell.getCellType() == BaseCellView.TODAY || cell.getCellType() == BaseCellView.SELECTED_TODAY) {
                marked = cell.getText().toString();
            }
        }
        assertEquals(today, marked);
    }
}
