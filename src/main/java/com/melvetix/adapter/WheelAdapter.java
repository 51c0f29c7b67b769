package com.melvetix.adapter;

/**
 * 内容适配器封装接口
 * @param <T> the element type
 */
public interface WheelAdapter<T>{

    /**
     * 获得元素数量
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * 取得元素
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public T getItem(int index);

    //默认从0开始
    public int indexOf(T entity);
}
