/*
 * Fills HomePresenter's mUserService by building the "/auth/user" route, navigating to it and
 * casting the result to IUserService. The ARouter inject call in HomePresenter's constructor runs
 * this.
 */
package com.pelvatix.cookbook.app.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.provider.IUserService;

public class HomePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomePresenter substitute = (HomePresenter)target;
    substitute.mUserService = (IUserService) ARouter.getInstance().build("/auth/user").navigation();
  }
}
