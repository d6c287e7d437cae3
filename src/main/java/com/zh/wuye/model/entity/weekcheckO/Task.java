package com.zh.wuye.model.entity.weekcheckO;

import com.zh.wuye.db.gen.CompanyODao;
import com.zh.wuye.db.gen.DaoSession;
import com.zh.wuye.db.gen.InspectTypeDao;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.TaskDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 任务实体
 */
public class Task {

	/** 服务分类名*/
	public
	String serviceClassName;
	public
	String companyId;
	public
	int businessType;
	/** 周期计划-循环类型*/
	public
	String loopType;
	/** 周期计划-执行方式*/
	public
	String executeType;
	/** 周期计划-循环次数*/
	public
	String loopCount;
	/** 服务流程ID*/
	public
	String serviceClassId;

	public String receiveId;
	/** 任务接收人-名字*/
	public String receiveName;

	/** 任务开始时间*/
	public long beginTime;
	/** 任务结束时间*/
	public long endTime;
	/** 服务包时间id */
	public
	String executeTimeId;
	/**
	 * The three relation getters below query by this value and cache what they get, so changing it
	 * later does not reload an already loaded list.
	 */
	public Long keyID;

	public void setKeyID(Long keyID) {
		this.keyID = keyID;
	}

	/**
	 * 获取 编号
	 */
	public Long getKeyID() {
		return keyID;
	}
	public String getExecuteTimeId() {
		return executeTimeId;
	}

