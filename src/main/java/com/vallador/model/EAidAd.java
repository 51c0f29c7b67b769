/*
 * Maps one advert to a row of the vallador_ad table through the @Table and @Column annotations,
 * one column per field. All seven fields are strings that are set and read by plain accessors,
 * with no checks on their content.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

/**
 * One advert of an ad position, cached locally by adPositionId.
 */
@Table(name = "vallador_ad")
public class EAidAd implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "path")
    private String path;
    @Column(name = "title")
    private String title;
    @Column(name = "type")
    private String type;
    @Column(name = "url")
    private String url;
    /**
     * Like every other field the id is a String, so ids are compared as text, not as numbers.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "h5Url")
    private String h5Url;
    @Column(name = "adPositionId")
    private String adPositionId;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}
