/*
 * Builds a session holding one LogDataDao with its own cloned config, so each session keeps its
 * own identity cache of the chosen type.
 */
package com.zenbenia.trade.db.gen;

import java.util.Map;

import com.zenbenia.trade.db.entity.LogData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    public final LogDataDao logDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set on the next line belongs to this session alone,
        // not to the master's shared config map.
        daoConfig = daoConfigMap.get(LogDataDao.class).clone();
        daoConfig.initIdentityScope(type);

        logDataDao = new LogDataDao(daoConfig, this);

        registerDao(LogData.class, logDataDao);
    }
}
