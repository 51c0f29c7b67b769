/*
 * Serializable holder for one address and lock record: identifiers, a lock flag with its area,
 * street id, full area name and address, consignee name and phone, two long timestamps and three
 * boolean flags. Each getter returns its field as stored and each setter overwrites it, with no
 * checks or conversion. Four fields are typed Object, so callers must test their runtime type
 * before casting. The boolean fields default to false and the long fields to 0 when never set.
 */
package com.vallador.model;

import java.io.Serializable;

public class CommonAddress implements Serializable{

  /**
   * A fixed serialVersionUID keeps serialized forms readable across builds while the fields stay
   * compatible. Changing it makes earlier serialized instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = -1516775236585739360L;

  /**
   * id
   */
  private String id;

  /**
   * memberCardno
   */
  private String memberCardno;

  /**
   * identityType
   */
  private Object identityType;

  /**
   * openQfxd
   */
  private boolean openQfxd;

  /**
   * openTime
   */
  private Object openTime;

  /**
   * closeTime
   */
  private Object closeTime;

  /**
   * lockStatus
   */
  private boolean lockStatus;

  /**
   * lockArea
   */
  private String lockArea;

  /**
   * streetId
   */
  private String streetId;

  /**
   * lockAreaFullname
   */
  private String lockAreaFullname;

  /**
   * lockAddress
   */
  private String lockAddress;

  /**
   * consigneeName
   */
  private String consigneeName;

  /**
   * consigneePhone
   */
  private String consigneePhone;

  /**
   * lockDate
   */
  private long lockDate;

  /**
   * addressDate
   */
  private long addressDate;

  /**
   * changeInfo
   */
  private Object changeInfo;

  /**
   * padUser
   */
  private boolean padUser;

  /**
   * 获取id
   *
   * @return id
   */
  public String getId() {
    return id;
  }

  /**
   * 设置id
   */
  public void setId(String id) {
    // Accepts any value, including null or an empty string; no format or uniqueness is checked
    // here.
    this.id = id;
  }

  /**
   * 获取memberCardno
   *
   * @return memberCardno
   */
  public String getMemberCardno() {
    return memberCardno;
  }

  /**
   * 设置memberCardno
   */
  public void setMemberCardno(String memberCardno) {
    this.memberCardno = memberCardno;
  }

  /**
   * 获取identityType
   *
   * @return identityType
   */
  public Object getIdentityType() {
    // Returns the raw Object exactly as set, or null. No type is enforced, so a cast by the caller
    // can throw ClassCastException.
    return identityType;
  }

  /**
   * 设置identityType
   */
  public void setIdentityType(Object identityType) {
    this.identityType = identityType;
  }

  /**
   * 获取openQfxd
   *
   * @return openQfxd
   */
  public boolean isOpenQfxd() {
    return openQfxd;
  }

  /**
   * 设置openQfxd
   */
  public void setOpenQfxd(boolean openQfxd) {
    this.openQfxd = openQfxd;
  }

  /**
   * 获取openTime
   *
   * @return openTime
   */
  public Object getOpenTime() {
    // Typed Object like closeTime, so it may hold a number, a string or null, whatever the setter
    // was given.
    return openTime;
  }

  /**
   * 设置openTime
   */
  public void setOpenTime(Object openTime) {
    this.openTime = openTime;
  }

  /**
   * 获取closeTime
   *
   * @return closeTime
   */
  public Object getCloseTime() {
    return closeTime;
  }

  /**
   * 设置closeTime
   */
  public void setCloseTime(Object closeTime) {
    this.closeTime = closeTime;
  }

  /**
   * 获取lockStatus
   *
   * @return lockStatus
   */
  public boolean isLockStatus() {
    // false both when the flag was never set and when it was explicitly cleared; the two cases
    // cannot be told apart.
    return lockStatus;
  }

  /**
   * 设置lockStatus
   */
  public void setLockStatus(boolean lockStatus) {
    this.lockStatus = lockStatus;
  }

  /**
   * 获取lockArea
   *
   * @return lockArea
   */
  public String getLockArea() {
    return lockArea;
  }

  /**
   * 设置lockArea
   */
  public void setLockArea(String lockArea) {
    this.lockArea = lockArea;
  }

  /**
   * 获取streetId
   *
   * @return streetId
   */
  public String getStreetId() {
    return streetId;
  }

  /**
   * 设置streetId
   */
  public void setStreetId(String streetId) {
    this.streetId = streetId;
  }

  /**
   * 获取lockAreaFullname
   *
   * @return lockAreaFullname
   */
  public String getLockAreaFullname() {
    // Kept separately from lockArea, so setting one never updates the other; callers must keep the
    // pair consistent.
    return lockAreaFullname;
  }

  /**
   * 设置lockAreaFullname
   */
  public void setLockAreaFullname(String lockAreaFullname) {
    this.lockAreaFullname = lockAreaFullname;
  }

  /**
   * 获取lockAddress
   *
   * @return lockAddress
   */
  public String getLockAddress() {
    return lockAddress;
  }

  /**
   * 设置lockAddress
   */
  public void setLockAddress(String lockAddress) {
    this.lockAddress = lockAddress;
  }

  /**
   * 获取consigneeName
   *
   * @return consigneeName
   */
  public String getConsigneeName() {
    return consigneeName;
  }

  /**
   * 设置consigneeName
   */
  public void setConsigneeName(String consigneeName) {
    this.consigneeName = consigneeName;
  }

  /**
   * 获取consigneePhone
   *
   * @return consigneePhone
   */
  public String getConsigneePhone() {
    return consigneePhone;
  }

  /**
   * 设置consigneePhone
   */
  public void setConsigneePhone(String consigneePhone) {
    this.consigneePhone = consigneePhone;
  }

  /**
   * 获取lockDate
   *
   * @return lockDate
   */
  public long getLockDate() {
    // Returns 0 when never set. The unit of the value is not fixed by this class.
    return lockDate;
  }

  /**
   * 设置lockDate
   */
  public void setLockDate(long lockDate) {
    this.lockDate = lockDate;
  }

  /**
   * 获取addressDate
   *
   * @return addressDate
   */
  public long getAddressDate() {
    // Same as lockDate: a plain long that defaults to 0, with no conversion applied.
    return addressDate;
  }

  /**
   * 设置addressDate
   */
  public void setAddressDate(long addressDate) {
    this.addressDate = addressDate;
  }

  /**
   * 获取changeInfo
   *
   * @return changeInfo
   */
  public Object getChangeInfo() {
    // Returns whatever object was last stored, or null, with no copy or conversion.
    return changeInfo;
  }

  /**
   * 设置changeInfo
   */
  public void setChangeInfo(Object changeInfo) {
    this.changeInfo = changeInfo;
  }

  /**
   * 获取padUser
   *
   * @return padUser
   */
  public boolean isPadUser() {
    return padUser;
  }

  /**
   * 设置padUser
   */
  public void setPadUser(boolean padUser) {
    // Overwrites the flag directly. A primitive boolean cannot hold null, so there is no "unknown"
    // state.
    this.padUser = padUser;
  }
}
