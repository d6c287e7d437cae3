/*
 * Lists the questions stored in the local GreenDao database for one task and location, and opens
 * ProblemDetailActivity when a row is tapped. questionList is the same instance the adapter
 * displays: getData clears and refills it in place, then notifies the adapter. Because of this,
 * the adapter must already exist from initView when getData runs. Returning from the detail screen
 * with request code 2 reloads the list.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.QuestionDao;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheckO.CheckProblemAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.greendao.query.Query;

/*
 *  查看问题清单
 */
public class CheckProblemActivity extends BaseActivity
        implements AdapterView.OnItemClickListener{

    @BindView(R.id.problem_list)
    ListView     mProblemList;

    /**
     * Shared with CheckProblemActivity's adapter and never reassigned; only its contents change.
     */
    private ArrayList<Question> questionList=new ArrayList<>();
    private CheckProblemAdapter mCheckProblemAdapter;

    /**
     * Set by getData from the launching intent's extras and forwarded to the detail screen.
     */
    public long location_id;

    public long task_id;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_check_problem;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        mCheckProblemAdapter=new CheckProblemAdapter(this,questionList);
        mProblemList.setAdapter(mCheckProblemAdapter);
        mProblemList.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignores taps on positions beyond the loaded questions.
        if (position < questionList.size()) {
            Intent intent = new Intent(this, ProblemDetailActivity.class);
            intent.putExtra("questionKeyID", questionList.get(position).keyID);
            intent.putExtra("location_id", location_id);
            intent.putExtra("task_id", task_id);
            // Request code 2 must match the check in onActivityResult, or the list won't refresh
            // afterwards.
            startActivityForResult(intent, 2);
        }

    }

    public void getData(){

        // getExtras must be non-null; a missing key reads as 0, which would match only rows stored
        // with id 0.
        location_id = getIntent().getExtras().getLong("location_id");
        task_id = getIntent().getExtras().getLong("task_id");

        // Both conditions apply together, so only questions for this exact task and location are
        // returned.
        Query<Question> query = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder()
                .where(QuestionDao.Properties.Task_id.eq(task_id), QuestionDao.Properties.Location_info_id.eq(location_id)).build();
        questionList.clear();
        // When no rows match, the list stays empty after the clear and the adapter shows nothing.
        if(query.list()!=null && query.list().size()>0){
            questionList.addAll(query.list());
        }
       mCheckProblemAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads regardless of resultCode, so the list reflects whatever the detail screen saved.
        if (requestCode == 2) {
            getData();
        }
    }
}
