/*
 * Builds one greenDAO session that holds a configuration and a data access object for each of the
 * 28 entity tables spread over the main, supervisor, supervisorX, weekcheck and weekcheckO entity
 * packages. The constructor runs in three fixed phases: it copies each shared DaoConfig from the
 * caller's map and gives it an identity scope, then builds each DAO on its own config with a back
 * reference to this session, then registers each DAO under its entity class. After that, callers
 * reach a table either through its typed getter or through the inherited generic session methods,
 * which look the DAO up by the entity's class. clear drops every cached entity without touching
 * the database.
 */
package com.zh.wuye.db.gen;

import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.model.entity.supervisor.DuityEntity;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;
import com.zh.wuye.model.entity.supervisorX.SupervisorLocationX;
import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;
import com.zh.wuye.model.entity.supervisorX.SupervisorUserEntity;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.entity.weekcheckO.CompanyO;
import com.zh.wuye.model.entity.weekcheckO.InspectType;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.LocationStandard;
import com.zh.wuye.model.entity.weekcheckO.ObjectEntity;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.StandardServiceAction;
import com.zh.wuye.model.entity.weekcheckO.StandardServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.Task;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configurations, one for each DAO below; each holds this
     * session's identity scope, so the config and the DAO built on it share the same entity cache.
     */
    private final DaoConfig supervisorLocationXDaoConfig;
    private final DaoConfig materialDaoConfig;
    private final DaoConfig supervisorAddressXDaoConfig;
    private final DaoConfig supervisorTaskXDaoConfig;
    private final DaoConfig supervisorUserEntityDaoConfig;
    private final DaoConfig serviceActionDaoConfig;
    private final DaoConfig objectEntityDaoConfig;
    private final DaoConfig standardServiceActionDaoConfig;
    private final DaoConfig standardServiceStaffDaoConfig;
    private final DaoConfig questionDaoConfig;
    private final DaoConfig companyODaoConfig;
    private final DaoConfig locationInfoDaoConfig;
    private final DaoConfig inspectTypeDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig locationStandardDaoConfig;
    private final DaoConfig serviceStaffDaoConfig;
    private final DaoConfig weekCheckQuestionDaoConfig;
    private final DaoConfig personStandardDaoConfig;
    private final DaoConfig questionStandardDaoConfig;
    private final DaoConfig weekCheckTaskDaoConfig;
    private final DaoConfig addressDaoConfig;
    private final DaoConfig objStandardDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig notifyMessageDaoConfig;
    private final DaoConfig supervisorStandardDaoConfig;
    private final DaoConfig problemDaoConfig;
    private final DaoConfig duityEntityDaoConfig;
    private final DaoConfig supervisorTaskDaoConfig;

    /**
     * One DAO per entity table, created once in the constructor and handed out unchanged by the
     * getters, so every caller of this session works through the same instance and its cache.
     */
    private final SupervisorLocationXDao supervisorLocationXDao;
    private final MaterialDao materialDao;
    private final SupervisorAddressXDao supervisorAddressXDao;
    private final SupervisorTaskXDao supervisorTaskXDao;
    private final SupervisorUserEntityDao supervisorUserEntityDao;
    private final ServiceActionDao serviceActionDao;
    private final ObjectEntityDao objectEntityDao;
    private final StandardServiceActionDao standardServiceActionDao;
    private final StandardServiceStaffDao standardServiceStaffDao;
    private final QuestionDao questionDao;
    private final CompanyODao companyODao;
    private final LocationInfoDao locationInfoDao;
    private final InspectTypeDao inspectTypeDao;
    private final TaskDao taskDao;
    private final LocationStandardDao locationStandardDao;
    private final ServiceStaffDao serviceStaffDao;
    private final WeekCheckQuestionDao weekCheckQuestionDao;
    private final PersonStandardDao personStandardDao;
    private final QuestionStandardDao questionStandardDao;
    private final WeekCheckTaskDao weekCheckTaskDao;
    private final AddressDao addressDao;
    private final ObjStandardDao objStandardDao;
    private final CompanyDao companyDao;
    private final NotifyMessageDao notifyMessageDao;
    private final SupervisorStandardDao supervisorStandardDao;
    private final ProblemDao problemDao;
    private final DuityEntityDao duityEntityDao;
    private final SupervisorTaskDao supervisorTaskDao;

    /**
     * The map must contain an entry for each of the 28 DAO classes looked up below; a missing
     * entry makes get return null and the following clone throws a NullPointerException, so the
     * session cannot be built. The type argument decides whether loaded entities are cached per
     * session or not cached at all.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the inherited generic
        // operations and transactions; this must run before anything else because the DAOs built
        // below are tied to this session.
        super(db);

        // The config from the map is shared by every session opened from the same master, so it is
        // cloned first; initialising the scope on the shared object instead would make all
        // sessions share one entity cache and one clear would empty it for all of them.
        supervisorLocationXDaoConfig = daoConfigMap.get(SupervisorLocationXDao.class).clone();
        // Creates the identity scope on the copy according to type: with a session scope, loading
        // the same primary key twice returns the same Java object; with no scope, each load builds
        // a new object.
        supervisorLocationXDaoConfig.initIdentityScope(type);

        materialDaoConfig = daoConfigMap.get(MaterialDao.class).clone();
        materialDaoConfig.initIdentityScope(type);

        supervisorAddressXDaoConfig = daoConfigMap.get(SupervisorAddressXDao.class).clone();
        supervisorAddressXDaoConfig.initIdentityScope(type);

        supervisorTaskXDaoConfig = daoConfigMap.get(SupervisorTaskXDao.class).clone();
        supervisorTaskXDaoConfig.initIdentityScope(type);

        supervisorUserEntityDaoConfig = daoConfigMap.get(SupervisorUserEntityDao.class).clone();
        supervisorUserEntityDaoConfig.initIdentityScope(type);

        serviceActionDaoConfig = daoConfigMap.get(ServiceActionDao.class).clone();
        serviceActionDaoConfig.initIdentityScope(type);

        objectEntityDaoConfig = daoConfigMap.get(ObjectEntityDao.class).clone();
        objectEntityDaoConfig.initIdentityScope(type);

        standardServiceActionDaoConfig = daoConfigMap.get(StandardServiceActionDao.class).clone();
        standardServiceActionDaoConfig.initIdentityScope(type);

        standardServiceStaffDaoConfig = daoConfigMap.get(StandardServiceStaffDao.class).clone();
        standardServiceStaffDaoConfig.initIdentityScope(type);

        questionDaoConfig = daoConfigMap.get(QuestionDao.class).clone();
        questionDaoConfig.initIdentityScope(type);

        companyODaoConfig = daoConfigMap.get(CompanyODao.class).clone();
        companyODaoConfig.initIdentityScope(type);

        locationInfoDaoConfig = daoConfigMap.get(LocationInfoDao.class).clone();
        locationInfoDaoConfig.initIdentityScope(type);

        inspectTypeDaoConfig = daoConfigMap.get(InspectTypeDao.class).clone();
        inspectTypeDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        locationStandardDaoConfig = daoConfigMap.get(LocationStandardDao.class).clone();
        locationStandardDaoConfig.initIdentityScope(type);

        serviceStaffDaoConfig = daoConfigMap.get(ServiceStaffDao.class).clone();
        serviceStaffDaoConfig.initIdentityScope(type);

        weekCheckQuestionDaoConfig = daoConfigMap.get(WeekCheckQuestionDao.class).clone();
        weekCheckQuestionDaoConfig.initIdentityScope(type);

        personStandardDaoConfig = daoConfigMap.get(PersonStandardDao.class).clone();
        personStandardDaoConfig.initIdentityScope(type);

        questionStandardDaoConfig = daoConfigMap.get(QuestionStandardDao.class).clone();
        questionStandardDaoConfig.initIdentityScope(type);

        weekCheckTaskDaoConfig = daoConfigMap.get(WeekCheckTaskDao.class).clone();
        weekCheckTaskDaoConfig.initIdentityScope(type);

        addressDaoConfig = daoConfigMap.get(AddressDao.class).clone();
        addressDaoConfig.initIdentityScope(type);

        objStandardDaoConfig = daoConfigMap.get(ObjStandardDao.class).clone();
        objStandardDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        notifyMessageDaoConfig = daoConfigMap.get(NotifyMessageDao.class).clone();
        notifyMessageDaoConfig.initIdentityScope(type);

        supervisorStandardDaoConfig = daoConfigMap.get(SupervisorStandardDao.class).clone();
        supervisorStandardDaoConfig.initIdentityScope(type);

        problemDaoConfig = daoConfigMap.get(ProblemDao.class).clone();
        problemDaoConfig.initIdentityScope(type);

        // The DuityEntity config gets the same clone and scope treatment; its DAO resolves the
        // company list of a SupervisorTask, so both tables live in this one session.
        duityEntityDaoConfig = daoConfigMap.get(DuityEntityDao.class).clone();
        duityEntityDaoConfig.initIdentityScope(type);

        supervisorTaskDaoConfig = daoConfigMap.get(SupervisorTaskDao.class).clone();
        supervisorTaskDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, because each DAO reads
        // its scope from the config it receives; passing this lets a DAO reach the session for
        // relation lookups.
        supervisorLocationXDao = new SupervisorLocationXDao(supervisorLocationXDaoConfig, this);
        materialDao = new MaterialDao(materialDaoConfig, this);
        supervisorAddressXDao = new SupervisorAddressXDao(supervisorAddressXDaoConfig, this);
        supervisorTaskXDao = new SupervisorTaskXDao(supervisorTaskXDaoConfig, this);
        supervisorUserEntityDao = new SupervisorUserEntityDao(supervisorUserEntityDaoConfig, this);
        serviceActionDao = new ServiceActionDao(serviceActionDaoConfig, this);
        objectEntityDao = new ObjectEntityDao(objectEntityDaoConfig, this);
        standardServiceActionDao = new StandardServiceActionDao(standardServiceActionDaoConfig, this);
        standardServiceStaffDao = new StandardServiceStaffDao(standardServiceStaffDaoConfig, this);
        questionDao = new QuestionDao(questionDaoConfig, this);
        companyODao = new CompanyODao(companyODaoConfig, this);
        locationInfoDao = new LocationInfoDao(locationInfoDaoConfig, this);
        inspectTypeDao = new InspectTypeDao(inspectTypeDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        locationStandardDao = new LocationStandardDao(locationStandardDaoConfig, this);
        serviceStaffDao = new ServiceStaffDao(serviceStaffDaoConfig, this);
        weekCheckQuestionDao = new WeekCheckQuestionDao(weekCheckQuestionDaoConfig, this);
        personStandardDao = new PersonStandardDao(personStandardDaoConfig, this);
        questionStandardDao = new QuestionStandardDao(questionStandardDaoConfig, this);
        weekCheckTaskDao = new WeekCheckTaskDao(weekCheckTaskDaoConfig, this);
        addressDao = new AddressDao(addressDaoConfig, this);
        objStandardDao = new ObjStandardDao(objStandardDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        notifyMessageDao = new NotifyMessageDao(notifyMessageDaoConfig, this);
        supervisorStandardDao = new SupervisorStandardDao(supervisorStandardDaoConfig, this);
        problemDao = new ProblemDao(problemDaoConfig, this);
        duityEntityDao = new DuityEntityDao(duityEntityDaoConfig, this);
        // The last DAO built; the registration block below relies on all 28 fields being assigned
        // already.
        supervisorTaskDao = new SupervisorTaskDao(supervisorTaskDaoConfig, this);

        // Registers each DAO under its entity class so the inherited generic methods such as
        // insert, update, delete or load on an entity can find the right DAO from the object's
        // class; an entity class left out here would make those generic calls fail even though its
        // typed getter still works.
        registerDao(SupervisorLocationX.class, supervisorLocationXDao);
        registerDao(Material.class, materialDao);
        registerDao(SupervisorAddressX.class, supervisorAddressXDao);
        registerDao(SupervisorTaskX.class, supervisorTaskXDao);
        registerDao(SupervisorUserEntity.class, supervisorUserEntityDao);
        registerDao(ServiceAction.class, serviceActionDao);
        registerDao(ObjectEntity.class, objectEntityDao);
        registerDao(StandardServiceAction.class, standardServiceActionDao);
        registerDao(StandardServiceStaff.class, standardServiceStaffDao);
        registerDao(Question.class, questionDao);
        registerDao(CompanyO.class, companyODao);
        registerDao(LocationInfo.class, locationInfoDao);
        registerDao(InspectType.class, inspectTypeDao);
        registerDao(Task.class, taskDao);
        registerDao(LocationStandard.class, locationStandardDao);
        registerDao(ServiceStaff.class, serviceStaffDao);
        registerDao(WeekCheckQuestion.class, weekCheckQuestionDao);
        registerDao(PersonStandard.class, personStandardDao);
        registerDao(QuestionStandard.class, questionStandardDao);
        registerDao(WeekCheckTask.class, weekCheckTaskDao);
        registerDao(Address.class, addressDao);
        registerDao(ObjStandard.class, objStandardDao);
        registerDao(Company.class, companyDao);
        registerDao(NotifyMessage.class, notifyMessageDao);
        registerDao(SupervisorStandard.class, supervisorStandardDao);
        registerDao(Problem.class, problemDao);
        registerDao(DuityEntity.class, duityEntityDao);
        // Registration ends the constructor; no cache is populated yet, so the first query on any
        // table goes to the database.
        registerDao(SupervisorTask.class, supervisorTaskDao);
    }
    
    /**
     * Empties the identity scope of every table, so later loads read fresh rows instead of
     * returning cached objects; objects the caller already holds are not changed. With no scope
     * configured there is nothing cached and the call has no effect on results.
     */
    public void clear() {
        // Each scope belongs to this session's cloned config, so clearing here leaves other
        // sessions' caches untouched.
        supervisorLocationXDaoConfig.clearIdentityScope();
        materialDaoConfig.clearIdentityScope();
        supervisorAddressXDaoConfig.clearIdentityScope();
        supervisorTaskXDaoConfig.clearIdentityScope();
        supervisorUserEntityDaoConfig.clearIdentityScope();
        serviceActionDaoConfig.clearIdentityScope();
        objectEntityDaoConfig.clearIdentityScope();
        standardServiceActionDaoConfig.clearIdentityScope();
        standardServiceStaffDaoConfig.clearIdentityScope();
        questionDaoConfig.clearIdentityScope();
        companyODaoConfig.clearIdentityScope();
        locationInfoDaoConfig.clearIdentityScope();
        inspectTypeDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        locationStandardDaoConfig.clearIdentityScope();
        serviceStaffDaoConfig.clearIdentityScope();
        weekCheckQuestionDaoConfig.clearIdentityScope();
        personStandardDaoConfig.clearIdentityScope();
        questionStandardDaoConfig.clearIdentityScope();
        weekCheckTaskDaoConfig.clearIdentityScope();
        addressDaoConfig.clearIdentityScope();
        objStandardDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
        notifyMessageDaoConfig.clearIdentityScope();
        supervisorStandardDaoConfig.clearIdentityScope();
        problemDaoConfig.clearIdentityScope();
        duityEntityDaoConfig.clearIdentityScope();
        supervisorTaskDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor; repeated calls yield the same
     * instance, which shares the session's cache for its table.
     */
    public SupervisorLocationXDao getSupervisorLocationXDao() {
        return supervisorLocationXDao;
    }

    public MaterialDao getMaterialDao() {
        return materialDao;
    }

    public SupervisorAddressXDao getSupervisorAddressXDao() {
        return supervisorAddressXDao;
    }

    public SupervisorTaskXDao getSupervisorTaskXDao() {
        return supervisorTaskXDao;
    }

    public SupervisorUserEntityDao getSupervisorUserEntityDao() {
        return supervisorUserEntityDao;
    }

    public ServiceActionDao getServiceActionDao() {
        return serviceActionDao;
    }

    public ObjectEntityDao getObjectEntityDao() {
        return objectEntityDao;
    }

    public StandardServiceActionDao getStandardServiceActionDao() {
        return standardServiceActionDao;
    }

    public StandardServiceStaffDao getStandardServiceStaffDao() {
        return standardServiceStaffDao;
    }

    public QuestionDao getQuestionDao() {
        return questionDao;
    }

    public CompanyODao getCompanyODao() {
        return companyODao;
    }

    public LocationInfoDao getLocationInfoDao() {
        return locationInfoDao;
    }

    public InspectTypeDao getInspectTypeDao() {
        return inspectTypeDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public LocationStandardDao getLocationStandardDao() {
        return locationStandardDao;
    }

    public ServiceStaffDao getServiceStaffDao() {
        return serviceStaffDao;
    }

    public WeekCheckQuestionDao getWeekCheckQuestionDao() {
        return weekCheckQuestionDao;
    }

    public PersonStandardDao getPersonStandardDao() {
        return personStandardDao;
    }

    public QuestionStandardDao getQuestionStandardDao() {
        return questionStandardDao;
    }

    public WeekCheckTaskDao getWeekCheckTaskDao() {
        return weekCheckTaskDao;
    }

    public AddressDao getAddressDao() {
        return addressDao;
    }

    public ObjStandardDao getObjStandardDao() {
        return objStandardDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public NotifyMessageDao getNotifyMessageDao() {
        return notifyMessageDao;
    }

    public SupervisorStandardDao getSupervisorStandardDao() {
        return supervisorStandardDao;
    }

    public ProblemDao getProblemDao() {
        return problemDao;
    }

    /**
     * Gives access to the DuityEntity table, whose DAO also serves the SupervisorTask company-list
     * relation.
     */
    public DuityEntityDao getDuityEntityDao() {
        return duityEntityDao;
    }

    /**
     * Last of the typed getters; each entity table in the registration list has a matching getter
     * here.
     */
    public SupervisorTaskDao getSupervisorTaskDao() {
        return supervisorTaskDao;
    }

}
