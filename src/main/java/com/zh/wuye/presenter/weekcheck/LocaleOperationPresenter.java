/*
 * Builds the on-site operation view's tree of services, objects and object standards from the
 * local OBJ_STANDARD table. The tree is scoped to the view's address (planId, addressId) and task.
 * getServiceFormObjStandard turns task.serviceName into service entries. getObjects loads one
 * object per object_id for each service and standard type. getObjData attaches the matching
 * standards fetched by getObjStandard to those objects. Services with no objects are dropped from
 * the result.
 */
package com.zh.wuye.presenter.weekcheck;

import android.database.Cursor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ObjStandardDao;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.weekcheck.LocaleOperationStandard;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

/**
 * @Description 现场操作 presenter类
 */
public class LocaleOperationPresenter extends BasePresenter<LocaleOperationStandard> {

    public LocaleOperationPresenter(LocaleOperationStandard view) {
        super(view);
    }

    /**
     * 获取对象对应的执行标准
     */
    public ArrayList<WeekCheckService> getObjData(String standardType, WeekCheckService serviceType) {
        ArrayList<WeekCheckService> weekCheckServiceList = new ArrayList<>();
        // Standards are fetched once, for the passed service's type only. Objects of the other
        // parsed services match only when their objectId appears among these standards.
        ArrayList<ObjStandard> objStandards = getObjStandard(standardType, serviceType.serviceType);//获取对应的服务类型下的执行标准列表
        ArrayList<WeekCheckService> weekCheckServices = getServiceFormObjStandard();//获取对应的服务类型
        for (WeekCheckService currentWeekCheckService : weekCheckServices) {

            // Replaces any objects list already on the parsed entry. Because the entries are
            // freshly built on every call, results never carry over between calls.
            currentWeekCheckService.objects = getObjects(currentWeekCheckService.serviceType, standardType);//数据库里面根据服务类型和标准类型查询对象列表
            if (currentWeekCheckService.objects.size() > 0) {
                for (WeekCheckObject weekCheckObject : currentWeekCheckService.objects) {
                    for (ObjStandard objStandard : objStandards) {
                        if (weekCheckObject.objectId.equals(objStandard.objectId)) {
                            // The list is created on the first objectId match, even when the
                            // standardId is null. So a matched object may end with an empty list,
                            // while an unmatched object keeps null.
                            if (weekCheckObject.objStandards == null) {
                                weekCheckObject.objStandards = new ArrayList<>();
                            }
                            if (objStandard.standardId != null) {
                                weekCheckObject.objStandards.add(objStandard);
                            }
                        }
                    }
                }
            }

            if (currentWeekCheckService.objects.size() > 0) {//有数据的服务类型对应的对象列表添加到展示列表
                weekCheckServiceList.add(currentWeekCheckService);
            }


        }


        return weekCheckServiceList;
    }

    /**
     * 获取对应执行标准和服务类型执行标准列表
     */
    public ArrayList<ObjStandard> getObjStandard(String standardType, String serviceType) {
        ArrayList<ObjStandard> objStandards = new ArrayList<>();
        Query<ObjStandard> query = GreenDaoManager.getInstance().getSession().getObjStandardDao().queryBuilder()
                .where(ObjStandardDao.Properties.PlanId.eq(mView.address.planId),
                        ObjStandardDao.Properties.AddressId.eq(mView.address.addressId),
                        ObjStandardDao.Properties.StandardType.eq(standardType),
                        ObjStandardDao.Properties.ServiceType.eq(serviceType)
                ).build();
        if (query != null) {
            objStandards.addAll(query.list());
        }
        return objStandards;
    }

    /**
     * 根据服务获取服务类型列表
     */
    public ArrayList<WeekCheckService> getServiceFormObjStandard() {//1##客梯服务@@2##货梯服务@@3##保洁服务

        ArrayList<WeekCheckService> weekCheckServices = new ArrayList<>();
        // An entry without "##" leaves data with one element, so data[1] throws
        // ArrayIndexOutOfBoundsException. A null serviceName throws on split.
        String[] serviceTypes = mView.task.serviceName.split("@@");
        for (int i = 0; i < serviceTypes.length; i++) {
            WeekCheckService weekCheckService = new WeekCheckService();
            String[] data = serviceTypes[i].split("##");
            weekCheckService.serviceType = data[0];//1
            weekCheckService.serviceName = data[1];//客梯服务
            weekCheckServices.add(weekCheckService);
        }
        return weekCheckServices;
    }


    public ArrayList<WeekCheckObject> getObjects(String serviceType, String standardType) {
        ArrayList<WeekCheckObject> objects = new ArrayList<>();
        String[] params = new String[]{mView.address.planId, mView.address.addressId, serviceType, standardType};
        // group by object_id returns one row per object. The other selected columns come from one
        // of that object's rows.
        String sql = "select * from OBJ_STANDARD where plan_id=? and address_id=? and service_type=? and standard_type=? group by object_id";
        Cursor cursor = GreenDaoManager.getInstance().getSession().getDatabase().rawQuery(sql, params);
        // An empty result leaves the list empty. The caller then drops that service.
        while (cursor.moveToNext()) {
            WeekCheckObject weekCheckObject = new WeekCheckObject();
            weekCheckObject.objectId = cursor.getString(cursor.getColumnIndex("OBJECT_ID"));
            weekCheckObject.objectLevel = cursor.getString(cursor.getColumnIndex("OBJECT_LEVEL"));
            weekCheckObject.objectName = cursor.getString(cursor.getColumnIndex("OBJECT_NAME"));
            weekCheckObject.objectPath = cursor.getString(cursor.getColumnIndex("OBJECT_PATH"));
            weekCheckObject.positionFreq = cursor.getString(cursor.getColumnIndex("POSITION_FREQ"));
            objects.add(weekCheckObject);
        }
        // The cursor is closed only after the loop completes normally.
        cursor.close();
        return objects;
    }

}
