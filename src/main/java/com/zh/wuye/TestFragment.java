/*
 * Shows a ListView whose TestAdapter reports ten rows, each inflated from item_supervisor_material
 * with no data bound. list_content comes from the common_list layout through
 * TestFragment_ViewBinding, and initView sets the adapter. The data, listener and load hooks are
 * empty, and no presenter is created.
 */
package com.zh.wuye;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.base.BaseListAdapter;

public class TestFragment extends BaseFragment {
    @BindView(R.id.list_content)
    ListView list_content;
    @Override
    public int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    public void initView(View view) {
        list_content.setAdapter(new TestAdapter(getActivity()));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    private class TestAdapter extends BaseListAdapter {

        public TestAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row the list hands back for recycling and inflates only when there is
            // none; inflating with a null parent attaches nothing.
            convertView=convertView==null?View.inflate(mContext, R.layout.item_supervisor_material,null):convertView;
            return convertView;
        }

        @Override
        public int getCount() {
            // Fixed at ten rows, whatever the adapter holds.
            return 10;
        }
    }
}
