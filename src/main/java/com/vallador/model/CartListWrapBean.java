package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class CartListWrapBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class CartItemBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String productId;
        private double price;
        private int quantity;
        private boolean effectiveCartSelected;
        private String id;
        private boolean effectivelyMarketable;
        private boolean selected;
        private String pname;
        private Boolean isMarketable;
        private boolean attributeValue2;
        private String seoDescription;
        private String pimage;
        private int askPack;
        private int attributeValue3;
        private String productSn;
        private String shelfLife;
        private Integer count;
        private Double radix;
        private String attributeValue14;
        private String attributeValue13;
        private Integer weight;
        private String freeShipping;

        public String getProductId() {
            return productId;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public boolean isEffectiveCartSelected() {
            return effectiveCartSelected;
        }

        public String getId() {
            return id;
        }

        public boolean isEffectivelyMarketable() {
            return effectivelyMarketable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getPname() {
            return pname;
        }

        public Boolean getIsMarketable() {
            return isMarketable;
        }

        public boolean isAttributeValue2() {
            return attributeValue2;
        }

        public String getSeoDescription() {
            return seoDescription;
        }

        public String getPimage() {
            return pimage;
        }

        public int getAskPack() {
            return askPack;
        }

        public int getAttributeValue3() {
            return attributeValue3;
        }

        public String getProductSn() {
            return productSn;
        }

        public String getShelfLife() {
            return shelfLife;
        }

        public Integer getCount() {
            return count;
        }

        public Double getRadix() {
            return radix;
        }

        public String getAttributeValue14() {
            return attributeValue14;
        }

        public String getAttributeValue13() {
            return attributeValue13;
        }

        public Integer getWeight() {
            return weight;
        }

        public String getFreeShipping() {
            return freeShipping;
        }
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<CartItemBean> cartList;
        private int productTotalQuantity;

        public List<CartItemBean> getCartList() {
            return cartList;
        }

        public int getProductTotalQuantity() {
            return productTotalQuantity;
        }
    }
}
