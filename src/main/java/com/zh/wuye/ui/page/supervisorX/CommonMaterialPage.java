/*
 * Shows the supervisor's general materials, the items with planId "0", mixing records stored on
 * the device through GreenDao with pages fetched through CommonMaterialPresenter. With no wireless
 * connection only the local rows are shown; otherwise a refresh lists the local rows first and
 * appends the server page. A local row is uploaded in three steps: its files are sent through
 * AliyunImageUtils, saveSupervisorMaterial posts the returned URLs, and on success the local row
 * is deleted and the list reloaded. Local rows are deleted directly, server rows through the
 * presenter, and the count passed to the OnChildRefreshed listener is kept in step.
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
import com.zh.wuye.presenter.supervisorX.CommonMaterialPresenter;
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
 * 通用素材
 */

public class CommonMaterialPage extends BaseFragment<CommonMaterialPresenter> implements SwipyRefreshLayout.OnRefreshListener, CommonMaterialRecylceAdapter.OnBtnClickListener {

    @BindView(R.id.list_content)
    RecyclerView list_content;

    @BindView(R.id.swipeRefresh)
    SwipyRefreshLayout swipeRefresh;

    public CommonMaterialRecylceAdapter mCommonMaterialRecylceAdapter;

    /**
     * Rows shown by the adapter, local records first after a refresh and then server rows; adapter
     * positions index into this list.
     */
    public ArrayList<Material> dataList=new ArrayList<>();
    /**
     * Set by getDataList and read by getDataListReturn to decide whether to rebuild the list or
     * only append to it.
     */
    private boolean isRefresh=true;
    /**
     * Both are overwritten from each server response and decide whether a bottom pull asks for
     * another page.
     */
    private int curPage;
    private int pageCount;

    /**
     * Local record chosen for upload by onBtnClick; saveSupervisorMaterial and
     * saveSupervisorMaterialReturn read it later, so it must stay set until the upload finishes.
     */
    private Material toSendItem=null;

    @Override
    protected int provideContentViewId() {
        return R.layout.common_refresh_recylce_list;
    }

    @Override
    protected CommonMaterialPresenter createPresenter() {
        return new CommonMaterialPresenter(this);
    }

