/*
 * Serializable task record that can be attached to a greenDAO session: public fields with plain
 * accessors, identity by id, and refresh, update and delete that delegate to the task DAO taken
 * from the session. __setDaoSession must be called first; refresh, update and delete throw
 * DaoException while no session is set. The company list is loaded lazily through the DuityEntity
 * DAO using keyID and is cached until resetCompanyList clears it. getCompanyList throws only when
 * no list is cached and no session is set.
 */
package com.zh.wuye.model.entity.supervisor;

import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.db.gen.SupervisorTaskDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class SupervisorTask implements Serializable {
    // KEEP FIELDS - put your custom fields here
    /**
     * 任务添受理公司列表
     */
    public List<DuityEntity> companyList;
    public int allProblemNum;
    public String serviceValue;
    /**
     * This field is separate from startTime below; both are stored and each has its own accessors.
     */
    public long starTime;
    public int allAddressNum;
    public int selfProblemNum;
    public int selfAddressNum;
    public int planState;
    public String projectName;
    public int projectId;
    public String title;
    public long endTime;
    public long startTime;
    public int id;
    public String headmanId;
    // KEEP FIELDS END

    /**
     * 服务类型
     */
    public String serviceType;
    /**
     * The boxed local key is the argument to the company-list query, so a null key is passed to
     * that query as it stands.
     */
    public Long keyID ;


    /**
     * Fills every data field except companyList and the session. The order differs from the
     * declaration order, and several int and long arguments sit next to each other, so a swap
     * compiles silently.
     */
    public SupervisorTask(Long keyID, String serviceType, int planState, int selfProblemNum, int allAddressNum, long starTime, String serviceValue, int allProblemNum, int selfAddressNum, int id, long startTime, long endTime, String title, String projectName, int projectId, String headmanId){
        this.keyID = keyID;
        this.serviceType = serviceType;
        this.planState = planState;
        this.selfProblemNum = selfProblemNum;
        this.allAddressNum = allAddressNum;
        this.starTime = starTime;
        this.serviceValue = serviceValue;
        this.allProblemNum = allProblemNum;
        this.selfAddressNum = selfAddressNum;
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.projectName = projectName;
        this.projectId = projectId;
        this.headmanId = headmanId;
    }

    /**
     * The empty constructor leaves fields at their defaults and no session set, so the entity
     * starts detached.
     */
    public SupervisorTask() {
    }


    /**
     * As a transient field it is skipped by Java serialization, so a deserialized task comes back
     * detached until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    /**
     * Derived from daoSession in __setDaoSession; null means refresh, update and delete will
     * throw.
     */
    private transient SupervisorTaskDao myDao;

    /**
     * Equality uses only id, so two tasks with the same id but different keyID or titles are
     * equal. Two tasks both still at id 0 are also equal. getClass excludes subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupervisorTask that = (SupervisorTask) o;

        return id == that.id;

    }

    /**
     * Returning id itself stays consistent with equals; for example id 42 hashes to 42.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Setters change only memory; call update() on an attached task to write the changes through
     * the DAO.
     */
    public String getHeadmanId() {
        return headmanId;
    }

    public void setHeadmanId(String headmanId) {
        this.headmanId = headmanId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelfAddressNum() {
        return selfAddressNum;
    }

    public void setSelfAddressNum(int selfAddressNum) {
        this.selfAddressNum = selfAddressNum;
    }

    public int getAllProblemNum() {
        return allProblemNum;
    }

    public void setAllProblemNum(int allProblemNum) {
        this.allProblemNum = allProblemNum;
    }

    public String getServiceValue() {
        return serviceValue;
    }

    public void setServiceValue(String serviceValue) {
        this.serviceValue = serviceValue;
    }

    public long getStarTime() {
        return starTime;
    }

    public void setStarTime(long starTime) {
        this.starTime = starTime;
    }

    public int getAllAddressNum() {
        return allAddressNum;
    }

    public void setAllAddressNum(int allAddressNum) {
        this.allAddressNum = allAddressNum;
    }

    public int getSelfProblemNum() {
        return selfProblemNum;
    }

    public void setSelfProblemNum(int selfProblemNum) {
        this.selfProblemNum = selfProblemNum;
    }

    public int getPlanState() {
        return this.planState;
    }

    public void setPlanState(int planState) {
        this.planState = planState;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public Long getKeyID() {
        return keyID;
    }
    public void setKeyID(Long keyID) {
        this.keyID= keyID;
    }
    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // The exception surfaces a task that was never attached, or one detached by
        // __setDaoSession(null).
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

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCompanyList() {
        // Only the in-memory cache is cleared; nothing is persisted, and the next getCompanyList
        // queries again.
        companyList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DuityEntity> getCompanyList() {
        // The query runs only when no list is cached, so a list assigned directly to the public
        // field is returned without needing a session.
        if (companyList == null) {
            // Reading into a local means a concurrent __setDaoSession cannot swap the session
            // between the null check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so a slow database call does not hold the monitor
            // that resetCompanyList needs.
            List<DuityEntity> companyListNew = daoSession.getDuityEntityDao()._querySupervisorTask_CompanyList(this.keyID);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list during this query,
                // that list is kept and this result is dropped, so callers racing on the first
                // access share one instance.
                if(companyList == null) {
                    companyList = companyListNew;
                }
            }
        }
        return companyList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the task: myDao becomes null and later refresh, update and delete
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSupervisorTaskDao() : null;
    }

}
