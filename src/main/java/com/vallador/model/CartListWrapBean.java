/*
 * Holds a cart reply: one content object with the cart lines and a total quantity. Each line
 * carries product data such as id, name, image, price and serial, and state such as selected and
 * marketable flags. Nothing here works out the total from the lines, so productTotalQuantity and
 * the sum of the quantity values can differ.
 */
package com.vallador.model;

import java.io.Serializable;
import java.util.List;

public class CartListWrapBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * content is null until setContent runs, so reading getContent().getCartList() needs a null
     * check at both steps.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class CartItemBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String productId;
        /**
         * price is a double, so a line total such as 0.1 times 3 gives 0.30000000000000004; round
         * it before showing money.
         */
        private double price;
        /**
         * quantity is the primitive that setQuantity changes, and it is separate from the nullable
         * count field.
         */
        private int quantity;
        /**
         * effectiveCartSelected and selected are two separate flags with separate setters;
         * changing one never updates the other.
         */
        private boolean effectiveCartSelected;
        private String id;
        private boolean effectivelyMarketable;
        private boolean selected;
        private String pname;
        /**
         * Marketability appears twice. effectivelyMarketable is a primitive that defaults to
         * false, while isMarketable is a Boolean that can be null, so unboxing getIsMarketable()
         * in a condition throws NullPointerException when it is absent.
         */
        private Boolean isMarketable;
        /**
         * The numbered attribute fields differ in type: attributeValue2 is a boolean,
         * attributeValue3 an int, and attributeValue13 and attributeValue14 are strings, so each
         * accessor returns a different kind of value.
         */
        private boolean attributeValue2;
        private String seoDescription;
        private String pimage;
        private int askPack;
        private int attributeValue3;
        private String productSn;
        private String shelfLife;
        /**
         * count, radix and weight are wrapper types that may be null, unlike quantity and price;
         * assigning getCount() to an int throws NullPointerException when it is absent.
         */
        private Integer count;
        private Double radix;
        private String attributeValue14;
        private String attributeValue13;
        private Integer weight;
        /**
         * freeShipping is a String rather than a boolean, so any test on it compares text.
         */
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

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setEffectiveCartSelected(boolean effectiveCartSelected) {
            this.effectiveCartSelected = effectiveCartSelected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEffectivelyMarketable(boolean effectivelyMarketable) {
            this.effectivelyMarketable = effectivelyMarketable;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setIsMarketable(Boolean isMarketable) {
            this.isMarketable = isMarketable;
        }

        public void setAttributeValue2(boolean attributeValue2) {
            this.attributeValue2 = attributeValue2;
        }

        public void setSeoDescription(String seoDescription) {
            this.seoDescription = seoDescription;
        }

        public void setPimage(String pimage) {
            this.pimage = pimage;
        }

        public void setAskPack(int askPack) {
            this.askPack = askPack;
        }

        public void setAttributeValue3(int attributeValue3) {
            this.attributeValue3 = attributeValue3;
        }

        public void setProductSn(String productSn) {
            this.productSn = productSn;
        }

        public void setShelfLife(String shelfLife) {
            this.shelfLife = shelfLife;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setRadix(Double radix) {
            this.radix = radix;
        }

        public void setAttributeValue14(String attributeValue14) {
            this.attributeValue14 = attributeValue14;
        }

        public void setAttributeValue13(String attributeValue13) {
            this.attributeValue13 = attributeValue13;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }

        public void setFreeShipping(String freeShipping) {
            this.freeShipping = freeShipping;
        }
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * cartList stays null until setCartList runs, so callers must check it before iterating.
         */
        private List<CartItemBean> cartList;
        /**
         * productTotalQuantity is an int that changes only through its own setter, so after
         * setQuantity on a line it keeps its old value.
         */
        private int productTotalQuantity;

        public List<CartItemBean> getCartList() {
            return cartList;
        }

        public int getProductTotalQuantity() {
            return productTotalQuantity;
        }

        public void setCartList(List<CartItemBean> cartList) {
            this.cartList = cartList;
        }

        public void setProductTotalQuantity(int productTotalQuantity) {
            this.productTotalQuantity = productTotalQuantity;
        }
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }
}
