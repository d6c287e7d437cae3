/*
 * Loads what the current-location inspection screen shows from the local greenDAO database, and
 * marks that location and its task as started. getDataFromDB runs getData inside an Rx observable,
 * with a loading view shown until it finishes, and then calls the activity's getDataBack. getData
 * reads task_id and location_id from the activity's intent. It fills the activity's public fields
 * and lists directly, so those lists must already exist before a load runs, and then writes the
 * changed location and task back. applyAudit separately submits a map through the API service and
 * only logs the reply.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.InspectTypeDao;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.ObjectEntityDao;
import com.zh.wuye.db.gen.QuestionDao;
import com.zh.wuye.db.gen.ServiceActionDao;
import com.zh.wuye.db.gen.ServiceStaffDao;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.InspectType;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.ObjectEntity;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.CurrentAddressStandardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

import rx.Observable;
import rx.Subscriber;

public class CurrentAddressPresenter extends BasePresenter<CurrentAddressStandardActivity> {


    public CurrentAddressPresenter(CurrentAddressStandardActivity currentAddressStandardActivity) {
        super(currentAddressStandardActivity);
    }
    /**
     * Shows the loading view, then hands addSubscription an Observable that runs getData. The
     * observable emits no items, so only onCompleted or onError is reached and onNext is left
     * empty.
     */
    public void getDataFromDB() {

        mView.showLoading();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // All database reads and both updates finish here before completion is signalled,
                // so getDataBack in onCompleted sees the lists already filled.
                getData();

                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {
                mView.dismissLoading();
                // Loading is dismissed first, then the activity is told its fields and lists are
                // ready.
                mView.getDataBack();
            }

            @Override
            public void onError(Throwable e) {
                // The error path also dismisses loading, then shows a short toast saying the data
                // failed to load.
                mView.dismissLoading();
                Toast.makeText(mView, "数据加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {


            }
        });

    }


    /**
     * Fills the activity for one task and location pair. Only serviceActionTypeList and
     * staffTypeList are cleared first; questionList, serviceTypes, sopList, resultStandardList and
     * processStandardList receive appended rows.
     */
    public void getData(){
        mView.serviceActionTypeList.clear();
        mView.staffTypeList.clear();
        //        修改起始情况（获取传递过来的显示内容）
        long loc_id = mView.getIntent().getExtras().getLong("location_id");
        // Both ids come from the intent extras; Bundle.getLong returns 0 when a key is absent.
        long task_id = mView.getIntent().getExtras().getLong("task_id");
        // The task is matched by id and the current user id. When no row matches, mView.task keeps
        // whatever it already held.
        Query<Task> task = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder()
                .where(TaskDao.Properties.Id.eq(task_id),
                        TaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();
        // Each list() call on a greenDAO Query runs the query again, so the size check and the get
        // are separate reads.
        if (task.list() != null && task.list().size() > 0) {
            mView.task = task.list().get(0);
        }
        // The location must match the task id as well, so a location id belonging to another task
        // finds no row.
        Query<LocationInfo> locationInfos = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(LocationInfoDao.Properties.Task_id.eq(task_id),
                        LocationInfoDao.Properties.Id.eq(loc_id),
                        LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();
        if (locationInfos.list() != null && locationInfos.list().size() > 0) {
            mView.mLocationInfo=locationInfos.list().get(0);
        }
        /*
            * 获取问题列表
            * */
        Query<Question> questions = GreenDaoManager.getInstance()
                .getSession().getQuestionDao()
                .queryBuilder()
                .where(QuestionDao.Properties.Task_id.eq(task_id), QuestionDao.Properties.Location_info_id.eq(loc_id)).build();
        // Questions are filtered by task and location only, with no user id condition.
        if (questions.list() != null && questions.list().size() > 0) {
            mView.questionList.addAll(questions.list());
        }
        /*
            * 获取巡检类型
            * */
        Query<InspectType> inspectTypes = GreenDaoManager.getInstance()
                .getSession()
                .getInspectTypeDao()
                .queryBuilder()
                .where(InspectTypeDao.Properties.Task_id.eq(task_id),
                        InspectTypeDao.Properties.AddressId.eq(loc_id))
                .build();
        // The local list drives the loop below; the same rows are also appended to serviceTypes
        // for the view.
        ArrayList<InspectType> inspectTypeList = new ArrayList<>();
        if(inspectTypes.list()!=null&&inspectTypes.list().size()>0) {
            inspectTypeList.addAll(inspectTypes.list());
            mView.serviceTypes.addAll(inspectTypes.list());
        }
        // For each inspection type, four buckets collect object entities: staff requirements, SOP
        // (StandardType 2), result quality (3) and process quality (4).
        for (InspectType type : inspectTypeList) {
            List<ObjectEntity> data = new ArrayList<>();
            List<ObjectEntity> sop_data=new ArrayList<>();
            List<ObjectEntity> result_data=new ArrayList<>();
            List<ObjectEntity> process_data=new ArrayList<>();
            // This query depends only on task, location and user, not on the type. Each type
            // therefore walks the same objects, and the type enters only through serviceClassCode
            // in the child queries below.
            Query<ObjectEntity> objectEntities = GreenDaoManager.getInstance()
                    .getSession()
                    .getObjectEntityDao()
                    .queryBuilder()
                    .where(ObjectEntityDao.Properties.Task_id.eq(task_id),
                            ObjectEntityDao.Properties.Location_info_id.eq(loc_id),
                            ObjectEntityDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                    .build();
            if (objectEntities.list()!=null&&objectEntities.list().size()>0) {
                for (ObjectEntity o : objectEntities.list()) {
                    /*
                    * SOP

                    * */
                    Query<ServiceAction> serviceActions=GreenDaoManager.getInstance()
                            .getSession()
                            .getServiceActionDao()
                            .queryBuilder()
                            .where(ServiceActionDao.Properties.Task_id.eq(task_id),
                                    ServiceActionDao.Properties.Location_info_id.eq(loc_id),
                                    ServiceActionDao.Properties.Object_entity_id.eq(o.id),
                                    ServiceActionDao.Properties.ServiceCode.eq(type.serviceClassCode),
                                    ServiceActionDao.Properties.UserId.eq(PreferenceManager.getUserId()),
                                    ServiceActionDao.Properties.StandardType.eq(2))
                            .build();
                    // An object joins the SOP bucket only when it has at least one matching action
                    // row, so objects without such rows are left out of that group.
                    if(serviceActions.list()!=null&&serviceActions.list().size()>0){

                        // Example: object 7 with rows of StandardType 2 and 3 yields two distinct
                        // copies, one holding the type-2 actions and one holding the type-3
                        // actions. Assigning serviceScores on o itself would let the later list
                        // replace the earlier one.
                        ObjectEntity entity = copyOf(o);
                        entity.serviceScores=serviceActions.list();
                        sop_data.add(entity);
                    }
                    /*
                    * 检测结果质量
                    * */
                    Query<ServiceAction> serviceActions1=GreenDaoManager.getInstance()
                            .getSession()
                            .getServiceActionDao()
                            .queryBuilder()
                            .where(ServiceActionDao.Properties.Task_id.eq(task_id),
                                    ServiceActionDao.Properties.Location_info_id.eq(loc_id),
                                    ServiceActionDao.Properties.Object_entity_id.eq(o.id),
                                    ServiceActionDao.Properties.ServiceCode.eq(type.serviceClassCode),
                                    ServiceActionDao.Properties.UserId.eq(PreferenceManager.getUserId()),
                                    ServiceActionDao.Properties.StandardType.eq(3))
                            .build();
                    // Rows of StandardType 3 are collected here and end up in resultStandardList.
                    if(serviceActions1.list()!=null&&serviceActions1.list().size()>0){

                        ObjectEntity entity = copyOf(o);
                        entity.serviceScores=serviceActions1.list();
                        result_data.add(entity);
                    }
                    /*
                    * 检测过程质量
                    * */
                    Query<ServiceAction> serviceActions2=GreenDaoManager.getInstance()
                            .getSession()
                            .getServiceActionDao()
                            .queryBuilder()
                            .where(ServiceActionDao.Properties.Task_id.eq(task_id),
                                    ServiceActionDao.Properties.Location_info_id.eq(loc_id),
                                    ServiceActionDao.Properties.Object_entity_id.eq(o.id),
                                    ServiceActionDao.Properties.ServiceCode.eq(type.serviceClassCode),
                                    ServiceActionDao.Properties.UserId.eq(PreferenceManager.getUserId()),
                                    ServiceActionDao.Properties.StandardType.eq(4))
                            .build();
                    // Rows of StandardType 4 are collected here and end up in processStandardList.
                    if(serviceActions2.list()!=null&&serviceActions2.list().size()>0){

                        ObjectEntity entity = copyOf(o);
                        entity.serviceScores=serviceActions2.list();
                        process_data.add(entity);
                    }
                  /*
                    * 执勤要求
                    * */
                    Query<ServiceStaff> serviceStaffs = GreenDaoManager.getInstance()
                            .getSession()
                            .getServiceStaffDao()
                            .queryBuilder()
                            .where(ServiceStaffDao.Properties.Task_id.eq(task_id),
                                    ServiceStaffDao.Properties.Location_info_id.eq(loc_id),
                                    ServiceStaffDao.Properties.Object_entity_id.eq(o.id),
                                    ServiceStaffDao.Properties.ServiceCode.eq(type.serviceClassCode),
                                    ServiceStaffDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                            .build();
                    // Staff rows have no StandardType filter. Any staff row for this object and
                    // service code puts the object in the staff bucket.
                    if(serviceStaffs.list()!=null&&serviceStaffs.list().size()>0){
                        // A copy is stored, as above, so each type keeps its own serviceStaffs.
                        ObjectEntity entity = copyOf(o);
                        entity.serviceStaffs=serviceStaffs.list();
                        data.add(entity);
                    }

                }
                /*
                * 执勤要求
                * */
                if (data.size() > 0) {
                    // Each non-empty bucket becomes one map holding the type's name, code and
                    // object list under obj_list. Example: a type where two objects have SOP rows
                    // and none have staff rows adds one map to sopList and nothing to
                    // staffTypeList.
                    Map map = new HashMap();
                    map.put("serviceClassName", type.serviceClassName);
                    map.put("serviceClassCode", type.serviceClassCode);
                    map.put("obj_list", data);
                    mView.staffTypeList.add(map);
                }
                /*
                * SOP
                * */
                if (sop_data.size()>0){
                    Map map = new HashMap();
                    map.put("serviceClassName", type.serviceClassName);
                    map.put("serviceClassCode", type.serviceClassCode);
                    map.put("obj_list", sop_data);
                    mView.sopList.add(map);
                }
                // Empty buckets add no map, so a type can appear in some of the four lists and be
                // absent from others.
                if (result_data.size()>0){
                    Map map = new HashMap();
                    map.put("serviceClassName", type.serviceClassName);
                    map.put("serviceClassCode", type.serviceClassCode);
                    map.put("obj_list", result_data);
                    mView.resultStandardList.add(map);
                }
                if (process_data.size()>0){
                    Map map = new HashMap();
                    map.put("serviceClassName", type.serviceClassName);
                    map.put("serviceClassCode", type.serviceClassCode);
                    map.put("obj_list", process_data);
                    mView.processStandardList.add(map);
                }

            }
        }
        /*以上拿到了点信息和问题信息 目前进入点任务状态  1待检测*/
        if(mView.mLocationInfo.status!=1&&mView.mLocationInfo.status!=2&&mView.mLocationInfo.status!=3) {
            // Any status other than 1, 2 or 3 counts as not yet started. It becomes 1, waiting to
            // be checked, and the task's addressCount grows by one. Example: status 0 with
            // addressCount 4 becomes status 1 with count 5, while status 2 stays 2 and the count
            // is unchanged, so reopening a location does not count it twice.
            mView.mLocationInfo.status=1;
            mView.task.addressCount+=1;
        }
//        给点的开始时间赋值
        if ( mView.mLocationInfo.beginTimes==0){
            // beginTimes is set only while it is still 0, so the first opening time survives later
            // visits.
            mView.mLocationInfo.beginTimes=System.currentTimeMillis();
        }
//        任务执行状态
        if (mView.task.executeType==null||mView.task.executeType.equals("6")||mView.task.executeType.equals("5")) {
            // The null test comes first, so equals is never called on null. Null, "5" and "6" all
            // become "1"; any other value is kept.
            mView.task.executeType="1";
        }
//        给任务开始开始时间赋值
        if (mView.task.startTime==null){
            // startTime is stored as a string of epoch milliseconds and, like beginTimes, is set
            // only once.
            mView.task.startTime=System.currentTimeMillis()+"";
        }
        // Both records are written back after the in-memory changes above, the location before the
        // task.
        GreenDaoManager
                .getInstance()
                .getSession()
                .getLocationInfoDao()
                .update(mView.mLocationInfo);

        GreenDaoManager
                .getInstance()
                .getSession()
                .getTaskDao()
                .update(mView.task);
    }

    /**
     * Shows loading, submits the given map through mApiService.submitTask, and dismisses loading
     * in onNext or onError.
     */
    public void applyAudit(HashMap hashMap){
        mView.showLoading();
        addSubscription(mApiService.submitTask(hashMap), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                // onCompleted only logs.
                Log.i("CurrentAddressPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Toast.makeText(mView, "提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(JsonObject submitTaskNew) {
                 mView.dismissLoading();
                // The reply is only logged; nothing in the view is updated from it.
                Log.i("CurrentAddressPresenter", "---------" + submitTaskNew.toString());

            }
        });
    }

    /** A copy of o's stored fields, so each standard list can hold its own child rows. */
    private static ObjectEntity copyOf(ObjectEntity o) {
        // Only the stored columns listed here go to the constructor. serviceScores and
        // serviceStaffs are not carried over, so the caller sets whichever one it needs on the
        // copy.
        return new ObjectEntity(o.keyID, o.id, o.location_info_id, o.task_id, o.userId, o.objectCode,
                o.objectName, o.kcppai, o.formatModel, o.oneClassify, o.twoClassify, o.objectStatus,
                o.head, o.addressId, o.userYear, o.remark);
    }
}
