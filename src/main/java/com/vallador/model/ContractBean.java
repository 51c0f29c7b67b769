/*
 * Serializable carrier of String fields for one record between parties. It holds the giving side's
 * name, phone and invatation, receive-prefixed fields for the receiving side, report,
 * exchange-reason, distribute and update details, trans-prefixed fields with a script URL, a
 * certificate URL, and cancel-prefixed details of the assigned party. Every field, including
 * updateTime and updateOrder, is a String, so nothing is parsed, validated or converted here. Each
 * getter returns what its setter last stored, or null.
 */
package com.vallador.model;

import java.io.Serializable;

public class ContractBean implements Serializable{

  /**
   * A fixed serialVersionUID keeps previously serialized instances readable while the field set
   * stays compatible. Changing it causes InvalidClassException when older data is read.
   */
  private static final long serialVersionUID = -6919798169260374515L;
  /**
   * 姓名，手机号，邀请码
   */
  private String name;
  /**
   * Stored as free text, so formatting characters and leading zeros survive as given, with no
   * length or digit check.
   */
  private String phone;
  private String invatation;

  private String receiveRealname;
  private String receivePhone;
  private String receiveInvatation;
  /**
   * The receiving side's counterpart of distributeServiceQuenee below; both are unchecked strings.
   */
  private String receiveServiceQuenee;

  private String reportMan;
  private String exchangeReason;
  private String distributeId;
  private String distributeName;
  private String updateStatus;
  /**
   * A String rather than a Date or long, so comparing or sorting requires the caller to parse it.
   * Lexical order matches time order only if every value uses one fixed-width format.
   */
  private String updateTime;
  private String updateOrder;
  private String invatater;
  private String distributeServiceQuenee;

  /**
   * A free string with no fixed set of allowed values enforced here.
   */
  private String transStyle;

  private String transName;

  /**
   * Not checked to be a well-formed URL; certificateUrl below is handled the same way.
   */
  private String transScriptUrl;

  private String certificateUrl;

  //cancelName 被分配方门店名称
  private String cancelName;

  //cancelId 被分配方门店编号
  private String cancelId;

  //cancelLevel 被分配方旧等级
  private String cancelLevel;

  //cancelCertificateNumber 被分配方店面证号
  private String cancelCertificateNumber;

  //cancelBankId 被分配方银行卡号
  private String cancelBankId;

  //cancelReason 被分配方裁撤原因
  private String cancelReason;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    // Overwrites the name with no trimming; null clears it.
    this.name = name;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getInvatation() {
    return invatation;
  }

  public void setInvatation(String invatation) {
    this.invatation = invatation;
  }

  public String getReceiveRealname() {
    return receiveRealname;
  }

  public void setReceiveRealname(String receiveRealname) {
    this.receiveRealname = receiveRealname;
  }

  public String getReceivePhone() {
    return receivePhone;
  }

  public void setReceivePhone(String receivePhone) {
    this.receivePhone = receivePhone;
  }

  public String getReceiveInvatation() {
    return receiveInvatation;
  }

  public void setReceiveInvatation(String receiveInvatation) {
    this.receiveInvatation = receiveInvatation;
  }

  public String getReceiveServiceQuenee() {
    return receiveServiceQuenee;
  }

  public void setReceiveServiceQuenee(String receiveServiceQuenee) {
    this.receiveServiceQuenee = receiveServiceQuenee;
  }

  public String getReportMan() {
    return reportMan;
  }

  public void setReportMan(String reportMan) {
    this.reportMan = reportMan;
  }

  public String getExchangeReason() {
    return exchangeReason;
  }

  public void setExchangeReason(String exchangeReason) {
    this.exchangeReason = exchangeReason;
  }

  public String getDistributeId() {
    return distributeId;
  }

  public void setDistributeId(String distributeId) {
    this.distributeId = distributeId;
  }

  public String getDistributeName() {
    return distributeName;
  }

  public void setDistributeName(String distributeName) {
    this.distributeName = distributeName;
  }

  public String getUpdateStatus() {
    return updateStatus;
  }

  public void setUpdateStatus(String updateStatus) {
    this.updateStatus = updateStatus;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    // Stores the text exactly as given, with no parsing, so malformed times pass through
    // unchanged.
    this.updateTime = updateTime;
  }

  public String getUpdateOrder() {
    return updateOrder;
  }

  public void setUpdateOrder(String updateOrder) {
    this.updateOrder = updateOrder;
  }

  public String getInvatater() {
    return invatater;
  }

  public void setInvatater(String invatater) {
    this.invatater = invatater;
  }

  public String getDistributeServiceQuenee() {
    return distributeServiceQuenee;
  }

  public void setDistributeServiceQuenee(String distributeServiceQuenee) {
    this.distributeServiceQuenee = distributeServiceQuenee;
  }

  public String getTransStyle() {
    return transStyle;
  }

  public void setTransStyle(String transStyle) {
    this.transStyle = transStyle;
  }

  public String getTransName() {
    return transName;
  }

  public void setTransName(String transName) {
    this.transName = transName;
  }

  public String getTransScriptUrl() {
    return transScriptUrl;
  }

  public void setTransScriptUrl(String transScriptUrl) {
    this.transScriptUrl = transScriptUrl;
  }

  public String getCertificateUrl() {
    return certificateUrl;
  }

  public void setCertificateUrl(String certificateUrl) {
    this.certificateUrl = certificateUrl;
  }

  public String getCancelName() {
    return cancelName;
  }

  public void setCancelName(String cancelName) {
    this.cancelName = cancelName;
  }

  public String getCancelId() {
    return cancelId;
  }

  public void setCancelId(String cancelId) {
    this.cancelId = cancelId;
  }

  public String getCancelLevel() {
    return cancelLevel;
  }

  public void setCancelLevel(String cancelLevel) {
    this.cancelLevel = cancelLevel;
  }

  public String getCancelCertificateNumber() {
    return cancelCertificateNumber;
  }

  public void setCancelCertificateNumber(String cancelCertificateNumber) {
    this.cancelCertificateNumber = cancelCertificateNumber;
  }

  public String getCancelBankId() {
    return cancelBankId;
  }

  public void setCancelBankId(String cancelBankId) {
    // Kept as a String, so leading zeros in the number are preserved, which a numeric type would
    // drop.
    this.cancelBankId = cancelBankId;
  }

  public String getCancelReason() {
    return cancelReason;
  }

  public void setCancelReason(String cancelReason) {
    // Last of the cancel-prefixed setters; like the others, it accepts any string or null.
    this.cancelReason = cancelReason;
  }
}
