/*
 * Builds the sleep start and end frames of the health sync and decodes the ring's nightly sleep
 * frames. Creating the singleton subscribes to OriginalBlue on the shared RxBus, so sleep frames
 * are decoded only after getInstance has run once, and the Subscription is not kept. The caller
 * sets the today flag, and getSyncDetailsStart reads and resets it, so the flag affects exactly
 * one request.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy;

import com.bluetooth.bluetoothdemo.data.bluetooth.Utils;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyInformation;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.OriginalBlue;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sleep part of the health sync. From its first use this reads the ring's sleep frames off the
 * bus, [0x06][0x20][yy][MM][dd][wake hour][wake minute][deep minutes, 2][light minutes, 2], and
 * posts each night as HealthyInformation KEY_SLEEP.
 */
public class Sleep extends CommandFactory {
    /**
     * Keys 0x07-0x0A come after SportsCmd's 0x03-0x06 in the same health family, so the sleep and
     * sport start and end frames never share a key.
     */
    public final static byte KEY_SYNC_DETAILS_START = 0x07;
    public final static byte KEY_SYNC_DETAILS_END = 0x08;
    public final static byte KEY_SYNC_HISTORY_START = 0x09;
    public final static byte KEY_SYNC_HISTORY_END = 0x0A;
    public final static byte KEY_SLEEP = 0x20;

    private static Sleep mInstance = null;
    /**
     * Set when the user starts a sync by hand: the next sleep request then asks only for last
     * night.
     */
    private boolean today;

    private Sleep() {
        final RxBus rxBus = RxBus.getDefault();
        rxBus.toObserverable(OriginalBlue.class)
                .filter(new Func1<OriginalBlue, Boolean>() {
                    @Override
                    public Boolean call(OriginalBlue blue) {
                        // Only key 0x20 passes here; SportsCmd also sees these frames, but its
                        // switch has no 0x20 case, so each sleep frame is decoded once.
                        return blue.isHealthy() && blue.getKey() == KEY_SLEEP;
                    }
                })
                .subscribe(new Action1<OriginalBlue>() {
                    @Override
                    public void call(OriginalBlue blue) {
                        // A frame shorter than 11 bytes throws ArrayIndexOutOfBoundsException
                        // inside this subscriber; otherwise the decoded night is reposted as a new
                        // event rather than returned to anyone.
                        rxBus.post(new HealthyInformation(HealthyInformation.KEY_SLEEP, parse(blue.getInformation())));
                    }
                });
    }

    public static synchronized Sleep getInstance() {
        if (mInstance == null) {
            mInstance = new Sleep();
        }
        return mInstance;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    /**
     * [0x06][0x07][1 for last night only, else 0]; the today flag is used up by this request.
     */
    public byte[] getSyncDetailsStart() {
        byte[] cmd = createCmd(ID_HEALTH, KEY_SYNC_DETAILS_START, (byte) (today ? 1 : 0));
        // Reset right after it is read, so later requests send 0 unless setToday(true) is called
        // again.
        today = false;
        return cmd;
    }

    public byte[] getSyncDetailsEnd() {
        return createCmd(ID_HEALTH, KEY_SYNC_DETAILS_END);
    }

    public byte[] getSyncHistoryDetailsStart() {
        return createCmd(ID_HEALTH, KEY_SYNC_HISTORY_START);
    }

    public byte[] getSyncHistoryDetailsEnd() {
        return createCmd(ID_HEALTH, KEY_SYNC_HISTORY_END);
    }

    /**
     * The night is dated by the day the sleeper woke; it lasted deep plus light minutes, so it
     * started that long before the wake time.
     */
    public TableSleep parse(byte[] values) {
        TableSleep sleep = new TableSleep();
        sleep.setSleepDate(SportsCmd.parseDate(values));
        // Each duration is two little-endian bytes: {0x5A, 0x00} is 90 deep minutes, and the light
        // minutes follow at bytes 9-10.
        int deep = Utils.littleBys2Uint32(values, 7, 2);
        int shallow = Utils.littleBys2Uint32(values, 9, 2);
        // The wake hour and minute become minutes since midnight: 7:30 gives 7*60+30 = 450, which
        // TrackDate.int2String turns into text.
        String endTime = TrackDate.int2String((values[5] & 0xFF) * 60 + (values[6] & 0xFF));
        sleep.setDeepSleep(deep);
        sleep.setShallowSleep(shallow);
        sleep.setDuration(deep + shallow);
        sleep.setEndTime(endTime);
        // The start is computed from the end text, not from the raw minutes; with 90 deep and 300
        // light minutes, SleepStartTime receives that text and 390.
        sleep.setStartTime(TrackDate.SleepStartTime(endTime, deep + shallow));
        return sleep;
    }
}
