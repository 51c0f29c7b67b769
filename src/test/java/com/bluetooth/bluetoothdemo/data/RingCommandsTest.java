/*
 * Checks the ring command layer without a device. Fire and step-goal commands are compared byte
 * for byte. Answer frames are either parsed directly or posted on RxBus as OriginalBlue, and the
 * results are collected by subscribing to the bus. Multi-byte numbers in these frames are low byte
 * first.
 */
package com.bluetooth.bluetoothdemo.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bluetooth.bluetoothdemo.command.en.BasicInfos;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.FireCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.GetInfoCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.SettingsCmd;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.FireCheck;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.en.MultiTarget;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.Sleep;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy.SportsCmd;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyInformation;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyStatus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.OriginalBlue;
import com.bluetooth.bluetoothdemo.zyutils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class RingCommandsTest {

    @Test
    public void fireControlSendsTenthsOfADegreeAndMinutesLowByteFirst() {
        // 25 degrees goes out as 250 tenths, 0xFA 0x00, and 30 minutes as 0x1E 0x00.
        byte[] cmd = FireCmd.getInstance().getFireControl(25, 30);
        assertArrayEquals(new byte[]{(byte) 0x90, 0x03, (byte) 0xFA, 0x00, 0x00, 0x1E, 0x00}, cmd);
    }

    @Test
    public void fireCheckAnswerIsRead() {
        // 0x5E 0x01 is 0x015E = 350, and 0x0A 0x00 is 10.
        FireCheck check = FireCmd.getInstance().parseCheck(new byte[]{(byte) 0x90, 0x02, 0x00, 0x5E, 0x01, 0x00, 0x0A, 0x00});
        assertTrue(check.isFireSwitch());
        assertEquals(350, check.getDegree());
        assertEquals(10, check.getDuration());
    }

    @Test
    public void stepGoalGoesOutInFourBytes() {
        // 8000 = 0x1F40, written as 0x40 0x1F 0x00 0x00.
        assertArrayEquals(new byte[]{0x03, 0x03, 0x40, 0x1F, 0x00, 0x00},
                SettingsCmd.getInstance().getMultiTargetSettingsCmd(new MultiTarget(8000)));
    }

    @Test
    public void basicInfoAnswerIsPostedAndKeepsTheModel() {
        List<BasicInfos> heard = new ArrayList<>();
        // Subscribed before parse so the posted BasicInfos is heard. It is unsubscribed before the
        // asserts, so later posts on the shared bus do not reach this list.
        Subscription s = RxBus.getDefault().toObserverable(BasicInfos.class).subscribe(heard::add);
        GetInfoCmd.getInstance().parse(new byte[]{0x02, 0x01, 0x02, 87, 0x00, 0x0C, 0x01, 0x00, 0x01, 0x00});
        s.unsubscribe();
        assertEquals(1, heard.size());
        assertEquals(87, heard.get(0).energe);
        // 268 = 0x010C, matching the bytes 0x0C 0x01 in the frame.
        assertEquals(268, heard.get(0).firmwareVersion);
        // parse also stores the device id in the static Utils.DVICE_ID.
        assertEquals("2", Utils.DVICE_ID);
    }

    @Test
    public void healthFramesFromTheRingBecomeStatusSportAndSleep() {
        // Both singletons are created before any frame is posted; the test reaches them only
        // through the bus.
        SportsCmd.getInstance();
        Sleep.getInstance();
        List<Object> heard = new ArrayList<>();
        Subscription a = RxBus.getDefault().toObserverable(HealthyStatus.class).subscribe(heard::add);
        Subscription b = RxBus.getDefault().toObserverable(HealthyInformation.class).subscribe(heard::add);
        RxBus.getDefault().post(new OriginalBlue(new byte[]{0x06, 0x00, 0x02}));
        // 2024-03-05, slot 37 (9:15): 1000 steps, 40 kcal, 700 cm, 12 minutes
        RxBus.getDefault().post(new OriginalBlue(new byte[]{0x06, 0x11, 24, 3, 5, 37, (byte) 0xE8, 0x03, 40, 0, (byte) 0xBC, 0x02, 12}));
        // woke 2024-03-05 at 7:30 after 120 deep and 300 light minutes
        RxBus.getDefault().post(new OriginalBlue(new byte[]{0x06, 0x20, 24, 3, 5, 7, 30, 120, 0, 0x2C, 0x01}));
        a.unsubscribe();
        b.unsubscribe();

        // Three events in posting order: the status from the first frame, then sport, then sleep.
        assertEquals(3, heard.size());
        assertEquals(HealthyStatus.STATUS_SPORT_TODAY_START, ((HealthyStatus) heard.get(0)).getStatus());
        TableSportRecord record = (TableSportRecord) ((HealthyInformation) heard.get(1)).getInfomation();
        // The date bytes and slot 37 form the sport order; 37 quarter hours is 555 minutes, i.e.
        // 9:15.
        assertEquals("2024-03-05-37", record.getSportOrder());
        assertEquals(1000, record.getStep().intValue());
        // 0xE8 0x03 = 1000 steps and 0xBC 0x02 = 700 cm.
        assertEquals(700, record.getDistance().intValue());
        TableSleep sleep = (TableSleep) ((HealthyInformation) heard.get(2)).getInfomation();
        assertEquals(HealthyInformation.KEY_SLEEP, ((HealthyInformation) heard.get(2)).getKey());
        // 120 deep plus 300 light minutes (0x2C 0x01) make 420, and 7:30 minus 7 hours gives the
        // 00:30 start.
        assertEquals(420, sleep.getDuration().intValue());
        assertEquals("00:30", sleep.getStartTime());
        assertEquals("07:30", sleep.getEndTime());
    }
}