    @Override
    protected void initView(View view) {
        swipeRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list_content.setLayoutManager(layoutManager);
        mCommonMaterialRecylceAdapter=new CommonMaterialRecylceAdapter(getContext(),dataList);
        list_content.setAdapter(mCommonMaterialRecylceAdapter);
        mCommonMaterialRecylceAdapter.setOnBtnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Offline, only the device database is read and no request is made.
        if(!PublicFunc.checkWirelessEnable(getActivity())){
            getDataFromNative();
        }else {
            getDataList(true);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Loads the current user's local rows with planId "0" and reports a server total of 0. If no
     * row matches, dataList is not cleared and keeps what it held.
     */
    private void getDataFromNative(){
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        Query<Material> qb = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().where(
                MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()), MaterialDao.Properties.PlanId.eq("0")
        ).build();
        if(qb!=null && qb.list().size()>0){
            dataList.clear();
            dataList.addAll(qb.list());
        }
        // The listener is optional and is checked for null before every call.
        if(mOnChildRefreshed!=null)
            mOnChildRefreshed.childRefreshed(0);
        mCommonMaterialRecylceAdapter.notifyDataSetChanged();
    }

    /**
     * onRefresh asks for more only when curPage < pageCount, so on that path the page always
     * advances by one, e.g. from 2 to 3 of 3.
     */
    public void getDataList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            curPage = 1;
        } else {
            if (curPage < pageCount) {
                curPage += 1;
            }
        }
        // The page size is fixed at 20, and both values are sent as strings.
        mPresenter.querySupervisorMaterial(""+curPage,"20");
    }

    public void getDataListReturn(QuerySupervisorMaterialResponse response) {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        // On a refresh the local rows are reloaded from the database ahead of the server rows, so
        // items not yet uploaded stay at the top.
        if (isRefresh){
            dataList.clear();
            Query<Material> qb = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().where(
                    MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()), MaterialDao.Properties.PlanId.eq("0")
            ).build();
            if(qb!=null && qb.list().size()>0) {
                dataList.addAll(qb.list());
            }
        }
        if(mOnChildRefreshed!=null)
            mOnChildRefreshed.childRefreshed(response.total);
        total=response.total;
        dataList.addAll(response.data);
        // Paging state comes from the response, so the next bottom pull compares the server's
        // curPage with its pageCount.
        curPage = response.curPage;
        pageCount = response.pageCount;

        mCommonMaterialRecylceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBtnClick(int position) {
        // A keyID above 0 is taken to mean a local database row; any other row is reported as
        // already uploaded.
        if(dataList.get(position).keyID>0){
            // Reloaded from the database rather than taken from the list, so a row deleted since
            // the list was built gives null.
            toSendItem= GreenDaoManager.getInstance().getSession().getMaterialDao().load(dataList.get(position).keyID);
        }else{
            Toast.makeText(getActivity(),"该数据已经上传",Toast.LENGTH_SHORT).show();
            return;
        }
        if(toSendItem==null){
            Toast.makeText(getActivity(),"该数据已经上传,请刷新页面",Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty isNative marks the record as not waiting for upload.
        if(TextUtils.isEmpty(toSendItem.isNative)){
            Toast.makeText(getActivity(),"该数据已经上传",Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // Collects up to three local paths in the order image, audio, video, skipping empty ones.
        final List<String> upPathList = new ArrayList<>();
        if (!TextUtils.isEmpty(toSendItem.imageUrl)) {
            upPathList.add(toSendItem.imageUrl);
        }
        if (!TextUtils.isEmpty(toSendItem.audioUrl)) {
            upPathList.add(toSendItem.audioUrl);
        }
        if (!TextUtils.isEmpty(toSendItem.videoUrl)) {
            upPathList.add(toSendItem.videoUrl);
        }
        AliyunImageUtils.getInstance().sendFiles(upPathList).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
            @Override
            public void onSuccess(List<String> urlList) {
                // The returned URLs go to saveSupervisorMaterial, which sorts them by file
                // extension, not by position.
                saveSupervisorMaterial(urlList);
            }

            @Override
            public void onSuccess(String url) {

            }

            @Override
            public void onFailure() {
                // On failure only the spinner is dismissed; the local row and toSendItem stay as
                // they were, so the upload can be tried again.
                dismissLoading();
                Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onMaterialClick(int position) {
        // Video wins over audio, which wins over image; audio is played in the same player with
        // its image passed along when one exists.
        if (!TextUtils.isEmpty(dataList.get(position).videoUrl)) {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("video_path",dataList.get(position).videoUrl);
            startActivity(intent);
        } else if(!TextUtils.isEmpty(dataList.get(position).audioUrl)) {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("video_path",dataList.get(position).audioUrl);
            if(!TextUtils.isEmpty(dataList.get(position).imageUrl)){
                intent.putExtra("image_path",dataList.get(position).imageUrl);
            }
            startActivity(intent);
        } else {
            // With no video or audio, the single image is handed to the photo viewer as a
            // one-element JSON list.
            List<String> image_list = new ArrayList<>();
            image_list.add(dataList.get(position).imageUrl);
            Intent intent = new Intent(getActivity(), PhotoViewPagerActivity.class);
            intent.putExtra("image_list", GJsonUtils.objectToJson(image_list));
            startActivity(intent);
        }
    }

    /**
     * Position of the row awaiting a server delete; -1 means none, so a reply with nothing pending
     * changes no rows.
     */
    private int deletePosition=-1;
    /**
     * Server total from the last response, decreased on each confirmed server delete and passed to
     * the listener.
     */
    private int total=0;

    @Override
    public void onDelete(int position) {
        showLoading();
        this.deletePosition=position;
        // A row with no server id exists only on the device, so it is removed from the database
        // and the list at once; total is left unchanged because it came from the server.
        if(TextUtils.isEmpty(dataList.get(position).id)){
            dismissLoading();
            GreenDaoManager.getInstance().getSession().getMaterialDao().deleteByKey(dataList.get(position).keyID);
            dataList.remove(deletePosition);
            mCommonMaterialRecylceAdapter.notifyItemRemoved(deletePosition);
            deletePosition=-1;
            if(mOnChildRefreshed!=null)
                mOnChildRefreshed.childRefreshed(total);
        }else{
            // For a server row the removal waits for deleteSupervisorMaterialByIdsReturn, and
            // deletePosition carries the row index until then.
            mPresenter.deleteSupervisorMaterialByIds(dataList.get(position).id);
        }

    }
    public void deleteSupervisorMaterialByIdsReturn(BaseResponse_ response){
        dismissLoading();
        // Only code "200" counts as success; otherwise the server message is shown and the row
        // stays.
        if (response.code.equals("200")) {
            if(deletePosition>=0) {
                dataList.remove(deletePosition);
                mCommonMaterialRecylceAdapter.notifyItemRemoved(deletePosition);
                deletePosition=-1;
                total--;
                if(mOnChildRefreshed!=null)
                    mOnChildRefreshed.childRefreshed(total);
            }
        } else {
            Toast.makeText(mActivity, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传监理通用素材
     */
    public void saveSupervisorMaterial(List<String> upPathList) {
        // URLs are sorted by substring: ".mp3" means audio, ".mp4" means video, anything else
        // image, and a later URL of the same kind replaces an earlier one. Example: [a.jpg, b.mp3]
        // gives imageUrl a.jpg, audioUrl b.mp3 and the audio title.
        String audioUrl = "";//录音
        String imageUrl = "";//图片
        String videoUrl = "";//视频
        //遍历判断出录音 图片 视屏
        for(String s:upPathList){
            if(s.contains(".mp3")){
                audioUrl=s;
            }else if(s.contains(".mp4")){
                videoUrl=s;
            }else{
                imageUrl=s;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("audioUrl", audioUrl);
        // The image URL is sent both as the cover and as the image.
        params.put("coverUrl", imageUrl);
        // Null local fields are sent as empty strings.
        params.put("createTime",toSendItem.createTime==null?"":toSendItem.createTime);
        params.put("imageUrl", imageUrl);
        params.put("locationCode", toSendItem.locationCode==null?"":toSendItem.locationCode);
        // planId "0" marks general material, the same value the local queries filter on.
        params.put("planId", "0");
        // The title follows audio over video over image, so a record with both audio and image is
        // titled as audio.
        if (!TextUtils.isEmpty(audioUrl)) {
            params.put("title", "音频");
        } else if (!TextUtils.isEmpty(videoUrl)) {
            params.put("title", "视屏");
        } else {
            params.put("title", "图片");
        }

        params.put("videoUrl", videoUrl);
        params.put("audioTime", toSendItem.audioTime==null?"":toSendItem.audioTime);
        params.put("videoTime", "");
        mPresenter.saveSupervisorMaterial(params);
    }

    /**
     * 上传素材回调
     */
    public void saveSupervisorMaterialReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            // The local row is deleted only after the server confirms. A refresh then rebuilds the
            // list from both sources.
            GreenDaoManager.getInstance().getSession().getMaterialDao().delete(toSendItem);
            getDataList(true);
            Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Optional receiver of the material count; set through setmOnChildRefreshed.
     */
    private OnChildRefreshed mOnChildRefreshed;

    public void setmOnChildRefreshed(OnChildRefreshed mOnChildRefreshed) {
        this.mOnChildRefreshed = mOnChildRefreshed;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A top pull reloads the same way as initData. A bottom pull requests a page only while
        // pages remain, and otherwise just stops the spinner.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            if(!PublicFunc.checkWirelessEnable(getActivity())){
                getDataFromNative();
            }else {
                getDataList(true);
            }
        } else {
            if (curPage < pageCount) {
                getDataList(false);
            } else {
                swipeRefresh.setRefreshing(false);
            }
        }
    }


}
