package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class ValladorArticleReviewList implements Serializable {
    private int total;
    private List<ValladorReview> reviewList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ValladorReview> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ValladorReview> reviewList) {
        this.reviewList = reviewList;
    }
}
