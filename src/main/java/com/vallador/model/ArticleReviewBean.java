/*
 * Maps one review row through the @Table and @Column annotations, and also carries display data
 * such as the author's nickname and photo.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;
import java.util.Date;

/**
 * One article review; the user's own reviews are kept in the review table.
 */
@Table(name = "review")
public class ArticleReviewBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * articleId and memberId have setters but no getters in this class, so they can be written
     * here but not read back through accessors.
     */
    @Column(name = "article_id")
    private String articleId;
    @Column(name = "content")
    private String content;
    /**
     * The column name keeps the camel-case spelling longDate, unlike the snake-case article_id and
     * member_id. It is a long kept apart from the Date in createDate, and nothing here keeps the
     * two in step.
     */
    @Column(name = "longDate")
    private long longDate;
    private String nickName;
    private Date createDate;
    private String userPhoto;
    @Column(name = "member_id")
    private String memberId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getLongDate() {
        return longDate;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public String getNickName() {
        return nickName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
