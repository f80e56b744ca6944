/*
 * Builds the single DAO for message rows and registers it under MessageDBean, so generic session
 * calls such as insert, delete, update, queryBuilder and loadAll on that class reach it. The
 * constructor clones the shared config before choosing its identity scope, so the map entry stays
 * untouched and this session keeps its own entity cache, which clear empties.
 */
package me.brarodex.youtochat.db.gen;

import java.util.Map;

import me.brarodex.youtochat.db.bean.MessageDBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageDBeanDaoConfig;

    private final MessageDBeanDao messageDBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        messageDBeanDaoConfig = daoConfigMap.get(MessageDBeanDao.class).clone();
        messageDBeanDaoConfig.initIdentityScope(type);

        messageDBeanDao = new MessageDBeanDao(messageDBeanDaoConfig, this);

        registerDao(MessageDBean.class, messageDBeanDao);
    }
    
    public void clear() {
        messageDBeanDaoConfig.clearIdentityScope();
    }

    public MessageDBeanDao getMessageDBeanDao() {
        return messageDBeanDao;
    }

}
