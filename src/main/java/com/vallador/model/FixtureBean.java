/*
 * Holds a titled, timed entry with two display flags, filled once by the constructor and
 * changeable afterwards through setters.
 */
package com.vallador.model;

public class FixtureBean {
    private String title;            //标题
    private boolean isVioletLineView;
    private boolean isFillView;
    private String time;

    /**
     * Arguments arrive as title, time, then the two flags, while fields are declared title, flags,
     * time; isLineView sets isVioletLineView and isFillCircleView sets isFillView.
     */
    public FixtureBean(String str,String time,boolean isLineView,boolean isFillCircleView){
        title = str;
        isVioletLineView = isLineView;
        isFillView = isFillCircleView;
        this.time = time;
    }

    public boolean isVioletLineView() {
        return isVioletLineView;
    }

    public void setVioletLineView(boolean violetLineView) {
        isVioletLineView = violetLineView;
    }

    public boolean isFillView() {
        return isFillView;
    }

    public void setFillView(boolean fillView) {
        isFillView = fillView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
