/*
 * Carries the UserRightResp payload that getUserRight returns: a user, the ShopBean lists shopList
 * and distributionList, an AuthModuleResp and an initialized string, all with Lombok accessors.
 */
package com.belvinia.dinggoubao.auth.bean;

import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class UserRightResp {
  private UserBean userHolder;
  private List<ShopBean> shopList;
  private List<ShopBean> distributionList;
  private AuthModuleResp authModule;
  private String initialized;
}
