/*
 * Built by DaoMaster.newSession from the master's shared config map. Each DAO's config is cloned
 * so this session gets its own identity scope of the given type. The DAOs are then made on those
 * configs and registered by entity class, so the session's generic calls reach the right DAO.
 */
package com.syvolin.magicmaths.Bean.SQL;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of one database: holds one DAO per entity, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tipsBeanDaoConfig;
    private final DaoConfig pointBeanDaoConfig;
    private final DaoConfig photoBeanDaoConfig;

    private final TipsBeanDao tipsBeanDao;
    private final PointBeanDao pointBeanDao;
    private final PhotoBeanDao photoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session instead of sharing it through the master's
        // map. get returns null for any DAO class the master did not register.
        tipsBeanDaoConfig = daoConfigMap.get(TipsBeanDao.class).clone();
        tipsBeanDaoConfig.initIdentityScope(type);

        pointBeanDaoConfig = daoConfigMap.get(PointBeanDao.class).clone();
        pointBeanDaoConfig.initIdentityScope(type);

        photoBeanDaoConfig = daoConfigMap.get(PhotoBeanDao.class).clone();
        photoBeanDaoConfig.initIdentityScope(type);

        tipsBeanDao = new TipsBeanDao(tipsBeanDaoConfig, this);
        pointBeanDao = new PointBeanDao(pointBeanDaoConfig, this);
        photoBeanDao = new PhotoBeanDao(photoBeanDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic insert, load and delete
        // calls.
        registerDao(TipsBean.class, tipsBeanDao);
        registerDao(PointBean.class, pointBeanDao);
        registerDao(PhotoBean.class, photoBeanDao);
    }

    public TipsBeanDao getTipsBeanDao() {
        return tipsBeanDao;
    }

    public PointBeanDao getPointBeanDao() {
        return pointBeanDao;
    }

    public PhotoBeanDao getPhotoBeanDao() {
        return photoBeanDao;
    }

}
