/*
 * One row type: the layout to inflate, a test for which items it serves, and how an item is bound
 * into its holder.
 */
package com.vallador.ui.recyclerview.base;

/**
 * One row type of a {@link com.vallador.ui.recyclerview.MultiItemTypeAdapter}: its layout, which
 * items it takes, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
