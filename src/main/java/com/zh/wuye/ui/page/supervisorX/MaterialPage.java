/*
 * Shows a paged list of material items (image, audio or video) for the plan id taken from the host
 * activity's intent, combining rows cached in the local greenDAO Material table with pages fetched
 * through the presenter. With no wireless connection only the local rows are shown; otherwise a
 * refresh requests page 1 and puts the local rows ahead of the server rows. A pull from the bottom
 * asks for the next page while curPage is below pageCount. Uploading a local item sends its files
 * through AliyunImageUtils, saves the returned URLs through the presenter, then deletes the local
 * row and refreshes. The public methods ending in Return take the responses, and toSendItem and
 * deletePosition carry state from each request to its response.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.MaterialDao;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.supervisorX.MaterialPresenter;
import com.zh.wuye.ui.activity.supervisorX.OnChildRefreshed;
import com.zh.wuye.ui.activity.supervisorX.VideoPlayActivity;
import com.zh.wuye.ui.adapter.supervisorX.CommonMaterialRecylceAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.PhotoViewPagerActivity;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayout;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * @Description: 资料页
 */

public class MaterialPage extends BaseFragment<MaterialPresenter>
        implements SwipyRefreshLayout.OnRefreshListener, CommonMaterialRecylceAdapter.OnBtnClickListener {

    @BindView(R.id.list_content)
    RecyclerView list_content;
    @BindView(R.id.swipeRefresh)
    SwipyRefreshLayout swipeRefresh;

    /**
     * Created in initView over dataList itself, so every change to dataList must be followed by a
     * notify call on this adapter.
     */
    public CommonMaterialRecylceAdapter mCommonMaterialRecylceAdapter; //资料适配器
    /**
     * After a refresh this holds the local cached rows first, then the server rows in page order.
     */
    public ArrayList<Material> dataList = new ArrayList<>();
    /**
     * Set by getDataList so getDataListReturn knows whether to clear the list before appending the
     * page.
     */
    private boolean isRefresh = true; //是否刷新
    /**
     * Overwritten from each server response; before any response both it and pageCount are 0, so a
     * bottom pull only stops the spinner.
     */
    private int curPage;
    private int pageCount;
    private String planId;

    /**
     * Local row loaded in onBtnClick, then read by saveSupervisorMaterial and deleted in
     * saveSupervisorMaterialReturn once the server accepts it.
     */
    private Material toSendItem = null;
    /**
     * -1 means no server delete is pending; deleteSupervisorMaterialByIdsReturn removes a row only
     * when this is 0 or more.
     */
    private int deletePosition = -1;
    private OnChildRefreshed mOnChildRefreshed;
    /**
     * Server total from the last page response, lowered by one after each successful server delete
     * and passed to the listener.
     */
    private int total = 0;


    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_recylce_list;
    }

    @Override
    protected void initData() {
        // Without extras planId stays null, and that null is what the local queries and requests
        // then use.
        if (getActivity().getIntent().getExtras() != null) {
            planId = getActivity().getIntent().getExtras().getString("planId", "");
        }

        // Offline, only the cached rows can be shown, so the server request is skipped.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            getDataFromNative();
        } else {
            getDataList(true);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(View view) {

        list_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_content.setAdapter(mCommonMaterialRecylceAdapter = new CommonMaterialRecylceAdapter(getContext(), dataList));
        mCommonMaterialRecylceAdapter.setOnBtnClickListener(this);

        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected MaterialPresenter createPresenter() {
        return new MaterialPresenter(this);
    }

    /**
     * 获取本地缓存的资料项
     */
    private void getDataFromNative() {
        // The list is replaced only when the query returns rows, so an empty local result leaves
        // the previous contents on screen; the listener is told 0 in either case.
        dismissLoading();
        swipeRefresh.setRefreshing(false);

        if (mOnChildRefreshed != null) {
            mOnChildRefreshed.childRefreshed(0);
        }

        Query<Material> query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder()
                .where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()),
                        MaterialDao.Properties.PlanId.eq(planId))
                .build();
        if (query != null && query.list().size() > 0) {
            dataList.clear();
            dataList.addAll(query.list());
        }
        mCommonMaterialRecylceAdapter.notifyDataSetChanged();
    }

    private void getDataList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh always restarts at page 1; a load-more only advances while pages remain, so
        // with curPage 3 and pageCount 3 page 3 is requested again.
        if (isRefresh) {
            curPage = 1;
        } else {
            if (curPage < pageCount) {
                curPage++;
            }
        }

        // The page number goes out as a string and the page size is fixed at 20.
        mPresenter.querySupervisorMaterial("" + curPage, "20", planId);
    }


    /**
     * 获取资料项回文
     *
     * @param response
     */
    public void getDataListReturn(QuerySupervisorMaterialResponse response) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);

        // Only a refresh rebuilds the list, putting the local rows first; a load-more just appends
        // the new page.
        if (isRefresh) {
            dataList.clear();
            //刷新的时候添加本地缓存信息
            Query<Material> query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder()
                    .where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()),
                            MaterialDao.Properties.PlanId.eq(planId))
                    .build();
            if (query != null && query.list().size() > 0) {
                dataList.addAll(query.list());
            }
        }

        if (mOnChildRefreshed != null) {
            mOnChildRefreshed.childRefreshed(response.total);
        }

        total = response.total;
        dataList.addAll(response.data);
        // The server's page number replaces the local one, so the next load-more continues from
        // what was actually returned.
        curPage = response.curPage;
        pageCount = response.pageCount;

        mCommonMaterialRecylceAdapter.notifyDataSetChanged();
    }


    /**
     * toSendItem 要上传的资料项
     *
     * @param i
     */
    @Override
    public void onBtnClick(int i) {
        // A keyID above 0 marks a row saved locally; any other row is taken as already on the
        // server.
        if (dataList.get(i).keyID > 0) {
            toSendItem = GreenDaoManager.getInstance().getSession().getMaterialDao().load(dataList.get(i).keyID);
        } else {
            Toast.makeText(getActivity(), "该数据已经上传", Toast.LENGTH_SHORT).show();
            return;
        }

        //发送文件和请求
        if (toSendItem == null) {
            // The row can be gone from the local table even though it is still listed, for example
            // after an earlier upload deleted it.
            Toast.makeText(getActivity(), "该数据已经上传,请刷新页面", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty isNative also marks the row as a server copy, so there is nothing to send.
        if (TextUtils.isEmpty(toSendItem.isNative)) {
            Toast.makeText(getActivity(), "该数据已经上传", Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissed in saveSupervisorMaterialReturn, or in onFailure below.
        showLoading();

        // Files go out in the order image, audio, video, and empty URLs are left out.
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(toSendItem.imageUrl)) {
            list.add(toSendItem.imageUrl);
        }
        if (!TextUtils.isEmpty(toSendItem.audioUrl)) {
            list.add(toSendItem.audioUrl);
        }
        if (!TextUtils.isEmpty(toSendItem.videoUrl)) {
            list.add(toSendItem.videoUrl);
        }
        AliyunImageUtils.getInstance().sendFiles(list).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
            @Override
            public void onSuccess(String outPutStr) {

            }

            @Override
            public void onSuccess(List<String> urlList) {
                // The loading dialog stays up through the save request and is dismissed in
                // saveSupervisorMaterialReturn.
                saveSupervisorMaterial(urlList);
            }

            @Override
            public void onFailure() {
                dismissLoading();
                Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMaterialClick(int i) {
        // Video takes priority, then audio with its image as an optional cover; only an item with
        // neither opens the photo viewer.
        if (!TextUtils.isEmpty(dataList.get(i).videoUrl)) {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("video_path", dataList.get(i).videoUrl);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(dataList.get(i).audioUrl)) {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("video_path", dataList.get(i).audioUrl);
            if (!TextUtils.isEmpty(dataList.get(i).imageUrl)) {
                intent.putExtra("image_path", dataList.get(i).imageUrl);
            }
            startActivity(intent);
        } else {
            List<String> imageList = new ArrayList<>();
            imageList.add(dataList.get(i).imageUrl);
            Intent intent = new Intent(getActivity(), PhotoViewPagerActivity.class);  //查看图片
            intent.putExtra("image_list", GJsonUtils.objectToJson(imageList));
            startActivity(intent);
        }
    }

    @Override
    public void onDelete(int position) {
        showLoading();

        deletePosition = position;
        // A row with no server id exists only locally, so it is deleted from the table and the
        // list at once, and total is left unchanged.
        if (TextUtils.isEmpty(dataList.get(position).id)) {
            dismissLoading();
            GreenDaoManager.getInstance().getSession().getMaterialDao().deleteByKey(dataList.get(position).keyID);
            dataList.remove(deletePosition);
            mCommonMaterialRecylceAdapter.notifyItemRemoved(deletePosition);
            deletePosition = -1;

            if (mOnChildRefreshed != null) {
                mOnChildRefreshed.childRefreshed(total);
            }
        } else {
            // Removal from the list waits for the server's answer in
            // deleteSupervisorMaterialByIdsReturn, at the position stored above.
            mPresenter.deleteSupervisorMaterialByIds(dataList.get(position).id);
        }
    }

    public void deleteSupervisorMaterialByIdsReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            if (deletePosition >= 0) {
                dataList.remove(deletePosition);
                mCommonMaterialRecylceAdapter.notifyItemRemoved(deletePosition);
                deletePosition = -1;

                // Only server deletes change total; local deletes never counted toward it.
                total = total - 1;
                if (mOnChildRefreshed != null) {
                    mOnChildRefreshed.childRefreshed(total);
                }
            }
        } else {
            Toast.makeText(mActivity, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void saveSupervisorMaterial(List<String> urlList) {
        String imageUrl = "";
        String audioUrl = "";
        String videoUrl = "";
        // URLs are sorted by substring: ".mp3" is audio, ".mp4" is video, anything else is an
        // image, and a later URL of the same kind replaces an earlier one; for ["a.jpg", "b.mp3"]
        // imageUrl is a.jpg, audioUrl is b.mp3 and the title is 音频.
        for (String url : urlList) {
            if (url.contains(".mp3")) {
                audioUrl = url;
            } else if (url.contains(".mp4")) {
                videoUrl = url;
            } else {
                imageUrl = url;
            }
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("audioUrl", audioUrl);  //音频链接
        // The uploaded image serves as both the cover and the image link.
        map.put("coverUrl", imageUrl);  //封面图片链接
        map.put("createTime", toSendItem.createTime == null ? "" : toSendItem.createTime); //创建时间
        map.put("imageUrl", imageUrl); //图片链接
        map.put("locationCode", toSendItem.locationCode == null ? "" : toSendItem.locationCode);
        map.put("planId", planId);
        // The title follows the same priority as playback: audio first, then video, then image.
        if (!TextUtils.isEmpty(audioUrl)) {
            map.put("title", "音频");
        } else if (!TextUtils.isEmpty(videoUrl)) {
            map.put("title", "视屏");
        } else {
            map.put("title", "图片");
        }
        map.put("videoUrl", videoUrl);  //视屏链接
        map.put("audioTime", toSendItem.audioTime == null ? "" : toSendItem.audioTime);
        map.put("videoTime", "");

        mPresenter.saveSupervisorMaterial(map);
    }

    public void saveSupervisorMaterialReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            // The local copy is removed only after the server accepts it, and the refresh then
            // shows the server copy in its place.
            GreenDaoManager.getInstance().getSession().getMaterialDao().delete(toSendItem);
            getDataList(true);
            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void setmOnChildRefreshed(OnChildRefreshed mOnChildRefreshed) {
        this.mOnChildRefreshed = mOnChildRefreshed;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull from the top reloads, checking the connection the same way initData does; any
        // other direction is a load-more.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if (!PublicFunc.checkWirelessEnable(getActivity())) {
                getDataFromNative();
            } else {
                getDataList(true);
            }
        } else {
            if (curPage < pageCount) {
                getDataList(false);
            } else {
                // On the last page there is nothing to request, so only the spinner is stopped.
                swipeRefresh.setRefreshing(false);
            }
        }
    }
}
