/*
 * Signs a user in through the passport service, then builds the local user and shop state and
 * stores it in the database and in preferences. login checks the response, stores the group and
 * user names, may reconfigure the service URLs from the group label, and stores the access token
 * last. initUser fetches the user's rights, merges per-shop authorization records into the shops,
 * chooses a current shop, wipes every DAO table and writes the user and shops back. currentUser is
 * an in-memory cache that getUser reloads by matching the stored access token, so initUser relies
 * on login having stored a token first. switchOrg fetches one org's parameters, then rewrites the
 * chosen shop and the user record.
 */
package com.belvinia.dinggoubao.auth.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.bean.LoginResp;
import com.belvinia.base.bean.user.AuthInfo;
import com.belvinia.base.bean.user.LoginToken;
import com.belvinia.base.bean.user.OrgParams;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseData;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.provider.IUserService;
import com.belvinia.dinggoubao.auth.api.AuthAPIService;
import com.belvinia.dinggoubao.auth.bean.CheckRes;
import com.belvinia.dinggoubao.auth.bean.UserRightResp;
import com.pelvatix.dao.DaoSession;
import com.pelvatix.dao.DaoSessionManager;
import com.pelvatix.dao.ParamBean;
import com.pelvatix.dao.ParamBeanDao;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;
import com.pelvatix.dao.UserBeanDao;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.GlobalPreference;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

@Route(path = "/auth/user", name = "用户服务")
public class UserService implements IUserService{

    /**
     * Assigned only in init, so init must run before any method that reads or writes the local
     * database.
     */
    private DaoSession daoSession;
    /**
     * Null means not yet loaded. initUser sets it, getUser loads it lazily, and clearUserData
     * resets it.
     */
    private UserBean currentUser;

    /**
     * Sorts cookbook values in descending order by comparing b to a. For example, with a = "1" and
     * b = "0", "0".compareTo("1") is negative, so the "1" shop sorts first.
     */
    private static int compareByCookbook(ShopBean a, ShopBean b) {
        return b.getCookbook().compareTo(a.getCookbook());
    }

    @Override
    public void init(Context context) {
        daoSession = DaoSessionManager.getDaoSession();
    }


    @Override
    public Observable<LoginToken> login(String groupName, String userName, String password) {
        // Step order matters: the group label is applied before the token is stored, so the URL
        // settings change first. If the response check fails, neither the names nor the token are
        // written.
        return RetrofitFactory.newInstance(HttpConfig.passportUrl).create(AuthAPIService.class)
                .login(groupName, userName, password)
                .map(UserService::checkLoginResp)
                .map(Precondition::getData)
                .map(d -> saveLoginInfo(groupName, userName, d))
                .map(this::applyGroupConfig)
                .map(this::saveAccessToken);
    }

    @Override
    public Observable<UserBean> initUser() {
        // The rights response goes through loadAuthState, which sends a second request and updates
        // the shops in place, before persistUserRight reads those shops. Any exception thrown
        // along the way ends the stream with an error, and the cache is set only at the end.
        return AuthAPIService.getService().getUserRight(new BaseReq())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .flatMap(this::loadAuthState)
                .map(this::persistUserRight)
                .map(this::setCurrentUser);
    }

