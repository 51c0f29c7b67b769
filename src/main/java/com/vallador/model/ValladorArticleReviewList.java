/*
 * Holds a total count and a list of ArticleReviewBean items, both set from outside.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ValladorArticleReviewList implements Serializable {
    /**
     * Independent of reviewList.size(); nothing here keeps the two in step.
     */
    private int total;
    private List<ArticleReviewBean> reviewList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ArticleReviewBean> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ArticleReviewBean> reviewList) {
        this.reviewList = reviewList;
    }
}
