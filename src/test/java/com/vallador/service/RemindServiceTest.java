/*
 * Runs RemindService through Robolectric's service lifecycle and reads the AlarmManager shadow to
 * check the next-day alarm it schedules and that it stops itself after one start.
 */
package com.vallador.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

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
        // This is taken before the service starts, so the alarm must land at least a full DAY
        // after this time.
        long before = System.currentTimeMillis();
        RemindService service = Robolectric.buildService(RemindService.class).create().startCommand(0, 1).get();

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime >= before + RemindService.DAY);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The alarm came ten minutes late, as inexact alarms may: the next one is still due a day after this one was. */
    @Test
    public void aLateAlarmSetsTheNextOneADayAfterItsDueTime() {
        long due = System.currentTimeMillis() - 10 * 60 * 1000;
        // The due time goes in on the start intent, and the expected alarm is exactly due + DAY
        // rather than now + DAY, so the alarm ten minutes late does not shift the next one later.
        Robolectric.buildService(RemindService.class, new Intent().putExtra("due", due)).create().startCommand(0, 1);

        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(due + RemindService.DAY, alarm.triggerAtTime);
        // The pending intent carries the new due time forward, so the next start computes from it
        // in turn.
        assertEquals(due + RemindService.DAY, shadowOf(alarm.operation).getSavedIntent().getLongExtra("due", 0));
    }
}
