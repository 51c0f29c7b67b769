/*
 * Starts RemindService through one start command and checks, via the shadow of the system
 * AlarmManager, that it leaves an alarm set at least a day ahead and then stops itself.
 */
package com.vallador.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class RemindServiceTest {

    @Test
    public void startSetsTheNextDaysClockInAlarmAndStops() {
        // Read before the service starts, so an alarm set a day after the service's own clock
        // reading is never earlier than this plus a day.
        long before = System.currentTimeMillis();
        RemindService service = Robolectric.buildService(RemindService.class).create().startCommand(0, 1).get();

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime >= before + RemindService.DAY);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
