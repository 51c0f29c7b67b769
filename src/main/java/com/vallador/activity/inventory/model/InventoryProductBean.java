/*
 * Serializable product record holding catalogue names, ids, prices, flags and image text, each
 * with a plain getter and setter and no validation or derivation. Only content starts non-null, as
 * an empty string; other references start null, and numbers and flags start at 0 or false. Coded
 * attributes keep their raw int or boolean values, so their meaning lives in the field notes
 * rather than in any check.
 */
package com.vallador.activity.inventory.model;

import java.io.Serializable;
import java.util.List;

public class InventoryProductBean implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3906800787205423444L;

    /**
     * 内容
     */
    private String content="";
    /**
     * 整包数量
     */
    private int askPack;
    /**
     * 产品分类1
     */
    private String attributeValue1;
    /**
     * 产品编号
     */
    private String attributeValue15;
    /**
     * 是否特价
     */
    private boolean attributeValue2;
    /**
     * 标签 1为推荐   0不是推荐
     */
    private int attributeValue3;
    /**
     * 标签 sh为经销商
     */
    private String attributeValue4;
    /**
     * 库存设置
     * 0无库存控制，1有库存
     */
    private int attributeValue5;
    /**
     * 是否免邮
     * true免邮  false不免邮
     */
    private boolean attributeValue9;
    /**
     * 品牌
     */
    private String brandId;
    /**
     * 分类
     */
    private String categoryId;
    /**
     * 创建门店
     */
    private String createStore;
    /**
     * 产品全程
     */
    private String fullName;
    /**
     * 官网连接
     */
    private String h5Url;
    /**
     * 产品ID
     */
    private String id;
    /**
     * 是否秒杀
     */
    private boolean isPanicbuying;
    /**
     * Stored as a double while salesPrice is a String, so comparing the two needs a parse that
     * this class does not perform.
     */
    private double mciroPrice;
    /**
     * 图片连接
     */
    private String pImage;

  /**
   * 产品名称
   */
  private String pname;

  /**
   * Plain double with no range check; reads 0.0 until set.
   */
  private double radix;
    /**
     * 销售价
     */
    private String salesPrice;
    /**
     * 产品关键字介绍
     */
    private String seoDescription;
    /**
     * 产品sn
     */
    private String sn;
    /**
     * 计量单位
     */
    private String unit;
    /**
     * 重量
     */
    private int weight;
    /**
     * The element type is unknown here: through List<?> callers can read elements as Object but
     * cannot add anything except null. For serialization to succeed, the runtime list and its
     * elements must themselves be serializable.
     */
    private List<?> mciroProducts;

    /**
     * Returns the empty string rather than null unless setContent(null) was called.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAskPack() {
        return askPack;
    }

    public void setAskPack(int askPack) {
        this.askPack = askPack;
    }

    public String getAttributeValue1() {
        return attributeValue1;
    }

    public void setAttributeValue1(String attributeValue1) {
        this.attributeValue1 = attributeValue1;
    }

    public String getAttributeValue15() {
        return attributeValue15;
    }

    public void setAttributeValue15(String attributeValue15) {
        this.attributeValue15 = attributeValue15;
    }

    public boolean isAttributeValue2() {
        return attributeValue2;
    }

    public void setAttributeValue2(boolean attributeValue2) {
        this.attributeValue2 = attributeValue2;
    }

    /**
     * Any int is accepted; the field note defines only 1 and 0, and no check rejects other values.
     */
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

    /**
     * Like attributeValue3, any int is stored unchecked, though only 0 and 1 are described.
     */
    public int getAttributeValue5() {
        return attributeValue5;
    }

    public void setAttributeValue5(int attributeValue5) {
        this.attributeValue5 = attributeValue5;
    }

    public boolean isAttributeValue9() {
        return attributeValue9;
    }

    public void setAttributeValue9(boolean attributeValue9) {
        this.attributeValue9 = attributeValue9;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor keeps the Is prefix, so JavaBeans naming derives the property isPanicbuying;
     * renaming this method changes the name that bean-based tools use.
     */
    public boolean isIsPanicbuying() {
        return isPanicbuying;
    }

    public void setIsPanicbuying(boolean isPanicbuying) {
        this.isPanicbuying = isPanicbuying;
    }

    public double getMciroPrice() {
        return mciroPrice;
    }

    public void setMciroPrice(double mciroPrice) {
        this.mciroPrice = mciroPrice;
    }

    /**
     * JavaBeans decapitalization keeps a name that starts with two capitals, so this accessor maps
     * to property PImage, not pImage. Field-based and accessor-based mappers therefore see
     * different names.
     */
    public String getPImage() {
        return pImage;
    }

    public void setPImage(String pImage) {
        this.pImage = pImage;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public double getRadix() {
        return radix;
    }

    public void setRadix(double radix) {
        this.radix = radix;
    }

    /**
     * The price travels as text, so callers must parse it; null or non-numeric values pass through
     * untouched.
     */
    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public List<?> getMciroProducts() {
        return mciroProducts;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that list show through
     * getMciroProducts.
     */
    public void setMciroProducts(List<?> mciroProducts) {
        this.mciroProducts = mciroProducts;
    }
}
