/*
 * Shows one knowledge-base entry. Its title and summary come from the starting intent, and its
 * attached files arrive later as a JSON string passed to getKnowledgeDetailBack. initData writes
 * to the bound views and then asks the presenter for the details by id, so it must run after
 * binding. Each file becomes an underlined blue row, and clicking the row downloads and opens that
 * file through DownloadAndOpenFileUtils.
 */
package com.zh.wuye.ui.activity.safety;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.model.entity.safety.vo.AnnexListVo;
import com.zh.wuye.presenter.safety.KnowledgeBasePresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.DownloadAndOpenFileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeBaseActivity extends BaseActivity<KnowledgeBasePresenter> {

    @BindView(R.id.toolbar_title)
    TextView title_center;
    @BindView(R.id.abstract_)
    TextView abstract_Text;
    @BindView(R.id.list_view)
    LinearLayout listView;

    private Integer id;
    private String title;
    private String summary;

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        // An empty toolbar title leaves the name to the separate toolbar_title view, which
        // initData fills.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
    }

    @Override
    public void initData() {
        // getInt yields 0 when the "id" extra is absent, and that 0 is then sent to the presenter.
        id = getIntent().getExtras().getInt("id");
        title = getIntent().getExtras().getString("title");
        summary = getIntent().getExtras().getString("abstract");
        title_center.setText(title);
        abstract_Text.setText(summary);
        mPresenter.getKnowledgeDetail(id);

    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_knowledge_base;
    }

    @Override
    protected KnowledgeBasePresenter createPresenter() {
        return new KnowledgeBasePresenter(this);
    }

    public void getKnowledgeDetailBack(String knowledgeDetailJson) {
        //添加知识库列表
        listView.removeAllViews();
        // The list is emptied just before this, so a second callback replaces the rows instead of
        // appending to them. Rows are added one at a time. If element 3 of 5 lacks "filePath",
        // getString throws, rows 1 and 2 stay on screen, and only the toast reports the failure.
        try {
            JSONArray jsonArray = new JSONArray(knowledgeDetailJson);
            for (int j = 0, len = jsonArray.length(); j < len; j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                AnnexListVo annexVo = new AnnexListVo();
                annexVo.setFilename(jsonObject.getString("fileName"));
                annexVo.setFilepath(jsonObject.getString("filePath"));
                listView.addView(addKnowledgeListView(annexVo));
            }
        } catch (JSONException e) {
            Toast.makeText(this, R.string.toast_json_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one horizontal row that fills the width, with margins of 20 px on the left and 10 px
     * on the other sides. annexList is final so the click listener can read it.
     */
    private View addKnowledgeListView(final AnnexListVo annexList) {
        LinearLayout.LayoutParams linearLayoutWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutWW.setMargins(20,10,10,10);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(linearLayoutWW);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutFile = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView file_et = new TextView(this);
        file_et.setText(annexList.getFilename());
        file_et.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        file_et.setTextColor(Color.BLUE);
        file_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click creates a new DownloadAndOpenFileUtils for this file, targeting the
                // knowledge-base download folder constant, with the activity as its context.
                new DownloadAndOpenFileUtils(annexList.getFilepath(), annexList.getFilename(), SafetyConstant.download_path_knowledge_base, KnowledgeBaseActivity.this).execute();
            }
        });
        linearLayout.addView(file_et);
        return linearLayout;
    }
}
