/*
 * Holds one session over the database. For each of the eight entities it copies the DaoConfig that
 * DaoMaster registered, gives the copy its own identity scope, and builds the DAO on that copy.
 * Because the copies belong to this session alone, entities cached in its scopes are not seen by
 * other sessions. clear empties those caches without touching stored rows, and the getters return
 * the same DAO instance on every call.
 */
package com.zenmeza.ranking.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchBeanDaoConfig;
    private final DaoConfig rssTypeBeanDaoConfig;
    private final DaoConfig subTypeBeanDaoConfig;
    private final DaoConfig targetBeanDaoConfig;
    private final DaoConfig rssItemBeanDaoConfig;
    private final DaoConfig noteBeanDaoConfig;
    private final DaoConfig questionBeanDaoConfig;
    private final DaoConfig replyBeanDaoConfig;

    private final SearchBeanDao searchBeanDao;
    private final RssTypeBeanDao rssTypeBeanDao;
    private final SubTypeBeanDao subTypeBeanDao;
    private final TargetBeanDao targetBeanDao;
    private final RssItemBeanDao rssItemBeanDao;
    private final NoteBeanDao noteBeanDao;
    private final QuestionBeanDao questionBeanDao;
    private final ReplyBeanDao replyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's cache off the shared config in daoConfigMap. A DAO class
        // missing from that map makes get return null, and the constructor then throws
        // NullPointerException.
        searchBeanDaoConfig = daoConfigMap.get(SearchBeanDao.class).clone();
        // The scope type comes from DaoMaster.newSession, which passes Session unless another type
        // is given.
        searchBeanDaoConfig.initIdentityScope(type);

        rssTypeBeanDaoConfig = daoConfigMap.get(RssTypeBeanDao.class).clone();
        rssTypeBeanDaoConfig.initIdentityScope(type);

        subTypeBeanDaoConfig = daoConfigMap.get(SubTypeBeanDao.class).clone();
        subTypeBeanDaoConfig.initIdentityScope(type);

        targetBeanDaoConfig = daoConfigMap.get(TargetBeanDao.class).clone();
        targetBeanDaoConfig.initIdentityScope(type);

        rssItemBeanDaoConfig = daoConfigMap.get(RssItemBeanDao.class).clone();
        rssItemBeanDaoConfig.initIdentityScope(type);

        noteBeanDaoConfig = daoConfigMap.get(NoteBeanDao.class).clone();
        noteBeanDaoConfig.initIdentityScope(type);

        questionBeanDaoConfig = daoConfigMap.get(QuestionBeanDao.class).clone();
        questionBeanDaoConfig.initIdentityScope(type);

        replyBeanDaoConfig = daoConfigMap.get(ReplyBeanDao.class).clone();
        replyBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready, and each one receives this session
        // as its owner.
        searchBeanDao = new SearchBeanDao(searchBeanDaoConfig, this);
        rssTypeBeanDao = new RssTypeBeanDao(rssTypeBeanDaoConfig, this);
        subTypeBeanDao = new SubTypeBeanDao(subTypeBeanDaoConfig, this);
        targetBeanDao = new TargetBeanDao(targetBeanDaoConfig, this);
        rssItemBeanDao = new RssItemBeanDao(rssItemBeanDaoConfig, this);
        noteBeanDao = new NoteBeanDao(noteBeanDaoConfig, this);
        questionBeanDao = new QuestionBeanDao(questionBeanDaoConfig, this);
        replyBeanDao = new ReplyBeanDao(replyBeanDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic insert, load and delete
        // methods can find the right DAO from an entity's class.
        registerDao(SearchBean.class, searchBeanDao);
        registerDao(RssTypeBean.class, rssTypeBeanDao);
        registerDao(SubTypeBean.class, subTypeBeanDao);
        registerDao(TargetBean.class, targetBeanDao);
        registerDao(RssItemBean.class, rssItemBeanDao);
        registerDao(NoteBean.class, noteBeanDao);
        registerDao(QuestionBean.class, questionBeanDao);
        registerDao(ReplyBean.class, replyBeanDao);
    }

    /**
     * After clear, the next load of any key reads its row again and builds a fresh object, while
     * objects handed out earlier keep whatever values they had.
     */
    public void clear() {
        searchBeanDaoConfig.clearIdentityScope();
        rssTypeBeanDaoConfig.clearIdentityScope();
        subTypeBeanDaoConfig.clearIdentityScope();
        targetBeanDaoConfig.clearIdentityScope();
        rssItemBeanDaoConfig.clearIdentityScope();
        noteBeanDaoConfig.clearIdentityScope();
        questionBeanDaoConfig.clearIdentityScope();
        replyBeanDaoConfig.clearIdentityScope();
    }

    public SearchBeanDao getSearchBeanDao() {
        return searchBeanDao;
    }

    public RssTypeBeanDao getRssTypeBeanDao() {
        return rssTypeBeanDao;
    }

    public SubTypeBeanDao getSubTypeBeanDao() {
        return subTypeBeanDao;
    }

    public TargetBeanDao getTargetBeanDao() {
        return targetBeanDao;
    }

    public RssItemBeanDao getRssItemBeanDao() {
        return rssItemBeanDao;
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }

    public QuestionBeanDao getQuestionBeanDao() {
        return questionBeanDao;
    }

    public ReplyBeanDao getReplyBeanDao() {
        return replyBeanDao;
    }

}
