/*
 * Carries a device identifier, two status flags and a message, with Lombok generating accessors
 * and toString.
 */
package com.belvinia.base.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class PushResult {

  @Getter
  @Setter
  private String deviceID;
  @Getter
  @Setter
  private boolean registered;
  @Getter
  @Setter
  private boolean init;
  @Getter
  @Setter
  private String msg;
}