    @Override
    public Observable<OrgParams> getOrgParamsV3(Long orgID, Long shopID) {
        // The request body carries both ids, and the scm URL is read at call time, so it reflects
        // any earlier initUrls call.
        BaseReq<String, Object> req = BaseReq.newBuilder()
                .put("orgID", orgID)
                .put("shopID", shopID)
                .create();
        return RetrofitFactory.newInstance(HttpConfig.scmUrl)
                .create(AuthAPIService.class)
                .getOrgParams(req)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData);
    }

    @Override
    public Observable<UserBean> switchOrg(ShopBean shop) {
        // The shop and user are written only after the org parameters arrive, so a failed request
        // leaves the stored records unchanged.
        return getOrgParamsV3(shop.getOrgID(), shop.getShopID())
                .map(params -> updateUserShop(shop, params));
    }

    public static LoginResp checkLoginResp(LoginResp resp) {
        // A missing response is reported at ERROR level, while a server-side failure below is
        // reported at FAIL level with the server's own code and message.
        if (resp == null) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.ERROR)
                    .setCode("001")
                    .setMsg("没有返回任何数据")
                    .create();
        }

        // Either condition is enough to pass: code "000" with isSuccess false passes, and so does
        // a true isSuccess with any code. The response data is attached as the exception tag.
        if (!"000".equals(resp.getCode()) && !resp.isSuccess()) {
            throw UseCaseException.newBuilder()
                    .setLevel(UseCaseException.Level.FAIL)
                    .setCode(resp.getCode())
                    .setMsg(resp.getMsg())
                    .setTag(resp.getData())
                    .create();
        }
        return resp;
    }

    private LoginToken applyGroupConfig(LoginToken loginToken) {
        if (loginToken != null) {
            String project;
            // Maps the group label to a project key. Any other label returns the token with the
            // URLs untouched, and a null token skips URL setup entirely.
            switch (UserConfig.getGroupLabel(loginToken.getGroupLabels())) {
                case VIP:
                    project = "vip";
                    break;
                case SCM:
                    project = "scm";
                    break;
                case CAMRY:
                    project = "kr";
                    break;
                default:
                    return loginToken;
            }

            HttpConfig.initUrls(project);
        }
        return loginToken;
    }

    private static LoginToken saveLoginInfo(String groupName, String userName, LoginToken loginToken) throws Exception {
        // These keys are read back by getUserGroup and getUserName, and clear does not remove
        // them.
        GlobalPreference.putString("login_user_group", groupName);
        GlobalPreference.putString("login_user_name", userName);
        return loginToken;
    }

    private static UserRightResp checkUserRight(UserRightResp resp, List authInfo) throws Exception {
        return resp;
    }

    private UserBean persistUserRight(UserRightResp resp) {

        // Changes the response's user object in place. The token comes from preferences, so it
        // must match what getUser later queries on.
        UserBean userBean = resp.getUserHolder();
        userBean.setUserRight(true);
        userBean.setToken(getToken());
        userBean.setInitialized(resp.getInitialized());

        // Both rejections happen before clearUserData, so a rejected account leaves the previous
        // local data in place. The attached action logs the user off.
        if (CommonUitls.isEmpty(resp.getShopList())) {
            throw UseCaseException.newBuilder()
                    .setCode("001")
                    .setMsg("此账号没有门店数据权限或为空账号，请使用其他账号登录")
                    .setAction(UserConfig::logoff)
                    .create();
        }

        if ("admin".equals(resp.getUserHolder().getGroupLoginName())) {
            throw UseCaseException.newBuilder()
                    .setCode("001")
                    .setMsg("当前为admin账号，请使用子账号登录")
                    .setAction(UserConfig::logoff)
                    .create();
        }

        // Keyed by orgID in server order. If two shops share an orgID, the later one wins. Each
        // shop is linked to the user id before it is stored.
        Map<Long, ShopBean> shopBeanMap = new LinkedHashMap<>();
        if (!CommonUitls.isEmpty(resp.getShopList())) {
            for (ShopBean shopBean : resp.getShopList()) {
                shopBean.setUserID(userBean.getId());
                shopBeanMap.put(shopBean.getOrgID(), shopBean);
            }
        }

        // Prefer the previously selected shop, else the first available one, else the first shop
        ShopBean currentShop = null;
        // getUser here still returns the previous user, cached or loaded by token, because the
        // wipe happens further down. The old shop is kept only if its orgID is still listed and it
        // is available.
        if (getUser() != null && getUser().getShop() != null) {
            currentShop = shopBeanMap.get(getUser().getShop().getOrgID());
            currentShop = (currentShop != null && isShopAvailable(currentShop)) ? currentShop : null;
            userBean.setShop(currentShop);
        }

        if (currentShop == null) {
            for (ShopBean each : resp.getShopList()) {
                if (isShopAvailable(each)) {
                    currentShop = each;
                    break;
                }
            }
        }

        if (currentShop == null) {
            // This fallback may pick an unavailable shop. get(0) cannot fail because the
            // empty-list case was rejected above.
            currentShop = resp.getShopList().get(0);
        }

        userBean.setShop(currentShop);

        // Sorting comes after the shop choice, so the fallback picks use server order. The stored
        // list puts cookbook "1" shops first.
        Collections.sort(resp.getShopList(), (a, b) -> compareByCookbook(a, b));

        userBean.setShopBeans(resp.getShopList());

        // Deletes every table, including stored params, and clears the cache, so setCurrentUser
        // has to run after this method.
        clearUserData();

        // insertOrReplace overwrites rows with the same key instead of failing on duplicates.
        daoSession.getUserBeanDao().insertOrReplace(userBean);
        daoSession.getShopBeanDao().insertOrReplaceInTx(userBean.getShopBeans());

        return userBean;
    }

    private UserBean setCurrentUser(UserBean userBean) throws Exception {
        currentUser = userBean;
        return userBean;
    }

    private ObservableSource<UserRightResp> loadAuthState(UserRightResp resp) throws Exception {
        // Auth type 1 is sent for the group. The chain ends by mapping back to the original
        // response, whose shops mergeAuthInfo has already updated.
        return queryAuthState(resp.getUserHolder().getGroupId(), 1, resp.getShopList())
                .map(bdAuthData -> applyAuthRecords(resp, bdAuthData))
                .map(authInfoList -> checkUserRight(resp, authInfoList));
    }

    private List applyAuthRecords(UserRightResp resp, BaseData bdAuthData) throws Exception {
        return mergeAuthInfo(resp.getShopList(), bdAuthData.getRecords());
    }

    private List<AuthInfo> mergeAuthInfo(List<ShopBean> shopList, List<AuthInfo> authInfoList) {
        // With no auth records the shops keep their existing auth day and state. A null list is
        // returned as an empty list.
        if (CommonUitls.isEmpty(authInfoList)) {
            return authInfoList == null ? new ArrayList<>() : authInfoList;
        }

        // If two records share an orgID, the last one wins. Shops without a record keep their
        // current auth day and state.
        Map<Long, AuthInfo> authInfoMap = new HashMap<>();
        for (AuthInfo authInfo : authInfoList) {
            authInfoMap.put(authInfo.getOrgID(), authInfo);
        }

        for (ShopBean shop : shopList) {
            AuthInfo authInfo = authInfoMap.get(shop.getOrgID());
            if (authInfo != null) {
                shop.setAuthDay(authInfo.getAuthDay());
                shop.setAuthState(authInfo.getAuthState());
            }
        }

        return authInfoList;
    }

    @Override
    public Observable<Object> changePassword(String password) {
        // Reads the passport URL at call time and returns the unwrapped response data.
        return AuthAPIService.getServiceByUrl(HttpConfig.passportUrl)
                .changePassword(password)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData);
    }

    @Override
    public Observable<Boolean> checkPassword(String password) {
        // Emits only the boolean result field of the check response.
        return AuthAPIService.getServiceByUrl(HttpConfig.passportUrl)
                .checkPassword(password)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .map(CheckRes::isResult);
    }

    @Override
    public Observable<BaseData<AuthInfo>> queryAuthState(Long groupID, int authType, List<ShopBean> shopList) {

        // With no shops, an empty record list is emitted and no request is sent, so mergeAuthInfo
        // returns early.
        if (CommonUitls.isEmpty(shopList)) {
            BaseData<AuthInfo> baseData = new BaseData<>();
            baseData.setRecords(new ArrayList<>());
            return Observable.just(baseData);
        }

        // Builds one orgID entry per shop, in list order, and sends them together with the group
        // id and the fixed auth code.
        List<BaseReq> orgInfoParams = new ArrayList<>();
        for (ShopBean shop : shopList) {
            BaseReq orgParam = BaseReq.newBuilder()
                    .put("orgID", shop.getOrgID())
                    .create();
            orgInfoParams.add(orgParam);
        }

        BaseReq<String, Object> req = BaseReq.newBuilder()
                .put("groupID", groupID)
                .put("orgInfos", orgInfoParams)
                .put("authCode", "HLL_COOKBOOK_AUTH_CODE")
                .create();

        return RetrofitFactory.newInstance(HttpConfig.scmUrl)
                .create(AuthAPIService.class)
                .queryAuthState(req)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData);
    }

    // Authorized, or a cookbook shop before 2021
    private boolean isShopAvailable(ShopBean shop) {
        // && binds tighter than ||. An auth state of 1 always qualifies, while an auth state of 0
        // with cookbook "1" qualifies only while the current calendar year is below the limit in
        // the code.
        return shop.getAuthState() == 1
                || "1".equals(shop.getCookbook()) && Calendar.getInstance().get(Calendar.YEAR) < 2021;
    }

    @Override
    public String getUserGroup() {
        // Falls back to an empty string when no group has been stored.
        return GlobalPreference.getString("login_user_group", "");
    }

    @Override
    public String getUserName() {
        return GlobalPreference.getString("login_user_name", "");
    }

    @Override
    public String getToken() {
        // Written by saveAccessToken and removed by clear. getUser finds the stored user by this
        // value.
        return GlobalPreference.getString("access_token", "");
    }

    @Override
    public void clear() {
        LogUtils.log("UserService", "clear");
        // Only the token is removed from preferences. The stored group and user name survive for
        // the next login.
        GlobalPreference.remove("access_token");
        clearUserData();
    }

    private void clearUserData() {
        currentUser = null;
        // Deletes every table the session knows about, not only the user and shop tables.
        AbstractDao[] daos = daoSession.getAllDaos().toArray(new AbstractDao[0]);
        for (AbstractDao dao: daos) {
            dao.deleteAll();
        }
    }

    private LoginToken saveAccessToken(LoginToken loginToken) {
        GlobalPreference.putString("access_token", loginToken.getAccess_token());
        return loginToken;
    }

    private UserBean updateUserShop(ShopBean shop, OrgParams orgParams) throws Exception {
        // Uses the cached or token-matched user. The shop passed in is the one written, so its row
        // must already exist for update to find it.
        UserBean user = getUser();
        copyOrgParams(shop, orgParams);
        user.setShop(shop);
        daoSession.getUserBeanDao().update(user);
        daoSession.getShopBeanDao().update(shop);
        return user;
    }

    @Override
    public UserBean getUser() {
        // greenDAO's unique returns null when nothing matches and throws if more than one row
        // matches the token.
        if (currentUser == null) {
            currentUser = daoSession.getUserBeanDao().queryBuilder()
                    .where(UserBeanDao.Properties.Token.eq(getToken()))
                    .unique();
        }
        return currentUser;
    }

    @Override
    public Observable<BaseData<ParamBean>> queryParams() {
        // The group id comes from UserConfig at call time, and the request goes to the scm URL.
        BaseReq<String, Object> req = BaseReq.newBuilder()
                .put("groupID", UserConfig.getGroupID())
                .create();
        return RetrofitFactory.newInstance(HttpConfig.scmUrl)
                .create(AuthAPIService.class)
                .queryParams(req)
                .map(Precondition::checkSuccess)
                .map(Precondition::getData);
    }

    @Override
    public ParamBean getParam(String paramName) {
        // Reuses getUser so the cache fills as a side effect. Returns null when no stored user
        // matches the current token.
        currentUser = getUser();
        if (currentUser == null) {
            return null;
        }
        return daoSession.getParamBeanDao().queryBuilder()
                .where(ParamBeanDao.Properties.UserID.eq(currentUser.getId()), ParamBeanDao.Properties.ParamName.eq(paramName))
                .unique();
    }

    /**
     * Copies the org parameters onto the shop in place. inventoryunit and inventoryUnit are
     * separate properties, and both are copied. The cookbook value also changes, which affects
     * isShopAvailable and the sort order.
     */
    private static void copyOrgParams(ShopBean shop, OrgParams orgParams) {
        shop.setServiceFeatures(orgParams.getServiceFeatures());
        shop.setDeliverySchedule(orgParams.getDeliverySchedule());
        shop.setInventoryunit(orgParams.getInventoryunit());
        shop.setInventoryUnit(orgParams.getInventoryUnit());
        shop.setUnitsInventory(orgParams.getUnitsInventory());
        shop.setIsExistStall(orgParams.getIsExistStall());
        shop.setPurchaseAudit(orgParams.getPurchaseAudit());
        shop.setPaymentMethod(orgParams.getPaymentMethod());
        shop.setShowPrice(orgParams.getShowPrice());
        shop.setShopAuditReserveOrder(orgParams.getShopAuditReserveOrder());
        shop.setShopCustomOrg(orgParams.getShopCustomOrg());
        shop.setUseSupGoodsRelation(orgParams.getUseSupGoodsRelation());
        shop.setCookbook(orgParams.getCookbook());
    }

}