	public void setExecuteTimeId(String executeTimeId) {
		this.executeTimeId = executeTimeId;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public String getServiceClassId() {
		return serviceClassId;
	}

	public void setServiceClassId(String serviceClassId) {
		this.serviceClassId = serviceClassId;
	}

	public String getLoopCount() {
		return loopCount;
	}

	public void setLoopCount(String loopCount) {
		this.loopCount = loopCount;
	}

	public String getExecuteType() {
		return executeType;
	}

	public void setExecuteType(String executeType) {
		this.executeType = executeType;
	}

	public String getLoopType() {
		return loopType;
	}

	public void setLoopType(String loopType) {
		this.loopType = loopType;
	}

	public String getServiceClassName() {
		return serviceClassName;
	}

	public void setServiceClassName(String serviceClassName) {
		this.serviceClassName = serviceClassName;
	}

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(String receiveId) {
		this.receiveId = receiveId;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public int getQustionsCount() {
		return qustionsCount;
	}

	public void setQustionsCount(int qustionsCount) {
		this.qustionsCount = qustionsCount;
	}

	public String getPlanExplain() {
		return planExplain;
	}

	public void setPlanExplain(String planExplain) {
		this.planExplain = planExplain;
	}

	public String planExplain;
	public String updateTime;
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String status;
	public int getAddressSum() {
		return addressSum;
	}

	public void setAddressSum(int addressSum) {
		this.addressSum = addressSum;
	}

	public int addressSum;

	public String getExcuteTime() {
		return excuteTime;
	}

	public void setExcuteTime(String excuteTime) {
		this.excuteTime = excuteTime;
	}

	public String excuteTime;
	public String getIsFixationLine() {
		return isFixationLine;
	}

	public void setIsFixationLine(String isFixationLine) {
		this.isFixationLine = isFixationLine;
	}

	public String isFixationLine;
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String projectName;
	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String planId;
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	public String createTime;


	/**
	 * Arguments are positional, and many neighbouring ones are String, so a swap compiles
	 * silently. startTime and overtime are Strings, while beginTime and endTime are longs. The
	 * relation lists and the DAO session are not set here, so the entity stays detached until
	 * __setDaoSession is called.
	 */
	public Task(Long keyID, String startTime, String overtime, String userId, long id, long endTime,
			String status, String isRandom, String companyId, int qustionsCount,
			String planExplain, String updateTime, String executeTimeId, long beginTime,
			String serviceClassId, String loopFinishCount, String isFixationLine,
			String projectName, String planId, String createTime, String isLoop,
			String excuteTime, int addressSum, String planTitle, int addressCount,
			String loopType, String executeType, String loopCount,
			String serviceClassName, String if_apply, int businessType, String receiveId,
			String receiveName) {
		this.keyID = keyID;
		this.startTime = startTime;
		this.overtime = overtime;
		this.userId = userId;
		this.id = id;
		this.endTime = endTime;
		this.status = status;
		this.isRandom = isRandom;
		this.companyId = companyId;
		this.qustionsCount = qustionsCount;
		this.planExplain = planExplain;
		this.updateTime = updateTime;
		this.executeTimeId = executeTimeId;
		this.beginTime = beginTime;
		this.serviceClassId = serviceClassId;
		this.loopFinishCount = loopFinishCount;
		this.isFixationLine = isFixationLine;
		this.projectName = projectName;
		this.planId = planId;
		this.createTime = createTime;
		this.isLoop = isLoop;
		this.excuteTime = excuteTime;
		this.addressSum = addressSum;
		this.planTitle = planTitle;
		this.addressCount = addressCount;
		this.loopType = loopType;
		this.executeType = executeType;
		this.loopCount = loopCount;
		this.serviceClassName = serviceClassName;
		this.if_apply = if_apply;
		this.businessType = businessType;
		this.receiveId = receiveId;
		this.receiveName = receiveName;
	}

	public String getLoopFinishCount() {
		return loopFinishCount;
	}

	/**
	 * Leaves the entity detached. The relation getters and delete, refresh and update throw until
	 * __setDaoSession is called.
	 */
	public Task() {
	}

	public String getIsLoop() {
		return isLoop;
	}

	public void setIsLoop(String isLoop) {
		this.isLoop = isLoop;
	}

	public String isLoop;

	public String getPlanTitle() {
		return planTitle;
	}

	public void setPlanTitle(String planTitle) {
		this.planTitle = planTitle;
	}

	public String planTitle;

	public int getAddressCount() {
		return addressCount;
	}

	public void setAddressCount(int addressCount) {
		this.addressCount = addressCount;
	}

	public int addressCount;

	public void setLoopFinishCount(String loopFinishCount) {
		this.loopFinishCount = loopFinishCount;
	}

	public String loopFinishCount;

	public String startTime;

	public String overtime;

	public String userId;

	public long id;

	public String getIf_apply() {
		return if_apply;
	}

	public void setIf_apply(String if_apply) {
		this.if_apply = if_apply;
	}

	public String if_apply;

	public String isRandom;

	public String getIsRandom() {
		return isRandom;
	}

	public void setIsRandom(String isRandom) {
		this.isRandom = isRandom;
	}

	public int qustionsCount;

	/**
	 * 获取 开始时间
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * 设置 开始时间
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 获取 结束时间
	 */
	public String getOvertime() {
		return overtime;
	}

	/**
	 * 设置 结束时间
	 */
	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}



	/**
	 * 获取 用户id
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 设置 用户id
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}


	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient TaskDao myDao;

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<InspectType> inspectTypes;

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<LocationInfo> locationVos;

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<CompanyO> companyList;

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<LocationInfo> getLocationVos() {
		// A non-null list is returned as is, including one assigned directly to the public field.
		// No query runs until the matching reset clears it.
		if (locationVos == null) {
			// Reads the session once, so the null check and the use below see the same value even
			// if __setDaoSession runs meanwhile.
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			LocationInfoDao targetDao = daoSession.getLocationInfoDao();
			// The query runs outside the lock, so two threads may both query. Only the first
			// result stored is kept.
			List<LocationInfo> locationVosNew = targetDao._queryTask_LocationVos(keyID);
			synchronized (this) {
				// Checked again under the lock so that a list stored by another thread is not
				// overwritten.
				if (locationVos == null) {
					locationVos = locationVosNew;
				}
			}
		}
		// Changes to the related rows made elsewhere are not seen here until resetLocationVos is
		// called.
		return locationVos;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetLocationVos() {
		// The next getLocationVos call queries again by keyID.
		locationVos = null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<InspectType> getInspectTypes() {
		// Same lazy pattern as getLocationVos: the list is queried by keyID once and kept until
		// resetInspectTypes.
		if (inspectTypes == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			InspectTypeDao targetDao = daoSession.getInspectTypeDao();
			List<InspectType> inspectTypesNew = targetDao._queryTask_InspectTypes(keyID);
			synchronized (this) {
				if (inspectTypes == null) {
					inspectTypes = inspectTypesNew;
				}
			}
		}
		return inspectTypes;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetInspectTypes() {
		inspectTypes = null;
	}

	/**
	 * To-many relationship, resolved on first access (and after reset).
	 * Changes to to-many relations are not persisted, make changes to the target entity.
	 */
	public List<CompanyO> getCompanyList() {
		// Same lazy pattern: the list is queried by keyID once and kept until resetCompanyList.
		if (companyList == null) {
			final DaoSession daoSession = this.daoSession;
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			CompanyODao targetDao = daoSession.getCompanyODao();
			List<CompanyO> companyListNew = targetDao._queryTask_CompanyList(keyID);
			synchronized (this) {
				if (companyList == null) {
					companyList = companyListNew;
				}
			}
		}
		return companyList;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetCompanyList() {
		companyList = null;
	}

	/**
	 * called by internal mechanisms, do not call yourself.
	 */
	public void __setDaoSession(DaoSession daoSession) {
		// Passing null detaches the entity. Relations not yet loaded then throw on first get,
		// while already loaded lists stay readable.
		this.daoSession = daoSession;
		// A null myDao makes delete, refresh and update throw.
		myDao = daoSession != null ? daoSession.getTaskDao() : null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// Only myDao is checked here, so these three calls work whenever a session has been set,
		// whether or not any relation was loaded.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}
}
