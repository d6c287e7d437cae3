/*
 * Shows the inspection standards for one location of a task and lets the user log a problem or
 * close out the location. initView builds the toolbar, a header view and the expandable list.
 * initData asks CurrentAddressPresenter to load from the database. getDataBack expects task,
 * mLocationInfo and the standard lists to be filled already; it fills the header and shows the
 * first tab. Header tabs copy one of four standard lists into serviceTypeList, the list given to
 * the adapter. add_question filters the lists by a chosen service class and opens
 * NonComplianceTastActivity, while complete writes location and task status through GreenDao and
 * finishes.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.model.entity.weekcheckO.InspectType;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.presenter.weekcheckO.CurrentAddressPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.CurrentAddressStandardContainerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.SelectionDialog;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

/**
 * 位置信息的标准列表。
 */
public class CurrentAddressStandardActivity extends BaseActivity<CurrentAddressPresenter> {

	@BindView(R.id.container)
	ExpandableListView container;
	@BindView(R.id.toolbar_main)
	Toolbar mToolbar;

	@BindView(R.id.toolbar_title)
	TextView toolbar_title;
	@BindView(R.id.add_question)
	Button add_question;

	/*顶部*/
	private ViewPagerIndicator mLocalCheckIndicator;
	private ImageView address_tag;
	private TextView task_name;
	private TextView task_address;
	private TextView tv_address_status, tv_check_time, task_start_time, task_end_time, question_count;
	private TextView address_level;
	private ImageView iv_business_type;
	private ImageView get_status;
	private LinearLayout ll_pro_num;
	/*数据*/
	public CurrentAddressStandardContainerAdapter mCurrentAddressStandardContainerAdapter;
	public Task task;
	public LocationInfo mLocationInfo;
	public ArrayList<Question> questionList = new ArrayList<>();

	/**
	 * Raw lists whose elements are read as Maps with a "serviceClassCode" key, which add_question
	 * filters on; serviceTypeList is the displayed list and is refilled from one of the others on
	 * each tab switch.
	 */
	public ArrayList serviceTypeList = new ArrayList();
	public ArrayList staffTypeList = new ArrayList<>();
	public ArrayList serviceActionTypeList = new ArrayList();
	public ArrayList sopList = new ArrayList();
	public ArrayList resultStandardList = new ArrayList<>();
	public ArrayList processStandardList = new ArrayList<>();
	/**
	 * Service classes offered in the add_question picker; dialog index i maps straight to
	 * serviceTypes.get(i).
	 */
	public ArrayList<InspectType> serviceTypes = new ArrayList<>();


