/*
 * Holds one DAO for each of five entity types, all sharing one database. The constructor takes a
 * map of per-DAO configurations and clones each one, so this session gets its own identity scope
 * of the given type. It then builds each DAO on its clone and registers it under its entity class,
 * so the base session can route generic calls by class. clear empties every identity scope, and
 * the getters hand out the DAOs built here.
 */
package com.oblafen.sitetv.model;

import com.oblafen.sitetv.protocol.mode.PanelStyle;
import com.oblafen.sitetv.protocol.mode.PanelStyleDao;
import com.oblafen.sitetv.protocol.mode.RxNotice;
import com.oblafen.sitetv.protocol.mode.RxNoticeDao;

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

    /**
     * Per-session copies of the shared configurations; each one also carries this session's
     * identity scope.
     */
    private final DaoConfig groupItemDaoConfig;
    private final DaoConfig mainPanelInfoDaoConfig;
    private final DaoConfig thisPeopleDaoConfig;
    private final DaoConfig panelStyleDaoConfig;
    private final DaoConfig rxNoticeDaoConfig;

    private final GroupItemDao groupItemDao;
    private final MainPanelInfoDao mainPanelInfoDao;
    private final ThisPeopleDao thisPeopleDao;
    private final PanelStyleDao panelStyleDao;
    private final RxNoticeDao rxNoticeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every one of the five DAO classes, or get returns null
        // and the clone call throws. Cloning keeps the identity scopes of separate sessions apart.
        groupItemDaoConfig = daoConfigMap.get(GroupItemDao.class).clone();
        groupItemDaoConfig.initIdentityScope(type);

        mainPanelInfoDaoConfig = daoConfigMap.get(MainPanelInfoDao.class).clone();
        mainPanelInfoDaoConfig.initIdentityScope(type);

        thisPeopleDaoConfig = daoConfigMap.get(ThisPeopleDao.class).clone();
        thisPeopleDaoConfig.initIdentityScope(type);

        panelStyleDaoConfig = daoConfigMap.get(PanelStyleDao.class).clone();
        panelStyleDaoConfig.initIdentityScope(type);

        rxNoticeDaoConfig = daoConfigMap.get(RxNoticeDao.class).clone();
        rxNoticeDaoConfig.initIdentityScope(type);

        groupItemDao = new GroupItemDao(groupItemDaoConfig, this);
        mainPanelInfoDao = new MainPanelInfoDao(mainPanelInfoDaoConfig, this);
        thisPeopleDao = new ThisPeopleDao(thisPeopleDaoConfig, this);
        panelStyleDao = new PanelStyleDao(panelStyleDaoConfig, this);
        rxNoticeDao = new RxNoticeDao(rxNoticeDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and query
        // methods find the matching DAO.
        registerDao(GroupItem.class, groupItemDao);
        registerDao(MainPanelInfo.class, mainPanelInfoDao);
        registerDao(ThisPeople.class, thisPeopleDao);
        registerDao(PanelStyle.class, panelStyleDao);
        registerDao(RxNotice.class, rxNoticeDao);
    }
    
    public void clear() {
        groupItemDaoConfig.clearIdentityScope();
        mainPanelInfoDaoConfig.clearIdentityScope();
        thisPeopleDaoConfig.clearIdentityScope();
        panelStyleDaoConfig.clearIdentityScope();
        rxNoticeDaoConfig.clearIdentityScope();
    }

    public GroupItemDao getGroupItemDao() {
        return groupItemDao;
    }

    public MainPanelInfoDao getMainPanelInfoDao() {
        return mainPanelInfoDao;
    }

    public ThisPeopleDao getThisPeopleDao() {
        return thisPeopleDao;
    }

    public PanelStyleDao getPanelStyleDao() {
        return panelStyleDao;
    }

    public RxNoticeDao getRxNoticeDao() {
        return rxNoticeDao;
    }

}
