package com.belvinia.dinggoubao.auth.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Answer of the password check: result is true when the password matches.
 */
@Getter
@Setter
@ToString
public class CheckRes {
  private boolean result;
}
