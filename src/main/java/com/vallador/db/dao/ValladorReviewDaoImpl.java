/*
 * Reads the current member's reviews of one article from the review table, matching both
 * article_id and member_id.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ArticleReviewBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorReviewDaoImpl extends BaseDaoImpl<ArticleReviewBean> {
    private Context c;
    public ValladorReviewDaoImpl(Context context) {
        super(new DBHelper(context));
        // The context is kept so that the member id is looked up at each query rather than fixed
        // at construction.
        c = context;
    }

    public List<ArticleReviewBean> find(String aId){
        return rawQuery("select * from review where article_id=? and member_id = ?",new String[]{aId,ValladorApplication.getMember(c).getId()});
    }
}
