/*
 * Dictionary entry of type, name and code, each field marked @Column with a column name equal to
 * the field name.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;
import java.io.Serializable;

/**
 * One data dictionary entry (type, code, name), cached in the vallador_dict table.
 */
@Table(name = "vallador_dict")
public class DictItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All three fields stay null until set; the setters store values unchanged, with no trimming
     * or case change.
     */
    @Column(name = "type")
    private String type;
    @Column(name = "name")
    private String name;
    @Column(name = "code")
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
