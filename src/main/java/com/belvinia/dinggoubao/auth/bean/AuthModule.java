/*
 * Lombok generates getters, setters and toString for fields that describe an app or module's
 * authorization for a group and shop, with its dates kept as strings.
 */
package com.belvinia.dinggoubao.auth.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class AuthModule {
  private long groupID;
  private long shopID;
  private String appOrModuleCode;
  private String appOrModuleName;
  private String appOrModuleRemark;
  private String appAuthWay;
  private String appAuthStartDate;
  private String appAuthClosingDate;
  private int appAuthStatus;
  private String authStatusRemark;
}
