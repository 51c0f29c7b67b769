/*
 * Carries one store's profile as a mutable, serializable bean: owning merchant, names and codes,
 * address and area, status codes with matching display names, credit and deposit amounts,
 * independent-site settings, map coordinates and audit stamps. It holds no behaviour beyond field
 * access, so every rule about which values are valid lives with the code that fills or reads it.
 * Object fields start as null and the two int fields start at 0, which callers must tell apart
 * from a real value. Several money and count fields have only getters here.
 */
package com.vallador.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 描 述：商家（店铺）资料管理
 */
public class ValladorDataStoreBean implements Serializable {

	/**
	 * 申请
	 */
	public static final String STORES_STATE_APPLY = "1";
	/*
	 * 待开门
	 */
	public static final String STORES_STATE_OPENGING = "2";
	
	/*
	 * 运营
	 */
	
	public static final String STORES_STATE_STOP = "3";
	/*
	 * 关闭
	 */
	public static final String STORES_STATE_CLOSE = "4";
	
	
	/**
	 * Result codes kept alongside the numbered state constants; like them they are Strings,
	 * matching the String type of shopStatus and storeStatus, but nothing in this class compares a
	 * field against any of these constants.
	 */
	public static final String STORES_STATE_SUCCESS = "10";
	
	public static final String STORES_STATE_FAILED = "20";
	
	/**
	 * An explicit value keeps the serialized form's identity stable while fields are added or
	 * removed; on reading, fields absent from the stream are left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 自增ID
	 */
	private String id;
	/**
	 * ID集合
	 */
	private List<String> idList;

	/**
	 * 所属商家ID
	 */
	private String merchantsId;

	/**
	 * 所属商家名称
	 */
	private String merchantsName;
	/**
	 * 商家简称
	 */
	private String shopAbbreviation;
	/**
	 * 商家简拼
	 */
	private String pinyinCode;
	/**
	 * 商家全称
	 */
	private String shopFullname;

	/**
	 * 店铺编码，用于委托唯一标识符
	 */
	private String companyCode;

	/**
	 * 总店关联，指定 来自<code> 0->商家 1->总店</code>
	 */
	private Long affilation;

	/**
	 * 邮政编码
	 */
	private String postalcode;

	/**
	 * 帮助商家沟通
	 */
	private String helpMerchantsid;

	/** 联系电话 */
	private String linkagePhone;

	/**
	 * 店铺级别，指定 来自<code>1->优质商家 2->普通商家，默认优质商家</code>
	 */
	private String level;
	/**
	 * 店铺类型
	 */
	private String shopType;

	/**
	 * Display text paired with the shopType code; both are set separately and nothing here keeps
	 * them in step, so changing one leaves the other stale.
	 */
	private String shopTypeName;

	/**
	 * 店铺图片
	 */
	private String shopImage;
	/**
	 * 店铺地址
	 */
	private String shopAddress;
	/**
	 * 经营类型
	 */
	private String trade;

	/**
	 * 经营类型
	 */
	private String tradeName;
	/**
	 * 店铺状态：审批
	 */
	private String shopStatus;

	/**
	 * Display text for the shopStatus code, set independently of it, so a caller that changes
	 * shopStatus must update this name too.
	 */
	private String shopStatusName;
	/**
	 * 税务编号
	 */
	private String tax1;
	/**
	 * 法人代表
	 */
	private String naturalPerson;
	/**
	 * 店铺介绍
	 */
	private String introduction;
	/**
	 * 实际运营面积
	 */
	private BigDecimal floorArea;
	/**
	 * 申请时间
	 */
	private Date applicationTime;
	/**
	 * 开业时间
	 */
	private Date openingDay;
	/** 目标服务人群 */
	private String targetServer;
	/** 客户IP */
	private String ip;
	/** 支持付款方式 */
	private String payMethods;
	/** 积极处理事项 */
	private String activeTreatment;
	/** 首期授信总额 */
	private BigDecimal initQuota;
	/** 已使用额度 */
	private BigDecimal payingMoney;
	/**
	 * 待支付额度
	 */
	private BigDecimal pendingpayTota;
	/**
	 * 直销件数
	 */
	private BigDecimal directTotal;
	/** 电销件数 */
	private BigDecimal elecTotal;
	/** 客户资料清单ID */
	private String customerListid;
	// 仅用于搜索商家
	private List<String> areaIdList;

	/** 店铺表用于管理维系的会员ID */
	private String managerMember;

	/**
	 * Kept as a plain String id; the bean does not resolve or validate it.
	 */
	private String storesTemplatesid;

	/** 可用授信额度 */
	private BigDecimal haveQuota;
	/** 保证金 */
	private BigDecimal deposit;

	/**
	 * 配送方式注意事项
	 */
	private String deliveryIntroduction;

	/**
	 * 是否独立站点
	 */
	private Boolean isShopoper;

	/** 创建人ID */
	private String creator;
	/** 创建时间 */
	private Date createTime;
	/** 修改人ID */
	private String modifyor;
	/** 修改时间 */
	private Date modifyTime;
	/**
	 * 缩略图
	 */
	private String siteLogoPath;
	/**
	 * 宣传海报
	 */
	private String siteBannerPath;

