/*
 * Builds the sport start and end frames of the health sync and decodes the ring's status,
 * daily-total and quarter-hour frames into bus events. The singleton's constructor subscribes to
 * OriginalBlue on the shared RxBus, so nothing is decoded until getInstance has run once. Decoding
 * turns the wire bytes into TableSport and TableSportRecord through Utils.littleBys2Uint32 and the
 * shared parseDate, which Sleep also uses for its frames.
 */
package com.bluetooth.bluetoothdemo.data.bluetooth.command.healthy;

import com.bluetooth.bluetoothdemo.data.bluetooth.Utils;
import com.bluetooth.bluetoothdemo.data.bluetooth.command.base.CommandFactory;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;
import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;
import com.bluetooth.bluetoothdemo.utils.TrackDate;
import com.bluetooth.bluetoothdemo.utils.bus.RxBus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyInformation;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.HealthyStatus;
import com.bluetooth.bluetoothdemo.utils.bus.event.blueResponse.OriginalBlue;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sport part of the health sync. The ring drives the sync with status frames and sends its data
 * between them; from its first use this reads the health frames off the bus:
 * <ul>
 * <li>[0x06][0x00][status]: a sync step, posted as HealthyStatus (BlueDataRepository answers
 * each with the matching start or end command);</li>
 * <li>[0x06][0x10][yy][MM][dd][steps, 4][energy, 2][distance cm, 4][active minutes, 2]: a day's
 * totals, posted as HealthyInformation KEY_SPORT;</li>
 * <li>[0x06][0x11][yy][MM][dd][slot 0-95][steps, 2][energy, 2][distance cm, 2][active minutes]:
 * one quarter hour, posted as HealthyInformation KEY_SPORT_RECOUNT.</li>
 * </ul>
 * Sleep frames are read by Sleep.
 */
public class SportsCmd extends CommandFactory {
    /**
     * Key 0 is only ever received: no builder here sends it, and its single value byte is the
     * status number.
     */
    public final static byte KEY_STATUS = 0x00;
    public final static byte KEY_SYNC_DETAILS_START = 0x03;
    public final static byte KEY_SYNC_DETAILS_END = 0x04;
    public final static byte KEY_SYNC_HISTORY_START = 0x05;
    public final static byte KEY_SYNC_HISTORY_END = 0x06;
    public final static byte KEY_SPORT_TOTAL = 0x10;
    public final static byte KEY_SPORT_RECORD = 0x11;

    private static SportsCmd mInstance = null;

    private SportsCmd() {
        final RxBus rxBus = RxBus.getDefault();
        rxBus.toObserverable(OriginalBlue.class)
                .filter(new Func1<OriginalBlue, Boolean>() {
                    @Override
                    public Boolean call(OriginalBlue blue) {
                        // Requiring more than two bytes keeps values[2] readable for status
                        // frames; total and record frames get no further length check, so a short
                        // one throws in the subscriber.
                        return blue.isHealthy() && blue.getInformation().length > 2;
                    }
                })
                .subscribe(new Action1<OriginalBlue>() {
                    @Override
                    public void call(OriginalBlue blue) {
                        byte[] values = blue.getInformation();
                        // Keys with no case, such as Sleep's 0x20, fall through and are dropped
                        // here.
                        switch (blue.getKey()) {
                            case KEY_STATUS:
                                // The status byte is passed unmasked, so a status of 128 or more
                                // is negative when it arrives.
                                rxBus.post(new HealthyStatus(values[2]));
                                break;
                            case KEY_SPORT_TOTAL:
                                rxBus.post(new HealthyInformation(HealthyInformation.KEY_SPORT, parseTotal(values)));
                                break;
                            case KEY_SPORT_RECORD:
                                rxBus.post(new HealthyInformation(HealthyInformation.KEY_SPORT_RECOUNT, parseRecord(values)));
                                break;
                        }
                    }
                });
    }

    /**
     * Also the point at which the bus subscription starts; later calls reuse that one instance and
     * its single subscription.
     */
    public static synchronized SportsCmd getInstance() {
        if (mInstance == null) {
            mInstance = new SportsCmd();
        }
        return mInstance;
    }

    /** Today's sport details: start. */
    public byte[] getSyncDetailsStart() {
        return createCmd(ID_HEALTH, KEY_SYNC_DETAILS_START);
    }

    /** Today's sport details: end. */
    public byte[] getSyncDetailsEnd() {
        return createCmd(ID_HEALTH, KEY_SYNC_DETAILS_END);
    }

    /** Earlier days' sport: start. */
    public byte[] getSyncHistoryDetailsStart() {
        return createCmd(ID_HEALTH, KEY_SYNC_HISTORY_START);
    }

    /** Earlier days' sport: end. */
    public byte[] getSyncHistoryDetailsEnd() {
        return createCmd(ID_HEALTH, KEY_SYNC_HISTORY_END);
    }

    /** Date bytes yy, MM, dd at index 2-4 as "yyyy-MM-dd". */
    static String parseDate(byte[] values) {
        // The year byte is masked and added to 2000, so its 0-255 range covers 2000-2255; month
        // and day pass through exactly as sent.
        return TrackDate.G2String(2000 + (values[2] & 0xFF), values[3] & 0xFF, values[4] & 0xFF);
    }

    public TableSport parseTotal(byte[] values) {
        TableSport sport = new TableSport();
        sport.setSportDate(parseDate(values));
        // Steps take 4 bytes at 5-8, energy 2 at 9-10, distance 4 at 11-14 and active minutes 2 at
        // 15-16, so a total frame needs 17 bytes.
        sport.setStep(Utils.littleBys2Uint32(values, 5, 4));
        sport.setEnergy(Utils.littleBys2Uint32(values, 9, 2));
        // Distance stays in centimetres as sent: {0x10, 0x27, 0, 0} is 10000 cm.
        sport.setDistance(Utils.littleBys2Uint32(values, 11, 4));
        sport.setActivityTime(Utils.littleBys2Uint32(values, 15, 2));
        return sport;
    }

    /**
     * The record's sportOrder is "yyyy-MM-dd-slot", e.g. "2024-03-05-37" for 9:15.
     */
    public TableSportRecord parseRecord(byte[] values) {
        TableSportRecord record = new TableSportRecord();
        record.setSportDate(parseDate(values));
        // The slot counts quarter hours from midnight: slot 0 is 0:00 and slot 95 is 95*15 = 1425
        // minutes, 23:45, so each quarter hour of a day gets its own order string.
        record.setSportOrder(record.getSportDate() + "-" + (values[5] & 0xFF));
        // Record fields are narrower than the total's: steps, energy and distance are two bytes
        // each and active minutes one, so a record frame needs 13 bytes and distance tops out at
        // 65535 cm per slot.
        record.setStep(Utils.littleBys2Uint32(values, 6, 2));
        record.setEnergy(Utils.littleBys2Uint32(values, 8, 2));
        record.setDistance(Utils.littleBys2Uint32(values, 10, 2));
        record.setActivityTime(values[12] & 0xFF);
        return record;
    }
}
