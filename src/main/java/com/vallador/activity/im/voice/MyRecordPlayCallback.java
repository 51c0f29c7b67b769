/*
 * Receives playback events for one chat message, namely start, end, pause and completion, plus a
 * signal to stop the playing animation.
 */
package com.vallador.activity.im.voice;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;

public interface MyRecordPlayCallback {

    public void onPlayStart(ImMsgBean message);

    public void onPlayEnd(ImMsgBean message);

    public void onPlayPause(ImMsgBean message);

    public void onPlayComplete(ImMsgBean message);

    public void endAnimation();
}
