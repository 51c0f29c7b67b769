/*
 * Holds one product record mapped to the vallador_product table: identifiers and names, prices,
 * several stock and quantity counts, numbered attribute values and display flags. Accessors are
 * plain field reads and writes except setCount, which also copies into realCount, and
 * isEffectivelyMarketable, which folds a missing isMarketable into true. Types vary per field:
 * prices are mostly Strings, counts are primitive ints that start at 0, and weight, isMarketable
 * and attributeValue12 are wrapper types that start null.
 */
package com.vallador.model;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Table;

import java.io.Serializable;
import java.math.BigDecimal;

@Table(name = "vallador_product")
public class ValladorProductBean implements Serializable {
    /**
     * id and sn are both String identifiers mapped to their own columns; nothing here checks that
     * they are set or unique.
     */
    @Column(name = "id")
    private String id;
    @Column(name = "sn")
    private String sn;
    @Column(name = "pname")
    private String pname;
    @Column(name = "fullName")
    private String fullName;
    @Column(name = "pImage")
    private String pImage;
    @Column(name = "seoDescription")
    private String seoDescription;
    @Column(name = "unit")
    private String unit;
    @Column(name = "categoryId")
    private String categoryId;
    @Column(name = "createStore")
    private String createStore;
    @Column(name = "ownerCompany")
    private String ownerCompany;
    private BigDecimal mciroPrice;
    /**
     * Prices kept as text are never parsed in this class, so any sum or comparison needs them
     * converted first.
     */
    @Column(name = "salesPrice")
    private String salesPrice;
    @Column(name = "actionSalesPrice")
    private String actionSalesPrice;
    @Column(name = "priceString")
    private String priceString;
    @Column(name = "pTitle")
    private String pTitle;
    /**
     * The int counts below default to 0 on a new instance, so 0 cannot be told apart from a value
     * that was never set.
     */
    @Column(name = "salesQuantity")
    private int salesQuantity;
    @Column(name = "count")
    private int count;
    /**
     * realCount follows count through setCount but has its own setter as well, so the two can
     * differ.
     */
    @Column(name = "realCount")
    private int realCount;
    @Column(name = "myCount")
    private int myCount;
    /**
     * current_count keeps its underscore in both the field and the accessor names,
     * getCurrent_count and setCurrent_count.
     */
    @Column(name = "current_count")
    private int current_count;
    /**
     * stockCount, myCount and askPack are separate ints with no link to count or realCount;
     * setting one never changes another.
     */
    @Column(name = "stockCount")
    private int stockCount;
    @Column(name = "askPack")
    private int askPack;
    /**
     * radix is a double, unlike the int counts around it, so fractional values survive here.
     */
    @Column(name = "radix")
    private double radix;
    /**
     * weight is an Integer, so it reads null when absent; assigning getWeight() to an int throws
     * NullPointerException in that case.
     */
    @Column(name = "weight")
    private Integer weight;
    @Column(name = "freeShipping")
    private String freeShipping;
    @Column(name = "shelfLife")
    private String shelfLife;
    @Column(name = "stockLabel")
    private String stockLabel;
    @Column(name = "cartLineId")
    private String cartLineId;
    /**
     * isMarketable has three states: null when never sent, true or false; isEffectivelyMarketable
     * gives the yes-or-no reading.
     */
    @Column(name = "isMarketable")
    private Boolean isMarketable;
    /**
     * The numbered attribute values do not share a type: attributeValue2 is a boolean,
     * attributeValue3 an int, attributeValue12 an Integer and the rest Strings, so check the
     * declared type before reading one.
     */
    @Column(name = "attributeValue2")
    private boolean attributeValue2;
    @Column(name = "attributeValue3")
    private int attributeValue3;
    @Column(name = "attributeValue4")
    private String attributeValue4;
    @Column(name = "attributeValue6")
    private String attributeValue6;
    @Column(name = "attributeValue7")
    private String attributeValue7;
    @Column(name = "attributeValue8")
    private String attributeValue8;
    @Column(name = "attributeValue9")
    private String attributeValue9;
    @Column(name = "attributeValue10")
    private String attributeValue10;
    @Column(name = "attributeValue11")
    private String attributeValue11;
    @Column(name = "attributeValue12")
    private Integer attributeValue12;
    @Column(name = "attributeValue13")
    private String attributeValue13;
    @Column(name = "attributeValue14")
    private String attributeValue14;
    /**
     * enable and required are primitive booleans, false until set.
     */
    @Column(name = "enable")
    private boolean enable;
    @Column(name = "required")
    private boolean required;
    private Object tag = false; // the list screens' selection flag, read as a Boolean

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCreateStore() {
        return createStore;
    }

    public void setCreateStore(String createStore) {
        this.createStore = createStore;
    }

    public String getOwnerCompany() {
        return ownerCompany;
    }

    public void setOwnerCompany(String ownerCompany) {
        this.ownerCompany = ownerCompany;
    }

    public BigDecimal getMciroPrice() {
        return mciroPrice;
    }

