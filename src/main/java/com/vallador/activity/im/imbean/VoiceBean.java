/*
 * Holds a voice clip's URL and duration, both as strings. A reader must convert dur to a number
 * before using it for timing.
 */
package com.vallador.activity.im.imbean;

/**
 * Content of a voice message (type 2), sent and read as JSON: the recording's URL and its
 * duration in milliseconds.
 */
public class VoiceBean {

    private String url;
    private String dur;

    public VoiceBean(String url, String dur) {
        this.url = url;
        this.dur = dur;
    }

    public String getUrl() {
        return url;
    }

    public String getDur() {
        return dur;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }
}
