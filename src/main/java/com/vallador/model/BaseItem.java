/*
 * Gives subclasses one untyped tag slot. It starts null, and callers must cast it back to whatever
 * type they stored.
 */
package com.vallador.model;

/**
 * Base of list items that carry a free tag, such as a checked flag or a cached row height.
 */
public class BaseItem {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
