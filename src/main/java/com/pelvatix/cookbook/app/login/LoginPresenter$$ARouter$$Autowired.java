/*
 * Performs ARouter field injection for LoginPresenter. inject first fetches the
 * SerializationService. It then builds the "/auth/user" route and casts the object it navigates to
 * into IUserService for mUserService. The cast throws if that route provides another type.
 */
package com.pelvatix.cookbook.app.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.provider.IUserService;

public class LoginPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPresenter substitute = (LoginPresenter)target;
    substitute.mUserService = (IUserService) ARouter.getInstance().build("/auth/user").navigation();
  }
}
