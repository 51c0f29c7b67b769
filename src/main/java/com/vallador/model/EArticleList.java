/*
 * Wraps a list of articles; serializing it works only if the list object itself is serializable,
 * since List alone does not promise that.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class EArticleList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<EArticle> articleList;

    public List<EArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<EArticle> articleList) {
        this.articleList = articleList;
    }
}
