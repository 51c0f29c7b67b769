/*
 * Groups three lists of EArticle (headline, information, notice) and one list of EAidAd into a
 * single holder. Each list is null until its setter runs and is stored and returned by reference.
 * Unlike several beans beside it, it does not implement Serializable.
 */
package com.vallador.model;

import java.util.List;

public class ArticleListBean {

    private List<EArticle> headline;

    private List<EArticle> information;

    private List<EArticle> notice;

    private List<EAidAd> ad;


    public List<EArticle> getHeadline() {
        return headline;
    }

    public void setHeadline(List<EArticle> headline) {
        this.headline = headline;
    }

    public List<EArticle> getInformation() {
        return information;
    }

    public void setInformation(List<EArticle> information) {
        this.information = information;
    }

    public List<EArticle> getNotice() {
        return notice;
    }

    public void setNotice(List<EArticle> notice) {
        this.notice = notice;
    }

    public List<EAidAd> getAd() {
        return ad;
    }

    public void setAd(List<EAidAd> ad) {
        this.ad = ad;
    }
}
