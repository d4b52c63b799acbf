/*
 * An empty interface: it declares no methods or constants.
 */
package com.belvinia.dinggoubao.auth.api;

public interface AuthAPI {

}