    public void setMciroPrice(BigDecimal mciroPrice) {
        this.mciroPrice = mciroPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getActionSalesPrice() {
        return actionSalesPrice;
    }

    public void setActionSalesPrice(String actionSalesPrice) {
        this.actionSalesPrice = actionSalesPrice;
    }

    public String getPriceString() {
        return priceString;
    }

    public void setPriceString(String priceString) {
        this.priceString = priceString;
    }

    /**
     * getpTitle reads the same field that both setpTitle and setPTitle write.
     */
    public String getpTitle() {
        return pTitle;
    }

    public void setpTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public int getCount() {
        return count;
    }

    /** The count the cart and the number pickers set; the order pages read it as realCount. */
    public void setCount(int count) {
        this.count = count;
        // Runs on every setCount call, so any realCount set earlier is lost: setRealCount(5) then
        // setCount(2) leaves both at 2. Set realCount after count when the two must differ.
        this.realCount = count;
    }

    public int getRealCount() {
        return realCount;
    }

    /**
     * Leaves count alone: setCount(3) then setRealCount(1) gives count 3 and realCount 1.
     */
    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public int getMyCount() {
        return myCount;
    }

    public void setMyCount(int myCount) {
        this.myCount = myCount;
    }

    public int getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getAskPack() {
        return askPack;
    }

    public void setAskPack(int askPack) {
        this.askPack = askPack;
    }

    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(String shelfLife) {
        this.shelfLife = shelfLife;
    }

    public String getStockLabel() {
        return stockLabel;
    }

    public void setStockLabel(String stockLabel) {
        this.stockLabel = stockLabel;
    }

    public String getCartLineId() {
        return cartLineId;
    }

    public void setCartLineId(String cartLineId) {
        this.cartLineId = cartLineId;
    }

    /**
     * Returns the raw Boolean, which may be null; using it directly in a condition throws
     * NullPointerException when unset.
     */
    public Boolean getIsMarketable() {
        return isMarketable;
    }

    public void setIsMarketable(Boolean isMarketable) {
        this.isMarketable = isMarketable;
    }

    public boolean isAttributeValue2() {
        return attributeValue2;
    }

    public void setAttributeValue2(boolean attributeValue2) {
        this.attributeValue2 = attributeValue2;
    }

    public int getAttributeValue3() {
        return attributeValue3;
    }

    public void setAttributeValue3(int attributeValue3) {
        this.attributeValue3 = attributeValue3;
    }

    public String getAttributeValue4() {
        return attributeValue4;
    }

    public void setAttributeValue4(String attributeValue4) {
        this.attributeValue4 = attributeValue4;
    }

    public String getAttributeValue6() {
        return attributeValue6;
    }

    public void setAttributeValue6(String attributeValue6) {
        this.attributeValue6 = attributeValue6;
    }

    public String getAttributeValue7() {
        return attributeValue7;
    }

    public void setAttributeValue7(String attributeValue7) {
        this.attributeValue7 = attributeValue7;
    }

    public String getAttributeValue8() {
        return attributeValue8;
    }

    public void setAttributeValue8(String attributeValue8) {
        this.attributeValue8 = attributeValue8;
    }

    public String getAttributeValue9() {
        return attributeValue9;
    }

    public void setAttributeValue9(String attributeValue9) {
        this.attributeValue9 = attributeValue9;
    }

    public String getAttributeValue10() {
        return attributeValue10;
    }

    public void setAttributeValue10(String attributeValue10) {
        this.attributeValue10 = attributeValue10;
    }

    public String getAttributeValue11() {
        return attributeValue11;
    }

    public void setAttributeValue11(String attributeValue11) {
        this.attributeValue11 = attributeValue11;
    }

    public Integer getAttributeValue12() {
        return attributeValue12;
    }

    public void setAttributeValue12(Integer attributeValue12) {
        this.attributeValue12 = attributeValue12;
    }

    public String getAttributeValue13() {
        return attributeValue13;
    }

    public void setAttributeValue13(String attributeValue13) {
        this.attributeValue13 = attributeValue13;
    }

    public String getAttributeValue14() {
        return attributeValue14;
    }

    public void setAttributeValue14(String attributeValue14) {
        this.attributeValue14 = attributeValue14;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Returns Object; a caller that casts it to Boolean gets a ClassCastException if setTag stored
     * another type.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Accepts any Object, so nothing stops a non-Boolean value from replacing the default false.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Accessor names use a capital P for the pImage field.
     */
    public String getPImage() {
        return pImage;
    }

    public void setPImage(String pImage) {
        this.pImage = pImage;
    }

    /**
     * A product whose isMarketable was never sent counts as on sale; only an explicit false takes it
     * off sale.
     */
    public boolean isEffectivelyMarketable() {
        // The null test comes first so that unboxing isMarketable never runs on null; the ||
        // short-circuits and returns true before the unboxing.
        return isMarketable == null || isMarketable;
    }

    /**
     * Writes pTitle just as setpTitle does; either spelling sets the same field.
     */
    public void setPTitle(String pTitle) {
        this.pTitle = pTitle;
    }
}