	/**
	 * 网站名称(独立站使用)
	 */
	private String siteName;
	/**
	 * 网站公告(独立站使用)
	 */
	private String siteAnno;
	/**
	 * 关键字用户站点搜索引擎
	 */
	private String siteKeyword;
	/*** 归属区域 **/
	private String area;

	/*** 归属区域 **/
	private String areaFullname;
	/**
	 * BigDecimal counters that stay null until set rather than starting at zero, so arithmetic on
	 * them needs a null check first.
	 */
	private BigDecimal hitNumber;

	private BigDecimal feedback;
	
	/**
	 * 店铺当前状态
	 */
	private String storeStatus;
	/**
	 * 型号（如1A 2B等）
	 */
	private Integer v1;
	/**
	 * 容量（如60寸或60公斤等）
	 */
	private BigDecimal v2;
	/**
	 * 负责人姓名
	 */
	private String realName;

	/**
	 * Coordinates are BigDecimal so decimal values keep their exact scale; both are null until
	 * set, and the bean never checks their range.
	 */
	private BigDecimal longitude;

	private BigDecimal latitude;

	/**
	 * Primitive int, so unlike the BigDecimal fields it reads 0 when never set and cannot express
	 * an unknown value.
	 */
	private int walkDistance;

	/**
	 * Also a primitive int defaulting to 0, which is indistinguishable from an explicit zero
	 * range.
	 */
	private int distanceProtectRange;

	/**
	 * Separate from managerMember; the class keeps the two as unrelated strings and never copies
	 * one into the other.
	 */
	private String managerId;

	private String managerName;
	
	

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setV1(Integer v1) {
		this.v1 = v1;
	}

	public void setV2(BigDecimal v2) {
		this.v2 = v2;
	}

	/**
	 * Held apart from shopStatus; neither field is derived from or checked against the other.
	 */
	public String getStoreStatus() {
		return storeStatus;
	}

	public void setStoreStatus(String storeStatus) {
		this.storeStatus = storeStatus;
	}

	public int getWalkDistance() {
		return walkDistance;
	}

	public void setWalkDistance(int walkDistance) {
		this.walkDistance = walkDistance;
	}

	public int getDistanceProtectRange() {
		return distanceProtectRange;
	}

	public void setDistanceProtectRange(int distanceProtectRange) {
		this.distanceProtectRange = distanceProtectRange;
	}

	public String getShopTypeName() {
		return shopTypeName;
	}

	public void setShopTypeName(String shopTypeName) {
		this.shopTypeName = shopTypeName;
	}

	public String getShopStatusName() {
		return shopStatusName;
	}

	public void setShopStatusName(String shopStatusName) {
		this.shopStatusName = shopStatusName;
	}

	public String getManagerMember() {
		return managerMember;
	}

