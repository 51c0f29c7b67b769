/*
 * Keeps a periodic keep-alive going over BLE. start posts runnable on a static handler; each run
 * queues an AWAKENING write 200 ms later and reposts itself 2 s later. finish removes the
 * repeating runnable.
 */
package com.vallador.activity.personal.mmk;

import android.os.Handler;

import com.vallador.engine.ValladorApplication;
import com.vallador.service.BleService;
import com.lidroid.xutils.util.LogUtils;

public class HeartBeat {
    private static HeartBeat heartBeat;
    /**
     * Created when the class loads, so it is bound to the looper of the thread that first uses
     * HeartBeat.
     */
    public static Handler handler = new Handler();

    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            writeCommand(Command.AWAKENING,200);
            handler.postDelayed(runnable, 2000);
            LogUtils.e("发送心跳包");
        }
    };

    public HeartBeat(HeartBeat heartBeat) {
        HeartBeat.heartBeat = heartBeat;
    }

    public static void getInstance() {
        if (heartBeat == null) {
            heartBeat = new HeartBeat();
        }
    }

    public HeartBeat() {
    }

    public  static void start() {
        // Calling start twice queues two chains, and finish removes both, because removeCallbacks
        // drops every queued copy of runnable.
        handler.post(runnable);
    }

    private static void writeCommand(final byte[] command, int delayMillis) {
        if (BleService.isConnected()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean f = ValladorApplication.getBleService().writeValue(command);
                    LogUtils.e("flag" + f);
                    // A write that reports failure is repeated once, immediately, with no further
                    // retry.
                    if(!f) {

                        ValladorApplication.getBleService().writeValue(command);

                    }
                }
            }, delayMillis);
        } else {
            LogUtils.e("蓝牙未连接");
        }
    }

    public static void finish() {
        // Only the repeating runnable is removed; a write that is already queued can still run up
        // to 200 ms later.
        handler.removeCallbacks(runnable);
    }
}
