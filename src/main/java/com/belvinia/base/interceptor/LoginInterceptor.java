package com.belvinia.base.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.belvinia.base.config.RouterConfig;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.util.RouterUtils;

/**
 * A route marked with RouterConfig.EXTRA_LOGIN opens only for a signed-in user; otherwise the
 * login screen opens in its place. Every other route passes.
 */
@Interceptor(priority = 100)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if ((postcard.getExtra() & RouterConfig.EXTRA_LOGIN) != 0 && !UserConfig.isLogin()) {
            callback.onInterrupt(new IllegalStateException("login required: " + postcard.getPath()));
            RouterUtils.goToLogin();
            return;
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
