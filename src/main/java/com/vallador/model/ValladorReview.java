package com.vallador.model;

import java.io.Serializable;

public class ValladorReview extends ArticleReviewBean implements Serializable {

}
