/*
 * Holds one authorisation record for an organisation: group and org ids, an int day value, a state
 * code, the org name and a serial number. It has plain accessors and a toString that lists every
 * field.
 */
package com.belvinia.base.bean.user;

public class AuthInfo {

  /**
   * groupID : 123452
   * orgID : 234523455
   * authDay : 20170
   * authState : 1
   * orgName : 住宅小区
   * serialNumber : serialNumber
   */

  private long groupID;
  private long orgID;
  private int authDay;
  private int authState;
  private String orgName;
  private String serialNumber;

  public long getGroupID() {
    return groupID;
  }

  public void setGroupID(long groupID) {
    this.groupID = groupID;
  }

  public long getOrgID() {
    return orgID;
  }

  public void setOrgID(long orgID) {
    this.orgID = orgID;
  }

  public int getAuthDay() {
    return authDay;
  }

  public void setAuthDay(int authDay) {
    this.authDay = authDay;
  }

  public int getAuthState() {
    return authState;
  }

  public void setAuthState(int authState) {
    this.authState = authState;
  }

  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * Builds the text through the getters, so a null orgName or serialNumber prints as "null". For
   * example, groupID 123452 and orgID 234523455 begin the result as "AuthInfo(groupID=123452,
   * orgID=234523455, ...".
   */
  @Override
  public String toString() {
    return "AuthInfo(" +
        "groupID=" + getGroupID() +
        ", orgID=" + getOrgID() +
        ", authDay=" + getAuthDay() +
        ", authState=" + getAuthState() +
        ", orgName=" + getOrgName() +
        ", serialNumber=" + getSerialNumber() +
        ")";
  }
}
