/*
 * Holds one DAO per entity for a single session over a shared database. The constructor clones
 * each config from the master's map before setting its identity scope, so entity caches belong to
 * this session and other sessions from the same DaoMaster keep their own. registerDao then maps
 * each entity class to its DAO for the base class's generic operations.
 */
package com.pelvatix.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig shopBeanDaoConfig;
    private final DaoConfig paramBeanDaoConfig;

    private final UserBeanDao userBeanDao;
    private final ShopBeanDao shopBeanDao;
    private final ParamBeanDao paramBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
        DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from altering the entry in daoConfigMap that later
        // sessions also clone.
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        shopBeanDaoConfig = daoConfigMap.get(ShopBeanDao.class).clone();
        shopBeanDaoConfig.initIdentityScope(type);

        paramBeanDaoConfig = daoConfigMap.get(ParamBeanDao.class).clone();
        paramBeanDaoConfig.initIdentityScope(type);

        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        shopBeanDao = new ShopBeanDao(shopBeanDaoConfig, this);
        paramBeanDao = new ParamBeanDao(paramBeanDaoConfig, this);

        registerDao(UserBean.class, userBeanDao);
        registerDao(ShopBean.class, shopBeanDao);
        registerDao(ParamBean.class, paramBeanDao);
    }

    /**
     * Empties only the three identity scopes. Rows in the database are untouched.
     */
    public void clear() {
        userBeanDaoConfig.clearIdentityScope();
        shopBeanDaoConfig.clearIdentityScope();
        paramBeanDaoConfig.clearIdentityScope();
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public ShopBeanDao getShopBeanDao() {
        return shopBeanDao;
    }

    public ParamBeanDao getParamBeanDao() {
        return paramBeanDao;
    }

}
