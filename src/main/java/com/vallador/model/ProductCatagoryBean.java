/*
 * Holds a category tree that can be serialized, together with an int batchBuyCount and an
 * announcement string. Each CategoryListBean can nest child CategoryListBean entries to any depth
 * and keeps its own product list, page counters and a SortLeftItemAdapter reference. Callers
 * therefore store loaded products and paging state on the category node itself.
 */
package com.vallador.model;

import com.vallador.adapter.SortLeftItemAdapter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductCatagoryBean implements Serializable {
    private int batchBuyCount;
    private String announcement;
    /**
     * Null until setCategoryList is called, and kept by reference.
     */
    private List<CategoryListBean> categoryList;

    public int getBatchBuyCount() {
        return batchBuyCount;
    }

    public void setBatchBuyCount(int batchBuyCount) {
        this.batchBuyCount = batchBuyCount;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * One node in the tree, with product list and paging state kept on the node itself.
     */
    public static class CategoryListBean implements Serializable {
        private String id;
        private String categoryName;
        /**
         * pageNo and beforeRecords are plain ints that start at 0; nothing here advances or resets
         * them.
         */
        private int pageNo;
        private int beforeRecords;
        private boolean showSubRecyclerView;
        /**
         * Has the same type as the node, so the tree can nest to any depth; null means no children
         * list was set, which callers must tell apart from an empty list.
         */
        private List<CategoryListBean> children;
        /**
         * Starts as an empty ArrayList, so the getter returns null only if setProductsBean(null)
         * was called.
         */
        private ArrayList<ValladorProductBean> productsBean = new ArrayList<>();
        /**
         * Serializing a node requires this adapter to be serializable or null; otherwise writing
         * it with Java serialization throws NotSerializableException.
         */
        private SortLeftItemAdapter sortLeftItemAdapter;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getBeforeRecords() {
            return beforeRecords;
        }

        public void setBeforeRecords(int beforeRecords) {
            this.beforeRecords = beforeRecords;
        }

        public boolean isShowSubRecyclerView() {
            return showSubRecyclerView;
        }

        public void setShowSubRecyclerView(boolean showSubRecyclerView) {
            this.showSubRecyclerView = showSubRecyclerView;
        }

        public List<CategoryListBean> getChildren() {
            return children;
        }

        public void setChildren(List<CategoryListBean> children) {
            this.children = children;
        }

        public ArrayList<ValladorProductBean> getProductsBean() {
            return productsBean;
        }

        public void setProductsBean(ArrayList<ValladorProductBean> productsBean) {
            this.productsBean = productsBean;
        }

        public SortLeftItemAdapter getSortLeftItemAdapter() {
            return sortLeftItemAdapter;
        }

        public void setSortLeftItemAdapter(SortLeftItemAdapter sortLeftItemAdapter) {
            this.sortLeftItemAdapter = sortLeftItemAdapter;
        }
    }
}
