/*
 * Holds three strings and an int title for one place entry, each returned as stored. The strings
 * read null and title reads 0 until set.
 */
package com.vallador.model;

public class PoiItem {
    private String cityName;
    private String adName;
    private String snippet;
    private int title;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
