/*
 * Route paths for the login and main screens and the user-service provider, plus a login flag.
 */
package com.belvinia.base.config;

/**
 * 路由配置
 */

public interface RouterConfig {

    String ACTIVITY_APP_LOGIN = "/app/login";
    String ACTIVITY_APP_MAIN  = "/app/main";

    String PROVIDER_AUTH_USER = "/auth/user";

    int EXTRA_LOGIN = 0x01;

}
