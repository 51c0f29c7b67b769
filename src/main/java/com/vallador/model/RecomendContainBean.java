/*
 * Serializable pair of lists, ad and articleList, both null until set; articleList is public, so
 * it can also be read or replaced directly, bypassing its accessors.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class RecomendContainBean implements Serializable {

    private static final long serialVersionUID = 2173644182418094842L;
    private List<EAidAd> ad;
    public List<EArticle> articleList;

    public List<EArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<EArticle> articleList) {
        this.articleList = articleList;
    }

    public List<EAidAd> getAd() {
        return ad;
    }

    public void setAd(List<EAidAd> ad) {
        this.ad = ad;
    }
}
