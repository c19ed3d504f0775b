/*
 * Creates and exposes one DAO per table for a session, and registers each DAO under its entity
 * class so the session's generic entity methods can find the right one.
 */
package dao;

import com.telbetix.marsip.db.dao.LineDetailInfoBeanDao;
import com.telbetix.marsip.db.dao.RegionInfoBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one database session.
 */
public class DaoSession extends AbstractDaoSession {
    public final LineDetailInfoBeanDao lineDetailInfoBeanDao;
    public final RegionInfoBeanDao regionInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The master's config is cloned so that the identity scope set below belongs to this
        // session only and other sessions are not affected; Session scope, for example, caches
        // loaded entities.
        DaoConfig lineConfig = daoConfigMap.get(LineDetailInfoBeanDao.class).clone();
        lineConfig.initIdentityScope(type);
        DaoConfig regionConfig = daoConfigMap.get(RegionInfoBeanDao.class).clone();
        regionConfig.initIdentityScope(type);
        lineDetailInfoBeanDao = new LineDetailInfoBeanDao(lineConfig, this);
        regionInfoBeanDao = new RegionInfoBeanDao(regionConfig, this);
        registerDao(com.telbetix.marsip.db.bean.LineDetailInfoBean.class, lineDetailInfoBeanDao);
        registerDao(com.telbetix.marsip.db.bean.RegionInfoBean.class, regionInfoBeanDao);
    }

    /**
     * Returns the same DAO as the public final field, which stays fixed for the session's whole
     * life.
     */
    public LineDetailInfoBeanDao getLineDetailInfoBeanDao() {
        return lineDetailInfoBeanDao;
    }

    public RegionInfoBeanDao getRegionInfoBeanDao() {
        return regionInfoBeanDao;
    }
}