	/**
	 * Location label built in getDataBack, shown in the header and toolbar, and passed on as
	 * location_name.
	 */
	public String address = "";
	/**
	 * Order fixes the tab positions handled in initHeader: 0 result standards, 1 process
	 * standards, 2 staff list, 3 SOP list.
	 */
	private List<String> titles = Arrays.asList("结果标准", "过程标准", "人员标准", "SOP");

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_current_address_standard_o;
	}

	@Override
	public void initView() {
		/*初始化toolbar*/
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);  //替换actionBar，
		mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

		// addHeader reassigns this from the header view, so the header's question_count is the one
		// getDataBack writes.
		question_count = (TextView) findViewById(R.id.question_count);

		// The header must be inflated here, before initHeader and getDataBack touch its views.
		addHeader();
		/*添加数据*/
		mCurrentAddressStandardContainerAdapter = new CurrentAddressStandardContainerAdapter(serviceTypeList, this);

		container.setAdapter(mCurrentAddressStandardContainerAdapter);

		/*初始化顶部列表*/
		initHeader();
	}

	private void addHeader() {
		View headerView = View.inflate(this, R.layout.header_current_address_standard_o, null);

		mLocalCheckIndicator = (ViewPagerIndicator) headerView.findViewById(R.id.vpi_current_address);

		address_tag = (ImageView) headerView.findViewById(R.id.address_tag);
		task_name = (TextView) headerView.findViewById(R.id.task_name);
		task_address = (TextView) headerView.findViewById(R.id.task_address);
		tv_address_status = (TextView) headerView.findViewById(R.id.tv_address_status);
		tv_check_time = (TextView) headerView.findViewById(R.id.tv_check_time);

		task_start_time = (TextView) headerView.findViewById(R.id.task_start_time);
		task_end_time = (TextView) headerView.findViewById(R.id.task_end_time);

		question_count = (TextView) headerView.findViewById(R.id.question_count);
		address_level = (TextView) headerView.findViewById(R.id.address_level);
		iv_business_type = (ImageView) headerView.findViewById(R.id.iv_business_type);
		get_status = (ImageView) headerView.findViewById(R.id.get_status);
		ll_pro_num = (LinearLayout) headerView.findViewById(R.id.ll_pro_num);

		// Added as a list header, so it scrolls together with the standards rather than staying
		// fixed.
		container.addHeaderView(headerView);
	}

	private void initHeader() {
		mLocalCheckIndicator.setItemTitles(titles);
		mLocalCheckIndicator.setSwitchListener(new ViewPagerIndicator.ClickListener() {
			@Override
			public boolean onClick(int position, boolean isTurning, int oldPos) {
				// Switching happens only when isTurning is false; the handler returns true in
				// every case.
				if (!isTurning) {
					if (position == 0) {
						serviceTypeList.clear();
						serviceTypeList.addAll(resultStandardList);
						// The type is set before notifying so rows are built for the new list; the
						// staff tab (position 2) uses 3, the other tabs 1.
						mCurrentAddressStandardContainerAdapter.setType(1);
						mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();

						// Opens the first group so the tab shows its first category expanded;
						// skipped when the list is empty and there is no group 0.
						if (serviceTypeList.size() > 0) {
							container.expandGroup(0);
						}
					} else if (position == 1) {
						serviceTypeList.clear();
						serviceTypeList.addAll(processStandardList);
						mCurrentAddressStandardContainerAdapter.setType(1);
						mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
						if (serviceTypeList.size() > 0) {
							container.expandGroup(0);
						}

					} else if (position == 2) {
						serviceTypeList.clear();
						serviceTypeList.addAll(staffTypeList);
						mCurrentAddressStandardContainerAdapter.setType(3);
						mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
						if (serviceTypeList.size() > 0) {
							container.expandGroup(0);
						}
					} else {
						serviceTypeList.clear();
						serviceTypeList.addAll(sopList);
						mCurrentAddressStandardContainerAdapter.setType(1);
						mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
						if (serviceTypeList.size() > 0) {
							container.expandGroup(0);
						}
					}
				}
				return true;
			}
		});
	}


	@Override
	public void initData() {
		//从数据库读取数据
		mPresenter.getDataFromDB();

	}

	@Override
	public void initListener() {
	}

	@Override
	protected CurrentAddressPresenter createPresenter() {
		return new CurrentAddressPresenter(this);
	}

	@OnClick(R.id.add_question)
	public void add_question(View v) {
		// One entry per service class, in serviceTypes order, so the index chosen in the dialog
		// indexes serviceTypes directly.
		String[] sItems = new String[serviceTypes.size()];

		for (int i = 0; i < serviceTypes.size(); i++) {
			sItems[i] = serviceTypes.get(i).serviceClassName;
		}
		SelectionDialog sd = new SelectionDialog(this, sItems, "发生问题的服务类别");
		sd.showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {

			@Override
			public void OnSure(int selectIndex, String items) {
				// Each of the five lists is cut to entries whose "serviceClassCode" equals the
				// chosen class's code; every entry must be a Map with a non-null value there,
				// since equals is called on it. Example: code "C1" and result standards coded C1,
				// C2, C1 leave the first and third in resultStandardList_sub.
				ArrayList staffTypeList_sub = new ArrayList();
				for (int i = 0; i < staffTypeList.size(); i++) {
					if (((Map) staffTypeList.get(i)).get("serviceClassCode").equals
							(serviceTypes.get(selectIndex).serviceClassCode)) {
						staffTypeList_sub.add(staffTypeList.get(i));
					}
				}
				ArrayList serviceActionTypeList_sub = new ArrayList();
				for (int i = 0; i < serviceActionTypeList.size(); i++) {
					if (((Map) serviceActionTypeList.get(i)).get("serviceClassCode").equals
							(serviceTypes.get(selectIndex).serviceClassCode)) {
						serviceActionTypeList_sub.add(serviceActionTypeList.get(i));
					}
				}
				ArrayList sopList_sub = new ArrayList();
				for (int i = 0; i < sopList.size(); i++) {
					if (((Map) sopList.get(i)).get("serviceClassCode").equals(serviceTypes.get(selectIndex).serviceClassCode)) {
						sopList_sub.add(sopList.get(i));
					}
				}
				ArrayList resultStandardList_sub = new ArrayList();
				for (int i = 0; i < resultStandardList.size(); i++) {
					if (((Map) resultStandardList.get(i)).get("serviceClassCode").equals(serviceTypes.get(selectIndex).serviceClassCode)) {
						resultStandardList_sub.add(resultStandardList.get(i));
					}
				}

				ArrayList processStandardList_sub = new ArrayList();
				for (int i = 0; i < processStandardList.size(); i++) {
					if (((Map) processStandardList.get(i)).get("serviceClassCode").equals(serviceTypes.get(selectIndex)
							.serviceClassCode)) {
						processStandardList_sub.add(processStandardList.get(i));
					}
				}


				// The filtered lists travel as JSON strings, together with the chosen InspectType,
				// the location and task ids and the address label.
				Intent intent = new Intent(CurrentAddressStandardActivity.this, NonComplianceTastActivity.class);
				intent.putExtra("service_type", serviceTypes.get(selectIndex));
				intent.putExtra("location_id", mLocationInfo.id);
				intent.putExtra("task_id",task.id);
				intent.putExtra("jsonStaffTypeList", GJsonUtils.objectToJson(staffTypeList_sub));
				intent.putExtra("jsonServiceActionTypeList", GJsonUtils.objectToJson(serviceActionTypeList_sub));
				intent.putExtra("jsonSopList", GJsonUtils.objectToJson(sopList_sub));
				intent.putExtra("jsonResultStandardList", GJsonUtils.objectToJson(resultStandardList_sub));
				intent.putExtra("jsonProcessStandardList", GJsonUtils.objectToJson(processStandardList_sub));
				intent.putExtra("location_name", address);
				startActivity(intent);
			}
		});
	}

	@OnClick(R.id.complete)
	public void complete(View v) {
		// A location with at least one recorded question ends in status 3, otherwise 2;
		// getDataBack shows both as completed.
		if (mLocationInfo.questionsCont > 0) {
			mLocationInfo.status = 3;
		} else {
			mLocationInfo.status = 2;
		}
		// The task gets an overtime stamp (current millis as a string) only when checkComplete
		// finds no location of this task and user left in status 0 or 1; this check runs before
		// the location update below is written.
		if (checkComplete()) {
			task.overtime = System.currentTimeMillis() + "";
		}
		// endTimes and ifSend are set on every completion, whether or not the whole task is
		// finished.
		mLocationInfo.endTimes = System.currentTimeMillis();
		mLocationInfo.ifSend = "0";
		GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(mLocationInfo);
		GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
		finish();
	}

	/**
	 * Reads every location of this task for the current user; an empty result counts as not
	 * complete, and any location in status 0 or 1 makes it false. Each q.list() call runs the
	 * query again.
	 */
	public boolean checkComplete() {
		Query<LocationInfo> q = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
				.where(LocationInfoDao.Properties.Task_id.eq(task.id),
						LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();

		if (q.list() == null || q.list().size() <= 0) {
			return false;
		}
		for (LocationInfo lo : q.list()) {
			if (lo.status == 0 || lo.status == 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Any return from a started screen reloads data from the database, whatever the request or
	 * result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mPresenter.getDataFromDB();
		initListener();
	}

	/*返回数据库查询的数据*/
	public void getDataBack() {

		/*添加数据*/
		serviceTypeList.clear();
		// Always resets the list to the first tab's data, the result standards with type 1.
		serviceTypeList.addAll(resultStandardList);
		mCurrentAddressStandardContainerAdapter.setType(1);
		mCurrentAddressStandardContainerAdapter.notifyDataSetChanged();
		if (serviceTypeList.size() > 0) {
			container.expandGroup(0);
		}
		task_name.setText(task.planTitle);

		// Joins the non-empty build, region and address names with "-": build "A", empty region
		// and address "3F" give "A-3F"; all empty leaves "".
		address = "";
		if (!TextUtils.isEmpty(mLocationInfo.buildName))
			address = mLocationInfo.buildName;
		if (!TextUtils.isEmpty(mLocationInfo.regionName)) {
			if (address.length() > 0)
				address += "-" + mLocationInfo.regionName;
			else
				address = mLocationInfo.regionName;
		}
		if (!TextUtils.isEmpty(mLocationInfo.addressName)) {
			if (address.length() > 0)
				address += "-" + mLocationInfo.addressName;
			else
				address = mLocationInfo.addressName;
		}


		/*设置任务条*/
		task_address.setText(address);
		toolbar_title.setText(address);

		// Status text is set only for 1, 2 and 3; other values leave it untouched. The icon chosen
		// here can be replaced by the steps below.
		if (mLocationInfo.status == 1) {
			address_tag.setBackgroundResource(R.drawable.icon_blue);
			tv_address_status.setText("抽查位置状态：执行中");
		} else if (mLocationInfo.status == 2) {
			address_tag.setBackgroundResource(R.drawable.icon_wancheng);
			tv_address_status.setText("抽查位置状态：已完成");
		} else if (mLocationInfo.status == 3) {
			address_tag.setBackgroundResource(R.drawable.icon_wancheng);
			tv_address_status.setText("抽查位置状态：已完成");
		}
		question_count.setText(String.valueOf(questionList.size()));
		tv_check_time.setText("抽查时间：" + TimeUtils.getY_M_D_H_M_String(mLocationInfo.beginTimes));
		task_start_time.setText("开始：" + TimeUtils.getM_D_H_M_String(task.beginTime));
		task_end_time.setText("结束：" + TimeUtils.getM_D_H_M_String(task.endTime));

		address_tag.setVisibility(View.VISIBLE);
		// executeType overrides the status icon: "1", "2" and "3" each pick an icon and any other
		// value hides it; task.executeType must not be null.
		if (task.executeType.equals("1")) {
			address_tag.setBackgroundResource(R.drawable.icon_blue);
		} else if (task.executeType.equals("2")) {
			address_tag.setBackgroundResource(R.drawable.icon_chaoshi);
		} else if (task.executeType.equals("3")) {
			address_tag.setBackgroundResource(R.drawable.icon_wancheng);
		} else {
			address_tag.setVisibility(View.GONE);
		}
		// businessType 3 also hides the add-problem button and the problem count row; values
		// outside 1 to 3 hide the type icon.
		if (task.businessType == 1) {
			iv_business_type.setImageResource(R.drawable.icon_l_choucha);
		} else if (task.businessType == 2) {
			iv_business_type.setImageResource(R.drawable.icon_l_zicha);
		} else if (task.businessType == 3) {
			iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
			add_question.setVisibility(View.GONE);
			ll_pro_num.setVisibility(View.GONE);
		} else {
			iv_business_type.setVisibility(View.GONE);
		}
		// When the end time has passed and executeType is not "3", get_status is shown and
		// if_apply ("1", "2", "3", or anything else, empty included) picks its image and a last
		// override of address_tag.
		if (task.endTime < System.currentTimeMillis() && !(task.executeType.equals("3"))) {
			get_status.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("1")) {
				address_tag.setBackgroundResource(R.drawable.icon_weiwan);
				get_status.setImageResource(R.drawable.icon_tijiao);
			} else if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("2")) {
				address_tag.setBackgroundResource(R.drawable.icon_wancheng);
				get_status.setImageResource(R.drawable.icon_shenpi);
			} else if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("3")) {
				address_tag.setBackgroundResource(R.drawable.icon_weiwan);
				get_status.setImageResource(R.drawable.icon_butongguo);
			} else {
				address_tag.setBackgroundResource(R.drawable.icon_weiwan);
				get_status.setImageResource(R.drawable.icon_chaoshi_new);
			}
		} else {
			get_status.setVisibility(View.GONE);
		}
		// Always the same fixed text, whatever data was loaded.
		address_level.setText("重点");

	}
}