	public void setManagerMember(String managerMember) {
		this.managerMember = managerMember;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopAbbreviation() {
		return shopAbbreviation;
	}

	public void setShopAbbreviation(String shopAbbreviation) {
		this.shopAbbreviation = shopAbbreviation;
	}

	public String getPinyinCode() {
		return pinyinCode;
	}

	public void setPinyinCode(String pinyinCode) {
		this.pinyinCode = pinyinCode;
	}

	public String getShopFullname() {
		return shopFullname;
	}

	public void setShopFullname(String shopFullname) {
		this.shopFullname = shopFullname;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * Boxed Long, so null is possible besides the codes listed on the field; unboxing a null value
	 * throws NullPointerException.
	 */
	public Long getAffilation() {
		return affilation;
	}

	public void setAffilation(Long affilation) {
		this.affilation = affilation;
	}

	public String getLinkagePhone() {
		return linkagePhone;
	}

	public void setLinkagePhone(String linkagePhone) {
		this.linkagePhone = linkagePhone;
	}

	/**
	 * Held as a String although its documented codes are digits, so comparisons must use the
	 * strings "1" and "2", not numbers.
	 */
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getShopImage() {
		return shopImage;
	}

	public void setShopImage(String shopImage) {
		this.shopImage = shopImage;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}

	public String getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}

	public String getTax1() {
		return tax1;
	}

	public void setTax1(String tax1) {
		this.tax1 = tax1;
	}

	public String getNaturalPerson() {
		return naturalPerson;
	}

	public void setNaturalPerson(String naturalPerson) {
		this.naturalPerson = naturalPerson;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * Returned as stored; BigDecimal is immutable, so sharing the reference cannot alter this
	 * bean.
	 */
	public BigDecimal getFloorArea() {
		return floorArea;
	}

	public void setFloorArea(BigDecimal floorArea) {
		this.floorArea = floorArea;
	}

	/**
	 * Date is mutable and handed out as stored, so changing the returned object changes this
	 * bean's application time as well.
	 */
	public Date getApplicationTime() {
		return applicationTime;
	}

	public void setApplicationTime(Date applicationTime) {
		this.applicationTime = applicationTime;
	}

	public Date getOpeningDay() {
		return openingDay;
	}

	public void setOpeningDay(Date openingDay) {
		this.openingDay = openingDay;
	}

	public String getTargetServer() {
		return targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPayMethods() {
		return payMethods;
	}

	public void setPayMethods(String payMethods) {
		this.payMethods = payMethods;
	}

	public String getActiveTreatment() {
		return activeTreatment;
	}

	public void setActiveTreatment(String activeTreatment) {
		this.activeTreatment = activeTreatment;
	}

	/**
	 * Only a getter is declared for merchantsId and no code in this class assigns the field, so
	 * through this class it reads null; a mapper that writes through setters has no path to it.
	 */
	public String getMerchantsId() {
		return merchantsId;
	}

	public String getHelpMerchantsid() {
		return helpMerchantsid;
	}

	public void setHelpMerchantsid(String helpMerchantsid) {
		this.helpMerchantsid = helpMerchantsid;
	}

	/**
	 * Getter only, like getMerchantsId: this class never assigns payingMoney, so it reads null
	 * unless set by other means.
	 */
	public BigDecimal getPayingMoney() {
		return payingMoney;
	}

	/**
	 * Getter only; initQuota is never assigned by this class.
	 */
	public BigDecimal getInitQuota() {
		return initQuota;
	}

	public String getCustomerListid() {
		return customerListid;
	}

	public void setCustomerListid(String customerListid) {
		this.customerListid = customerListid;
	}

	public String getManagerId() {
		return managerId;
	}

	public void setManagerId(String managerId) {
		this.managerId = managerId;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	/**
	 * Getter only; deposit is never assigned by this class.
	 */
	public BigDecimal getDeposit() {
		return deposit;
	}

	/**
	 * The Boolean wrapper makes these accessors form a JavaBeans property named isShopoper; a null
	 * value means unset, distinct from false.
	 */
	public Boolean getIsShopoper() {
		return isShopoper;
	}

	public void setIsShopoper(Boolean isShopoper) {
		this.isShopoper = isShopoper;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getModifyor() {
		return modifyor;
	}

	public void setModifyor(String modifyor) {
		this.modifyor = modifyor;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteAnno() {
		return siteAnno;
	}

	public void setSiteAnno(String siteAnno) {
		this.siteAnno = siteAnno;
	}

	public String getDeliveryIntroduction() {
		return deliveryIntroduction;
	}

	public void setDeliveryIntroduction(String deliveryIntroduction) {
		this.deliveryIntroduction = deliveryIntroduction;
	}

	public String getSiteKeyword() {
		return siteKeyword;
	}

	public void setSiteKeyword(String siteKeyword) {
		this.siteKeyword = siteKeyword;
	}

	public String getSiteLogoPath() {
		return siteLogoPath;
	}

	public void setSiteLogoPath(String siteLogoPath) {
		this.siteLogoPath = siteLogoPath;
	}

	public String getSiteBannerPath() {
		return siteBannerPath;
	}

	public void setSiteBannerPath(String siteBannerPath) {
		this.siteBannerPath = siteBannerPath;
	}

	public BigDecimal getHitNumber() {
		return hitNumber;
	}

	public void setHitNumber(BigDecimal hitNumber) {
		this.hitNumber = hitNumber;
	}

	public BigDecimal getFeedback() {
		return feedback;
	}

	public void setFeedback(BigDecimal feedback) {
		this.feedback = feedback;
	}

	public Integer getV1() {
		return v1;
	}

	public BigDecimal getV2() {
		return v2;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAreaFullname() {
		return areaFullname;
	}

	public void setAreaFullname(String areaFullname) {
		this.areaFullname = areaFullname;
	}

	/**
	 * Getter only; haveQuota, like the next three amounts, is never assigned by this class and
	 * reads null through it.
	 */
	public BigDecimal getHaveQuota() {
		return haveQuota;
	}

	public BigDecimal getPendingpayTota() {
		return pendingpayTota;
	}

	public BigDecimal getDirectTotal() {
		return directTotal;
	}

	public BigDecimal getElecTotal() {
		return elecTotal;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this bean; the bean stays
	 * serializable only if the list implementation is.
	 */
	public List<String> getIdList() {
		return idList;
	}

	public void setIdList(List<String> idList) {
		this.idList = idList;
	}

	/**
	 * Same sharing rule as getIdList: the stored area id list is returned by reference.
	 */
	public List<String> getAreaIdList() {
		return areaIdList;
	}

	public void setAreaIdList(List<String> areaIdList) {
		this.areaIdList = areaIdList;
	}

	public String getStoresTemplatesid() {
		return storesTemplatesid;
	}

	public void setStoresTemplatesid(String storesTemplatesid) {
		this.storesTemplatesid = storesTemplatesid;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public String getTradeName() {
		return tradeName;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public String getMerchantsName() {
		return merchantsName;
	}

	public void setMerchantsName(String merchantsName) {
		this.merchantsName = merchantsName;
	}

}
