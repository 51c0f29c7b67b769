/*
 * Keeps at most one MediaPlayer at a time, identified by mediaPath. click compares the clicked
 * message's content with mediaPath to decide between toggling and starting fresh. start prepares
 * the player asynchronously, and its listeners report progress to the callback. releasePlayer is
 * the single teardown path and clears the player, the prepared flag and mediaPath together.
 */
package com.vallador.activity.im.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;
import com.vallador.activity.im.VoiceViewUtils;

/**
 * Plays voice messages (the message's msgContent is the clip's URL or path) with one MediaPlayer.
 * A click on the clip that is playing pauses or resumes it; a click on another clip ends the
 * current one and starts the new one.
 */
public class MyRecordPlay implements MyRecordFilePlay {
    private final Context context;
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and release. toggle checks it so it never starts or pauses a
     * player that is still preparing.
     */
    private boolean prepared;
    private ImMsgBean playMessage;
    private String mediaPath;
    private MyRecordPlayCallback callback;

    public MyRecordPlay(Context context) {
        this.context = context;
    }

    @Override
    public String getMediaPath() {
        return mediaPath;
    }

    @Override
    public ImMsgBean getPlayAduioMessage() {
        return playMessage;
    }

    @Override
    public void click(ImMsgBean message, MyRecordPlayCallback callback) {
        // Each click replaces the callback. The listeners read this field, so a running clip's
        // events go to the newest callback.
        this.callback = callback;
        // Clips are matched by content string, so two messages with the same path count as the
        // same clip.
        if (mediaPlayer != null && message.getMsgContent() != null && message.getMsgContent().equals(mediaPath)) {
            toggle();
            return;
        }
        if (mediaPlayer != null) {
            // onPlayEnd is sent for the clip being replaced, after its player is released and
            // before the new clip starts.
            ImMsgBean ended = playMessage;
            releasePlayer();
            if (callback != null && ended != null) {
                callback.onPlayEnd(ended);
            }
        }
        start(message);
    }

    private void start(final ImMsgBean message) {
        playMessage = message;
        mediaPath = message.getMsgContent();
        VoiceViewUtils.getInstance().setLastVoicePath(mediaPath);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepareAsync returns at once, so playback and onPlayStart happen here when
                // preparing finishes.
                prepared = true;
                mp.start();
                if (callback != null) {
                    callback.onPlayStart(message);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion clears mediaPath, so clicking the same clip again
                // restarts it from the beginning instead of toggling.
                releasePlayer();
                if (callback != null) {
                    callback.onPlayComplete(message);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer();
                if (callback != null) {
                    callback.onPlayEnd(message);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(mediaPath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            if (callback != null) {
                callback.onPlayEnd(message);
            }
        }
    }

    @Override
    public void toggle() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (callback != null) {
                callback.onPlayPause(playMessage);
            }
        } else {
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlayStart(playMessage);
            }
        }
    }

    @Override
    public void recycleRes() {
        releasePlayer();
        // playMessage is cleared only here. releasePlayer leaves it set, so getPlayAduioMessage
        // still returns the last clip after it ends.
        playMessage = null;
    }

    @Override
    public void recycleCallback() {
        // Drops only the callback. Any clip that is playing keeps playing without reporting.
        callback = null;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
        mediaPath = null;
    }
}
