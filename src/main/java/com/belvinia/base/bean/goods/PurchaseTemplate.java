/*
 * Describes a purchase template for JSON mapping with Jackson and for passing between Android
 * components as a Parcelable. It holds the supplier, template names and codes, ids, type codes,
 * action times and a list of goods. The parcel carries every field except listPurchase and type,
 * so an object rebuilt from a Parcel has those two null. isChecked goes the other way: Jackson
 * skips it, but the parcel keeps it. writeToParcel and the Parcel constructor must list fields in
 * the same order.
 */
package com.belvinia.base.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/*
  采购模板
 */

public class PurchaseTemplate implements Parcelable {


  private String actionTime;

  private String templateName;

  private String actionBy;

  private String createTime;

  /**
   * Ids and type codes are boxed, so a missing value stays null instead of turning into 0.
   */
  private Long templateID;

  private Long groupID;

  private Long demandID;

  private Integer demandType;

  private String remark;

  private Integer templateType;

  private Integer isSingle;

  private String supplierName;

  private String supplierCode;

  private Long supplierID;

  private String templateMnemonicCode;

  /**
   * Unlike the boxed type codes, this is a primitive int, so it defaults to 0 and cannot be null.
   */
  private int orderTemplateType;

  /**
   * Left out of the parcel, so it is null on an instance rebuilt from a Parcel until the setter is
   * called.
   */
  private List<Goods> listPurchase;

  private String type;//1:草稿

  @JsonIgnore
  boolean isChecked;


  public PurchaseTemplate() {
  }

  /**
   * Field order must mirror writeToParcel exactly, and listPurchase and type are absent from both.
   */
  protected PurchaseTemplate(Parcel in) {
    this.actionTime = in.readString();
    this.templateName = in.readString();
    this.actionBy = in.readString();
    this.createTime = in.readString();
    // readValue returns the boxed object or null, matching the type tag that writeValue stored, so
    // a null id survives the round trip.
    this.templateID = (Long) in.readValue(Long.class.getClassLoader());
    this.groupID = (Long) in.readValue(Long.class.getClassLoader());
    this.demandID = (Long) in.readValue(Long.class.getClassLoader());
    this.demandType = (Integer) in.readValue(Integer.class.getClassLoader());
    this.remark = in.readString();
    this.templateType = (Integer) in.readValue(Integer.class.getClassLoader());
    this.isSingle = (Integer) in.readValue(Integer.class.getClassLoader());
    this.supplierName = in.readString();
    this.supplierCode = in.readString();
    this.supplierID = (Long) in.readValue(Long.class.getClassLoader());
    this.templateMnemonicCode = in.readString();
    this.orderTemplateType = in.readInt();
    // Any non-zero byte reads as true, and writeToParcel only writes 1 or 0.
    this.isChecked = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.actionTime);
    dest.writeString(this.templateName);
    dest.writeString(this.actionBy);
    dest.writeString(this.createTime);
    // writeValue is used for boxed fields because, unlike writeLong or writeInt, it accepts null.
    dest.writeValue(this.templateID);
    dest.writeValue(this.groupID);
    dest.writeValue(this.demandID);
    dest.writeValue(this.demandType);
    dest.writeString(this.remark);
    dest.writeValue(this.templateType);
    dest.writeValue(this.isSingle);
    dest.writeString(this.supplierName);
    dest.writeString(this.supplierCode);
    dest.writeValue(this.supplierID);
    dest.writeString(this.templateMnemonicCode);
    // Written with writeInt because the field is primitive, and readInt must read it at the same
    // position.
    dest.writeInt(this.orderTemplateType);
    dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
  }

  /**
   * Android uses this static field to rebuild instances through the protected constructor.
   */
  public static final Parcelable.Creator<PurchaseTemplate> CREATOR = new Parcelable.Creator<PurchaseTemplate>() {
    @Override
    public PurchaseTemplate createFromParcel(Parcel source) {
      return new PurchaseTemplate(source);
    }

    @Override
    public PurchaseTemplate[] newArray(int size) {
      return new PurchaseTemplate[size];
    }
  };

  public String getActionBy() {
    return actionBy;
  }

  public void setActionBy(String actionBy) {
    this.actionBy = actionBy;
  }

  public String getActionTime() {
    return this.actionTime;
  }

  public void setActionTime(String actionTime) {
    this.actionTime = actionTime;
  }

  public String getTemplateName() {
    return this.templateName;
  }

  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }

  public String getCreateTime() {
    return this.createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public Long getTemplateID() {
    return this.templateID;
  }

  public void setTemplateID(Long templateID) {
    this.templateID = templateID;
  }

  public Long getGroupID() {
    return this.groupID;
  }

  public void setGroupID(Long groupID) {
    this.groupID = groupID;
  }

  public Long getDemandID() {
    return this.demandID;
  }

  public void setDemandID(Long demandID) {
    this.demandID = demandID;
  }

  public Integer getDemandType() {
    return this.demandType;
  }

  public void setDemandType(Integer demandType) {
    this.demandType = demandType;
  }

  public String getRemark() {
    return this.remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }


  public Integer getTemplateType() {
    return templateType;
  }

  public void setTemplateType(Integer templateType) {
    this.templateType = templateType;
  }

  public Integer getIsSingle() {
    return isSingle;
  }

  public void setIsSingle(Integer isSingle) {
    this.isSingle = isSingle;
  }

  public String getSupplierName() {
    return supplierName;
  }

  public void setSupplierName(String supplierName) {
    this.supplierName = supplierName;
  }

  public String getSupplierCode() {
    return supplierCode;
  }

  public void setSupplierCode(String supplierCode) {
    this.supplierCode = supplierCode;
  }

  public Long getSupplierID() {
    return supplierID;
  }

  public void setSupplierID(Long supplierID) {
    this.supplierID = supplierID;
  }

  public String getTemplateMnemonicCode() {
    return templateMnemonicCode;
  }

  public void setTemplateMnemonicCode(String templateMnemonicCode) {
    this.templateMnemonicCode = templateMnemonicCode;
  }

  public List<Goods> getListPurchase() {
    return listPurchase;
  }

  public void setListPurchase(List<Goods> listPurchase) {
    this.listPurchase = listPurchase;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @JsonIgnore
  public boolean isChecked() {
    return isChecked;
  }

  @JsonIgnore
  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public int getOrderTemplateType() {
    return orderTemplateType;
  }

  public void setOrderTemplateType(int orderTemplateType) {
    this.orderTemplateType = orderTemplateType;
  }
}
