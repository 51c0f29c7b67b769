package com.vallador.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melvetix.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /** The daily alarm: with the clock-in reminder on it is posted, and the started RemindService sets the next alarm either way. */
    @Test
    public void theAlarmPostsTheClockInReminderWhenItIsOnAndStartsRemindService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices(); // the Application starts the device service
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(RemindService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The started service runs, as on a phone: it sets the alarm again for the next day.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis() + RemindService.DAY - 60000);

        SharedPreferencesHelper.getSharedPreferences().edit().putString("openClockInNotify", "true").commit();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        assertTrue(shadowOf(notifications).size() > 0);
        assertEquals(RemindService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The alarm's due time goes on to RemindService, which sets the next alarm from it. */
    @Test
    public void theAlarmHandsItsDueTimeToRemindService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        long due = System.currentTimeMillis() - 10 * 60 * 1000;

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("due", due));
        assertEquals(due, shadowOf(app).getNextStartedService().getLongExtra("due", 0));
    }
}
