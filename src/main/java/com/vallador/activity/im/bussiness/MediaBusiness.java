/*
 * Static wrapper around one shared MediaPlayer, paired with an isPause flag that records a pause
 * made through pause(). pause, stop and resume use the flag together with isPlaying to choose
 * which player call to make. release drops the player, and playSound recreates it with the same
 * error handler.
 */
package com.vallador.activity.im.bussiness;

import android.content.Context;
import android.media.MediaPlayer;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;

public class MediaBusiness {
    /**
     * Created when the class loads, set to null only by release, and recreated by playSound.
     */
    private static MediaPlayer mMediaPlayer;

    /**
     * True after pause() and cleared by stop, resume, reset and release, or set directly through
     * setPause.
     */
    private static boolean isPause = false;// 是否暂停

    static {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resets the player to idle after an error; returning false makes MediaPlayer
                    // also invoke its completion listener.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        }
    }

    /**
     * Brings the player to a fresh idle state: a new one if release() nulled it, otherwise the
     * existing one reset.
     */
    public static void playSound(Context context, ImMsgBean data, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
    }

    /**
     * 暂停
     */
    public synchronized static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 停止
     */
    public synchronized static void stop() {
        // A paused player is not isPlaying, so the flag lets stop also act on a paused player.
        if (mMediaPlayer != null && (mMediaPlayer.isPlaying() || isPause)) {
            mMediaPlayer.stop();
            isPause = false;
        }
    }

    /**
     * 恢复
     */
    public synchronized static void resume() {
        // Resumes only a player paused through pause(); after stop or reset the flag is false, so
        // nothing is started.
        if (mMediaPlayer != null && isPause == true) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static boolean isPause() {
        return isPause;
    }

    public static void setPause(boolean isPause) {
        MediaBusiness.isPause = isPause;
    }

    /**
     * 释放
     */
    public static void release() {
        // Afterwards pause, stop, resume, reset and isPlaying do nothing until playSound creates a
        // new player.
        if (mMediaPlayer != null) {
            isPause = false;
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 重置
     */
    public synchronized static void reset() {
        if (mMediaPlayer != null) {
            // Clears the flag because the player is back in the idle state.
            mMediaPlayer.reset();
            isPause = false;
        }
    }

    /**
     * 是否正在播放
     */
    public synchronized static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }
}
