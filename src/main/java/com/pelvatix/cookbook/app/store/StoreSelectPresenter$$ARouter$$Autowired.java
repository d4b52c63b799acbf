/*
 * Injects StoreSelectPresenter's autowired field. It looks up the serialization service, then
 * builds the "/auth/user" route and casts the provider it navigates to as IUserService.
 */
package com.pelvatix.cookbook.app.store;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.provider.IUserService;

public class StoreSelectPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreSelectPresenter substitute = (StoreSelectPresenter)target;
    substitute.mUserService = (IUserService) ARouter.getInstance().build("/auth/user").navigation();
  }
}
