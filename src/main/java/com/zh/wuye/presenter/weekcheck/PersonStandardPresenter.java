/*
 * Builds the staff-quality view's tree of services, objects and person standards from the local
 * PERSON_STANDARD table. The tree is scoped to the view's planId and task. The flow mirrors the
 * on-site standards presenter. Services are parsed from task.serviceName, objects are grouped by
 * object_id for each service, and person standards are matched by objectId. Unlike the on-site
 * presenter, the rows are not filtered by address or standard type. Services without objects are
 * dropped.
 */
package com.zh.wuye.presenter.weekcheck;

import android.database.Cursor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.PersonStandardDao;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheck.StuffQualityStandard;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

/**
 * @Description 人员执行标准
 */
public class PersonStandardPresenter extends BasePresenter<StuffQualityStandard> {

    public PersonStandardPresenter(StuffQualityStandard view) {
        super(view);
    }

    public ArrayList<WeekCheckService> getPersonStandardData(WeekCheckService serviceType) {
        ArrayList<WeekCheckService> weekCheckServiceList = new ArrayList<>();
        // Person standards are fetched once, for the passed service's type only. Objects of other
        // parsed services get standards only when their objectId matches one of these rows.
        ArrayList<PersonStandard> personStandards = getPersonStandard(serviceType.serviceType);
        ArrayList<WeekCheckService> weekCheckServices = getServiceFormObjStandard();
        for (WeekCheckService currentWeekCheckService : weekCheckServices) {
            currentWeekCheckService.objects = getObjectsFromPersonData(currentWeekCheckService.serviceType);
            if (currentWeekCheckService.objects.size() > 0) {
                for (WeekCheckObject weekCheckObject : currentWeekCheckService.objects) {
                    for (PersonStandard personStandard : personStandards) {
                        if (weekCheckObject.objectId.equals(personStandard.objectId)) {
                            // The list is created on the first objectId match even if every
                            // matching standardId is null. An unmatched object keeps null.
                            if (weekCheckObject.personStandards == null) {
                                weekCheckObject.personStandards = new ArrayList<>();
                            }
                            if (personStandard.standardId != null) {
                                weekCheckObject.personStandards.add(personStandard);
                            }
                        }
                    }
                }
            }

            if (currentWeekCheckService.objects.size() > 0) {
                weekCheckServiceList.add(currentWeekCheckService);
            }

        }

        return weekCheckServiceList;
    }

    public ArrayList<PersonStandard> getPersonStandard(String serviceType) {
        ArrayList<PersonStandard> personStandards = new ArrayList<>();
        // Filters on planId and service type only, so standards of every address in the plan are
        // included.
        Query<PersonStandard> query = GreenDaoManager.getInstance().getSession().getPersonStandardDao().queryBuilder()
                .where(PersonStandardDao.Properties.PlanId.eq(mView.address.planId),
                        PersonStandardDao.Properties.ServiceType.eq(serviceType)
                ).build();
        if (query != null) {
            personStandards.addAll(query.list());
        }
        return personStandards;
    }

    public ArrayList<WeekCheckService> getServiceFormObjStandard() {
        ArrayList<WeekCheckService> weekCheckServices = new ArrayList<>();
        // Each "@@"-separated entry must hold "type##name". Without "##", data[1] throws
        // ArrayIndexOutOfBoundsException. Example: "1##A@@2##B" yields types 1 and 2.
        String[] serviceTypes = mView.task.serviceName.split("@@");
        for (int i = 0; i < serviceTypes.length; i++) {
            WeekCheckService weekCheckService = new WeekCheckService();
            String[] data = serviceTypes[i].split("##");
            weekCheckService.serviceType = data[0];
            weekCheckService.serviceName = data[1];
            weekCheckServices.add(weekCheckService);
        }
        return weekCheckServices;
    }

    public ArrayList<WeekCheckObject> getObjectsFromPersonData(String serviceType) {
        ArrayList<WeekCheckObject> objects = new ArrayList<>();
        String[] params = new String[]{mView.address.planId, serviceType};
        // group by object_id returns one row per object. The object's fields come from one of its
        // rows. positionFreq is not read here.
        String sql = "select * from PERSON_STANDARD where plan_id=? and service_type=? group by object_id";
        Cursor cursor = GreenDaoManager.getInstance().getSession().getDatabase().rawQuery(sql, params);
        while (cursor.moveToNext()) {
            WeekCheckObject weekCheckObject = new WeekCheckObject();
            weekCheckObject.objectId = cursor.getString(cursor.getColumnIndex("OBJECT_ID"));
            weekCheckObject.objectLevel = cursor.getString(cursor.getColumnIndex("OBJECT_LEVEL"));
            weekCheckObject.objectName = cursor.getString(cursor.getColumnIndex("OBJECT_NAME"));
            weekCheckObject.objectPath = cursor.getString(cursor.getColumnIndex("OBJECT_PATH"));
            objects.add(weekCheckObject);
        }
        cursor.close();
        return objects;
    }
}
