package com.zh.wuye.model.entity.weekcheckO;

import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.LocationStandardDao;
import com.zh.wuye.db.gen.ObjectEntityDao;
import com.zh.wuye.db.gen.QuestionDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 缓存到数据库的位置信息
 */
public class LocationInfo{

    /**
     * The three lazy lists are looked up by keyID, so keyID must be set before any of them is
     * first read.
     */
    public Long keyID;
    public Long task_id;
    public String userId;
//      巡检点ID
    public long id;
//      1：计划巡检  2：自由巡检
    public int type;
//      巡检状态： 0：待巡检，1：已巡检
    public int status;
//      服务类型Code
    public String servieTypeCode;
//      计划ID
    public int planId;
//      物业范围ID
    public String regionName;
//      物业地址ID
    public int addressId;
//      巡检点排序号码
    public int orderNum;
//      巡检点所属建筑物
    public String buildName;
//      巡检点名称
    public String addressName;
//      巡检点巡检开始时间
    public long beginTimes;
//      巡检点时间结束时间
    public long endTimes;
//      巡检问题个数
    public int questionsCont;
//      巡检数据是否传输完毕
    public String ifSend;
//      巡检点Code
    public String addressCode;

    //  特殊巡检点所提交的图片信息
    public String imagePath;
//  特殊巡检点所提交的拍照时间
    public long photoTime;


    /**
     * A null list means it has not been loaded yet, and the getters below then query for it. A
     * list assigned here directly is returned as is and never queried.
     */
    public List<ObjectEntity> asserteds;

    public List<Question> questions;

    public List<LocationStandard> standard;


    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LocationInfoDao myDao;
    /**
     * The relation lists and the session are not parameters. They stay null until loaded or
     * attached, so an entity built here is detached.
     */
    public LocationInfo(Long keyID, Long task_id, String userId, long id, int type,
            int status, String servieTypeCode, int planId, String regionName,
            int addressId, int orderNum, String buildName, String addressName,
            long beginTimes, long endTimes, int questionsCont, String ifSend,
            String addressCode, String imagePath, long photoTime) {
        this.keyID = keyID;
        this.task_id = task_id;
        this.userId = userId;
        this.id = id;
        this.type = type;
        this.status = status;
        this.servieTypeCode = servieTypeCode;
        this.planId = planId;
        this.regionName = regionName;
        this.addressId = addressId;
        this.orderNum = orderNum;
        this.buildName = buildName;
        this.addressName = addressName;
        this.beginTimes = beginTimes;
        this.endTimes = endTimes;
        this.questionsCont = questionsCont;
        this.ifSend = ifSend;
        this.addressCode = addressCode;
        this.imagePath = imagePath;
        this.photoTime = photoTime;
    }
    /**
     * Until __setDaoSession receives a non-null session, refresh, update and delete throw
     * DaoException. Each list getter throws too, unless its list was assigned directly.
     */
    public LocationInfo() {
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // myDao is set only through __setDaoSession, so null here means the entity is detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ObjectEntity> getAsserteds() {
        if (asserteds == null) {
            // The field is read once into a local, so the null check and the DAO lookup use the
            // same session even if __setDaoSession runs concurrently.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ObjectEntityDao targetDao = daoSession.getObjectEntityDao();
            // The query runs outside the lock, so two threads may both query. The second null
            // check inside the synchronized block keeps only the first result.
            List<ObjectEntity> assertedsNew = targetDao
                    ._queryLocationInfo_Asserteds(keyID);
            synchronized (this) {
                if (asserteds == null) {
                    asserteds = assertedsNew;
                }
            }
        }
        // The cached list is returned, and later database changes stay unseen until resetAsserteds
        // is called.
        return asserteds;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAsserteds() {
        // This is synchronized so that clearing pairs with the locked assignment in getAsserteds.
        asserteds = null;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Question> getQuestions() {
        // This uses the same load-once, check-again-under-lock pattern as getAsserteds.
        if (questions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionDao targetDao = daoSession.getQuestionDao();
            List<Question> questionsNew = targetDao
                    ._queryLocationInfo_Questions(keyID);
            synchronized (this) {
                if (questions == null) {
                    questions = questionsNew;
                }
            }
        }
        return questions;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQuestions() {
        questions = null;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LocationStandard> getStandard() {
        // This uses the same load-once pattern, with resetStandard clearing the cache.
        if (standard == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LocationStandardDao targetDao = daoSession.getLocationStandardDao();
            List<LocationStandard> standardNew = targetDao
                    ._queryLocationInfo_Standard(keyID);
            synchronized (this) {
                if (standard == null) {
                    standard = standardNew;
                }
            }
        }
        return standard;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStandard() {
        standard = null;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, so later refresh, update and delete throw. Lists
        // already loaded stay cached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLocationInfoDao() : null;
    }
    public long getPhotoTime() {
        return photoTime;
    }
    public void setPhotoTime(long photoTime) {
        this.photoTime = photoTime;
    }
    public String getImagePath() {
        return imagePath;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public String getAddressCode() {
        return addressCode;
    }
    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }
    public String getIfSend() {
        return ifSend;
    }
    public void setIfSend(String ifSend) {
        this.ifSend = ifSend;
    }
    public int getQuestionsCont() {
        return questionsCont;
    }
    public void setQuestionsCont(int questionsCont) {
        this.questionsCont = questionsCont;
    }
    public long getEndTimes() {
        return endTimes;
    }
    public void setEndTimes(long endTimes) {
        this.endTimes = endTimes;
    }
    public long getBeginTimes() {
        return beginTimes;
    }
    public void setBeginTimes(long beginTimes) {
        this.beginTimes = beginTimes;
    }
    public String getAddressName() {
        return addressName;
    }
    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
    public String getBuildName() {
        return buildName;
    }
    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }
    public int getOrderNum() {
        return orderNum;
    }
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
    public int getAddressId() {
        return addressId;

    }
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
    public String getRegionName() {
        return regionName;
    }
    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
    public int getPlanId() {
        return planId;
    }
    public void setPlanId(int planId) {
        this.planId = planId;
    }
    public String getServieTypeCode() {
        return servieTypeCode;
    }
    public void setServieTypeCode(String servieTypeCode) {
        this.servieTypeCode = servieTypeCode;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public Long getTask_id() {
        return task_id;
    }
    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }
    public Long getKeyID() {
        return keyID;
    }
    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

}
