/*
 * Holds a parsed login reply: a status header, an access token record and a group identifier, on
 * top of the generic fields of BaseResp. Lombok generates the accessors and toString for the outer
 * class and both nested classes.
 */
package com.belvinia.base.bean;

import com.belvinia.base.bean.user.LoginToken;
import com.belvinia.base.http.BaseResp;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class LoginResp extends BaseResp<LoginToken> {

  @Getter
  @Setter
  private Header responseHeader;
  @Getter
  @Setter
  private Token accessToken;
  @Getter
  @Setter
  private String groupID;

  @Setter
  @Getter
  @ToString
  public static class Header {
    private String msg;
    private String code;
    private boolean success;
    private String traceID;
    private String subCode;
    private String subMsg;
  }

  @Setter
  @Getter
  @ToString
  public static class Token {
    private String productLine;
    private String clientIP;
    private String host;
    private String plat;
    private String tokenValue;
  }
}
