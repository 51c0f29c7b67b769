/*
 * Plays the app's sound effects through one SoundPool kept in static fields, so all callers share
 * the pool, the last loaded sound ID and the last stream ID. init loads seventeen raw resources in
 * a fixed order, and getRawId turns a resource back into its position in that order. play(int) and
 * the three initAndPlay variants hand that position to SoundPool.play. Those variants also swap
 * the sound in soundId for the requested resource, which play(int, int) replays, and stop, Stop
 * and pasue act on the stream ID in playId.
 */
package com.vallador.activity.personal.mmk;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;

public class SoundPlayUtils {
    /**
     * With one stream allowed, starting a sound while another plays makes the pool stop a stream
     * to stay within the limit.
     */
    private static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 3);

    /**
     * Sound loaded by the latest initAndPlay variant; the next variant call unloads it first, and
     * until one has run it is 0.
     */
    static int soundId;
    private static int playId = 1;
    private static Context mContext;
    private static SoundPlayUtils soundPlayUtils;

    private SoundPlayUtils() {
    }

    //先调用init()方法，调用load方法加载所有音频
    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        mContext = context;
        // getRawId assumes these loads get sound IDs 1 to 17 in this order, so a new sound goes at
        // the end here and gets the next number there.
        soundPool.load(mContext, R.raw.ble_tooth_conn_success, 1);
        soundPool.load(mContext, R.raw.ble_tooth_dis_conn, 1);
        soundPool.load(mContext, R.raw.cure_finish, 1);
        soundPool.load(mContext, R.raw.cure_start, 1);
        soundPool.load(mContext, R.raw.electrode_drop, 1);
        soundPool.load(mContext, R.raw.evaluate_finish, 1);
        soundPool.load(mContext, R.raw.evaluate_start, 1);
        soundPool.load(mContext, R.raw.exception_btn_2, 1);
        soundPool.load(mContext, R.raw.frag, 1);
        soundPool.load(mContext, R.raw.keep, 1);
        soundPool.load(mContext, R.raw.leak, 1);
        soundPool.load(mContext, R.raw.normal_btn, 1);
        soundPool.load(mContext, R.raw.press_exception_and_evaluate, 1);
        soundPool.load(mContext, R.raw.countdown, 1);
        soundPool.load(mContext, R.raw.quick_frag, 1);
        soundPool.load(mContext, R.raw.relax, 1);
        soundPool.load(mContext, R.raw.training_bg_p, 1);


        return soundPlayUtils;
    }

    public static SoundPlayUtils initAndPlay(Context context, int res) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
            mContext = context;
        }
        soundPool.unload(soundId);
        soundId = soundPool.load(mContext, res, 1);
        // Plays init's copy of res, found through getRawId, rather than the one just loaded into
        // soundId.
        playId = soundPool.play(getRawId(res)
                , 1 //leftVolume：左音量 0.0—1.0
                , 1 //rightVolume:有音量 0.0—1.0
                , 0 //priority：播放优先级，0表示最低优先级
                , 0 //loop：循环模式（0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数）
                , 1.0f); //rate：播放的速率，范围0.5-2.0(0.5为一半的速率)


        return soundPlayUtils;
    }

    public static SoundPlayUtils initAndPlayWalk(Context context, int res) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
            mContext = context;
        }
        soundPool.unload(soundId);
        soundId = soundPool.load(mContext, res, 1);
        playId = soundPool.play(getRawId(res)
                , 1 //leftVolume：左音量 0.0—1.0
                , 1 //rightVolume:有音量 0.0—1.0
                , 0 //priority：播放优先级，0表示最低优先级
                , -1 //loop：循环模式（0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数）
                , 1.0f); //rate：播放的速率，范围0.5-2.0(0.5为一半的速率)
        // Sets endless looping again on the returned stream, in addition to the -1 loop argument.
        soundPool.setLoop(playId, -1);

        return soundPlayUtils;
    }

    public static void Stop(int res) {
        soundPool.stop(playId);
    }

    public static SoundPlayUtils initAndPlay2(Context context, int res) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
            mContext = context;
        }
        soundPool.unload(soundId);
        soundId = soundPool.load(mContext, res, 1);
        playId = soundPool.play(getRawId(res)
                , 1 //leftVolume：左音量 0.0—1.0
                , 1 //rightVolume:有音量 0.0—1.0
                , 0 //priority：播放优先级，0表示最低优先级
                , 0 //loop：循环模式（0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数）
                , 1.0f); //rate：播放的速率，范围0.5-2.0(0.5为一半的速率)


        return soundPlayUtils;
    }

    /**
     * Does nothing unless ValladorApplication.getSoundSwitch() returns true; the stream ID is not
     * kept, so stop() and pasue() do not act on this sound.
     */
    public static void play(int res) {
        if(ValladorApplication.getSoundSwitch()){
            soundPool.play(getRawId(res)
                , 1, 1, 0, 0, 1);
        }
    }

    /**
     * Replays the sound in soundId with the given loop count and keeps the stream ID for stop()
     * and pasue().
     */
    public static void play(int res, int loop) {
        playId = soundPool.play(soundId
                , 1, 1, 0, loop, 1);
    }

    public static void stop() {
        soundPool.stop(playId);
    }

    public static void pasue() {
        soundPool.pause(playId);
    }

    /**
     * Example: ble_tooth_conn_success gives 1, cure_finish 3 and training_bg_p 17; any other
     * resource gives 19, outside the 1 to 17 that init's loads cover.
     */
    private static int getRawId(int res) {
        int i = 0;
        if (res == R.raw.ble_tooth_conn_success) {
            i = 1;
        } else if (res == R.raw.ble_tooth_dis_conn) {
            i = 2;
        } else if (res == R.raw.cure_finish) {
            i = 3;
        } else if (res == R.raw.cure_start) {
            i = 4;
        } else if (res == R.raw.electrode_drop) {
            i = 5;
        } else if (res == R.raw.evaluate_finish) {
            i = 6;
        } else if (res == R.raw.evaluate_start) {
            i = 7;
        } else if (res == R.raw.exception_btn_2) {
            i = 8;
        } else if (res == R.raw.frag) {
            i = 9;
        } else if (res == R.raw.keep) {
            i = 10;
        } else if (res == R.raw.leak) {
            i = 11;
        } else if (res == R.raw.normal_btn) {
            i = 12;
        } else if (res == R.raw.press_exception_and_evaluate) {
            i = 13;
        } else if (res == R.raw.countdown) {
            i = 14;
        } else if (res == R.raw.quick_frag) {
            i = 15;
        } else if (res == R.raw.relax) {
            i = 16;
        } else if (res == R.raw.training_bg_p) {
            i = 17;
        } else {
            i = 19;
        }
        return i;
    }

}
