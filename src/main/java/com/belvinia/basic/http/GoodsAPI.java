/*
 * An empty interface: it declares no methods or constants.
 */
package com.belvinia.basic.http;

public interface GoodsAPI {

}
