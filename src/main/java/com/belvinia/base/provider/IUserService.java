/*
 * Declares the account operations other modules reach through ARouter as a provider. Network calls
 * return RxJava Observables, while the stored values come back directly.
 */
package com.belvinia.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.belvinia.base.bean.user.AuthInfo;
import com.belvinia.base.bean.user.LoginToken;
import com.belvinia.base.bean.user.OrgParams;
import com.belvinia.base.http.BaseData;
import com.pelvatix.dao.ParamBean;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Account service, found through ARouter at RouterConfig.PROVIDER_AUTH_USER: login, the signed-in
 * user with their shops, and the stored login values.
 */
public interface IUserService extends IProvider {

    Observable<LoginToken> login(String groupName, String userName, String password);

    Observable<UserBean> initUser();

    Observable<OrgParams> getOrgParamsV3(Long orgID, Long shopID);

    Observable<UserBean> switchOrg(ShopBean shop);

    /**
     * The result is typed Object, so callers get no typed value from it.
     */
    Observable<Object> changePassword(String password);

    Observable<Boolean> checkPassword(String password);

    Observable<BaseData<AuthInfo>> queryAuthState(Long groupID, int authType, List<ShopBean> shopList);

    /**
     * From here through getUser, and in getParam, methods answer directly rather than through an
     * Observable.
     */
    String getUserGroup();

    String getUserName();

    String getToken();

    void clear();

    UserBean getUser();

    Observable<BaseData<ParamBean>> queryParams();

    ParamBean getParam(String paramName);
}
