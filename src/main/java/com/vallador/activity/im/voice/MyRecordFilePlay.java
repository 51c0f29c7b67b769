/*
 * Declares the contract for playing the audio of chat messages: start playback of a message with a
 * callback, toggle its state, report the current path and message, and release resources or
 * callbacks.
 */
package com.vallador.activity.im.voice;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;

public interface MyRecordFilePlay {
    /**
     * 获取当前正在播放 的路径
     */
    public String getMediaPath();

    /**
     * 获取播放音频的消息
     */
    public ImMsgBean getPlayAduioMessage();

    /**
     * 播放消息
     */
    public void click(ImMsgBean message, MyRecordPlayCallback callback);

    /**
     * 切换播放状态
     */
    public void toggle();

    /**
     * 释放资源
     */
    public void recycleRes();

    /**
     * 释放回调
     */
    public void recycleCallback();
}
