/*
 * Stores articles and reads or deletes them by category prefix, and skips an insert when the same
 * eId already exists under the same first category character.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.EArticle;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class ValladorEArticleDaoImpl extends BaseDaoImpl<EArticle> {

    public ValladorEArticleDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    @Override
    public long insert(EArticle object) {
        // For example, category A12 is checked against rows whose category begins with A. -1 marks
        // a skipped duplicate, and the category must be non-empty for charAt(0).
        if(isExist("select * from article where eId=? and aCategory like ?",new String[]{object.getId(),object.getACategory().charAt(0)+"%"}))return -1;
        return super.insert(object);
    }

    @Override
    public long inserts(List<EArticle> list) {
        // Iterating over a copy lets skipped articles be removed from the caller's list safely;
        // afterwards that list holds only the inserted ones.
        List<EArticle> all = new ArrayList<>();
        all.addAll(list);
        for (EArticle article : all){
            if(insert(article)==-1){
                list.remove(article);
            }
        }
        return 0;
    }

    public int delete(String type){
        execSql("delete from article where aCategory like ?",new String[]{type+"%"});
        return 0;
    }

    public List<EArticle> getDatas(String type,int...locks){
        String sql = "select * from article where aCategory like ?";
        // Paging needs two values, offset then count: getDatas(t, 20, 10) skips 20 rows and
        // returns up to 10.
        if(locks.length!=0) sql+=" limit "+locks[0]+","+locks[1];
        return rawQuery(sql,new String[]{type+"%"});
    }
}
