/*
 * Fills EsLoginActivity's routed field: inject looks up the router's SerializationService, casts
 * the target, and copies the "location" int extra into mStartLocation, keeping the field's current
 * value when the extra is absent.
 */
package com.zenbenia.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EsLoginActivity substitute = (EsLoginActivity)target;
    substitute.mStartLocation = substitute.getIntent().getIntExtra("location", substitute.mStartLocation);
  }
}
