/*
 * Static access point for the logged-in user, shop, token and parameters, all read through one
 * IUserService held by the single INSTANCE. The router injects that service when INSTANCE is
 * built, so the static getters work only after that injection. Group labels are mapped to
 * GroupLabel, and a first-run privacy flag is kept in GlobalPreference.
 */
package com.belvinia.base.config;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.provider.IUserService;
import com.belvinia.base.util.RouterUtils;
import com.pelvatix.dao.ParamBean;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;
import com.pelvatix.supplychain.util_android.GlobalPreference;

/**
 * 用户配置
 */
public class UserConfig {

    public final static  String GROUP_TYPE_BASIC      = "HLL_SCM_BASIC";//基础版
    public final static  String GROUP_TYPE_CHAIN      = "LIANSUO_GONGYINGLIAN";//连锁供应链
    public final static  String GROUP_TYPE_WEAK_CHAIN = "MENDIAN_KUCUN";//门店库存
    /** 初始化隐私提示*/
    private static final String INIT_PRIVACY          = "init_privacy_1";

    @Autowired(name = RouterConfig.PROVIDER_AUTH_USER)
    IUserService mUserService;

    /**
     * Built when the class is first loaded, so the router must be set up before any member here is
     * touched.
     */
    public static UserConfig INSTANCE = new UserConfig();

    private UserConfig() {
        ARouter.getInstance().inject(this);
    }

    public static UserBean getUser() {
        return INSTANCE.mUserService.getUser();
    }

    public static Long getGroupID() {
        return getUser() == null ? null : getUser().getGroupId();
    }

    public static ShopBean getShop() {
        return getUser() == null ? null : getUser().getShop();
    }

    /**
     * Gives -1 instead of null when no shop is set; getShopID below does the same.
     */
    public static long getOrgID() {
        ShopBean shop = getShop();
        return shop == null ? -1 : shop.getOrgID();
    }

    public static long getShopID() {
        ShopBean shop = getShop();
        return shop == null ? -1 : shop.getShopID();
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so a missing token means logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(INSTANCE.accessToken());
    }

    /**
     * Stored user data is cleared before the login route opens.
     */
    public static void logoff() {
        INSTANCE.mUserService.clear();
        RouterUtils.goToLogin();
    }

    /**
     * 是否为测试门店
     */
    public static boolean isTestShop() {
        // Also true when no shop is set.
        return getShop() == null || getShop().getShopID() == 76637146;
    }

    public ParamBean getParam(String key) {
        return mUserService.getParam(key);
    }

    public String accessToken() {
        return mUserService.getToken();
    }

    /**
     * 是否为经销商
     */
    public boolean isDistribution() {
        // Returns false when no shop is set. Type 4 is the
        // distributor type.
        ShopBean shop = getShop();
        return shop != null && shop.getOrgTypeID() == 4;
    }

    /**
     * Labels are scanned in order and the first recognised one wins, e.g.
     * "x,passport.svip_groupID_set,shop.pelvatix.com" gives SVIP. Null or empty input gives SCM.
     */
    public static GroupLabel getGroupLabel(String labels) {
        if (!TextUtils.isEmpty(labels)) {
            // split drops trailing empty pieces and does not trim, so " passport.svip_groupID_set"
            // with a leading space matches nothing, and "a,b" gives SCM.
            String[] arr = labels.split(",");
            for (String label : arr) {
                if (label.equals(GroupLabel.VIP.getValue())) {
                    return GroupLabel.VIP;
                } else if (label.equals(GroupLabel.SVIP.getValue())) {
                    return GroupLabel.SVIP;
                } else if (label.equals(GroupLabel.QINGFENG.getValue())) {
                    return GroupLabel.QINGFENG;
                } else if (label.equals(GroupLabel.CAMRY.getValue())) {
                    return GroupLabel.CAMRY;
                }
            }
        }
        return GroupLabel.SCM;
    }
    public static void updateShowPrivaced() {
        GlobalPreference.putValue(INIT_PRIVACY, true);
    }
    /**
     * Defaults to false, so this stays true until updateShowPrivaced has stored true.
     */
    public static boolean isNeedShowPrivacy() {
        return !GlobalPreference.getValue(INIT_PRIVACY, false);
    }
}
