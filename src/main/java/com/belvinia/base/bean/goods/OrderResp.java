/*
 * Empty response type with no fields or methods, so instances carry no data.
 */
package com.belvinia.base.bean.goods;

public class OrderResp {
}
