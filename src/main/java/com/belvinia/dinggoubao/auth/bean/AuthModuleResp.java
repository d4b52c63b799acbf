package com.belvinia.dinggoubao.auth.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The modules a group is authorised for, as the user-right answer carries them.
 */
@Getter
@Setter
@ToString
public class AuthModuleResp {
  private List<AuthModule> authModules;
}
