/*
 * Describes one filter group: a type and title, the PayStyleBean options to show, and the
 * TagFlowLayout that displays them. Each part is set and read separately.
 */
package com.vallador.model;

import com.vallador.ui.flowlayout.TagFlowLayout;
import java.io.Serializable;
import java.util.ArrayList;

public class FilterOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String title;
    private ArrayList<PayStyleBean> showBeans;
    /**
     * Java serialization writes this field too, so it succeeds only when the referenced layout is
     * itself Serializable or the field is null.
     */
    private TagFlowLayout tagFlowLayout;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<PayStyleBean> getShowBeans() {
        return showBeans;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made through either reference are
     * seen by both.
     */
    public void setShowBeans(ArrayList<PayStyleBean> showBeans) {
        this.showBeans = showBeans;
    }

    public TagFlowLayout getTagFlowLayout() {
        return tagFlowLayout;
    }

    public void setTagFlowLayout(TagFlowLayout tagFlowLayout) {
        this.tagFlowLayout = tagFlowLayout;
    }
}
