/*
 * Fills UserConfig's service field through the router when UserConfig's constructor calls inject.
 */
package com.belvinia.base.config;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.provider.IUserService;

public class UserConfig$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Throws ClassCastException unless target is a UserConfig; the service comes from whatever
    // provider is registered at the same path as RouterConfig.PROVIDER_AUTH_USER.
    UserConfig substitute = (UserConfig)target;
    substitute.mUserService = (IUserService) ARouter.getInstance().build("/auth/user").navigation();
  }
}
