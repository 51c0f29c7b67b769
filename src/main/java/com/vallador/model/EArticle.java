/*
 * Serves both as a parsed article and as a row of the article table: annotated fields map to
 * columns, while imgs, lacking @Column, lives only in memory. Plain getters and setters carry
 * every value, and the nested ImageBean holds one image url so imgs can list several.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One article; list pages cache it in the article table by eId and aCategory.
 */
@Table(name = "article")
public class EArticle implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "title")
    private String title;
    @Column(name = "createDate")
    private Date createDate;
    @Column(name = "reviews")
    private String reviews;
    @Column(name = "likes")
    private int likes;
    @Column(name = "linkUrl")
    private String linkUrl;
    @Column(name = "h5Url")
    private String h5Url;
    @Column(name = "imgpath")
    private String imgpath;
    /**
     * The field is id but its column is eId, so any query by column must use eId.
     */
    @Column(name = "eId")
    private String id;
    /**
     * Mapped to isLike; the boolean getter is isLike(), so the bean property name is like.
     */
    @Column(name = "isLike")
    private boolean like;
    @Column(name = "atype")
    private String atype;
    @Column(name = "aCategory")
    private String aCategory;
    private ArrayList<ImageBean> imgs;
    @Column(name = "seoTitle")
    private String seoTitle;

    public String getTitle() {
        return title;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getReviews() {
        return reviews;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImgpath() {
        return imgpath;
    }

    public String getId() {
        return id;
    }

    public boolean isLike() {
        return like;
    }

    public String getAtype() {
        return atype;
    }

    /**
     * Under the JavaBeans decapitalize rule, a getter named getACategory yields the property name
     * ACategory, not aCategory, since its first two letters are upper case.
     */
    public String getACategory() {
        return aCategory;
    }

    public ArrayList<ImageBean> getImgs() {
        return imgs;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    // Setters for the JSON fields: fastjson fills a bean through its setters.
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public void setACategory(String aCategory) {
        this.aCategory = aCategory;
    }

    public void setImgs(ArrayList<ImageBean> imgs) {
        this.imgs = imgs;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    /**
     * Static, so it can be built without an EArticle instance and serializes without carrying an
     * outer reference.
     */
    public static class ImageBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
