package com.belvinia.base.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Paging of a BaseData page as the server reports it.
 */
@Getter
@Setter
@ToString
public class PageInfo {
  private int pageNo;
  private int pageSize;
  private int totalSize;
}
