package com.zh.wuye.model.entity.weekcheck;

import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.db.gen.QuestionStandardDao;
import com.zh.wuye.db.gen.WeekCheckQuestionDao;
import java.io.Serializable;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * 检查问题 (a question recorded at an address; appId is the local key, echoed back by submitTask)
 */
public class WeekCheckQuestion implements Serializable {

    public Long appId;
    public String taskId;
    public String planId;
    public String questionId;
    public String addressId;
    public String addressName;
    public String questionDesc;
    public String serviceType;
    public String typeName;
    public String problemLevel;
    public String companyCode;
    public String imageUrl;
    public String status;
    public Long insertTimes;

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<QuestionStandard> standards;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WeekCheckQuestionDao myDao;

    public WeekCheckQuestion(Long appId, String taskId, String planId, String questionId, String addressId, String addressName, String questionDesc, String serviceType, String typeName, String problemLevel, String companyCode, String imageUrl, String status, Long insertTimes) {
        this.appId = appId;
        this.taskId = taskId;
        this.planId = planId;
        this.questionId = questionId;
        this.addressId = addressId;
        this.addressName = addressName;
        this.questionDesc = questionDesc;
        this.serviceType = serviceType;
        this.typeName = typeName;
        this.problemLevel = problemLevel;
        this.companyCode = companyCode;
        this.imageUrl = imageUrl;
        this.status = status;
        this.insertTimes = insertTimes;
    }

    public WeekCheckQuestion() {
    }

    public Long getAppId() {
        return this.appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getQuestionId() {
        return this.questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAddressId() {
        return this.addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return this.addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getQuestionDesc() {
        return this.questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getProblemLevel() {
        return this.problemLevel;
    }

    public void setProblemLevel(String problemLevel) {
        this.problemLevel = problemLevel;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getInsertTimes() {
        return this.insertTimes;
    }

    public void setInsertTimes(Long insertTimes) {
        this.insertTimes = insertTimes;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<QuestionStandard> getStandards() {
        if (standards == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionStandardDao targetDao = daoSession.getQuestionStandardDao();
            List<QuestionStandard> standardsNew = targetDao._queryWeekCheckQuestion_Standards(appId);
            synchronized (this) {
                if (standards == null) {
                    standards = standardsNew;
                }
            }
        }
        return standards;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetStandards() {
        standards = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWeekCheckQuestionDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
