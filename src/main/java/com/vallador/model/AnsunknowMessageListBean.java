/*
 * Serializable pair of a string id and a nested SubAnsunknowMessageListBean, both null until a
 * setter fills them.
 */
package com.vallador.model;

import java.io.Serializable;

public class AnsunknowMessageListBean implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable after compatible edits to the class.
     */
    private static final long serialVersionUID = -1812257156051357940L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SubAnsunknowMessageListBean getObj() {
        return obj;
    }

    public void setObj(SubAnsunknowMessageListBean obj) {
        this.obj = obj;
    }

    private SubAnsunknowMessageListBean obj;

}
