/*
 * Shows the members of one key event's discussion group in a grid, and lets the user remove or add
 * members, view scan counts, download files and close the group. initData reads eventId and
 * eventTitle from the launching intent, then sends a member query and a task-completion query
 * through the presenter. The public ...Listener methods take the responses and change state only
 * when msgCode is "00". The member reply decides whether the current user is the organiser, which
 * sets the adapter's power and whether the close button shows. The counts stored from the
 * completion reply shape the close prompt, and a delete spans a request and its reply, linked by
 * the deletePerson field.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.IMManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.Person;
import com.zh.wuye.model.response.keyEvent.GetCompleteInfoResponse;
import com.zh.wuye.model.response.keyEvent.GetGroupMembersResponse;
import com.zh.wuye.presenter.keyEvent.GroupManagerPresenter;
import com.zh.wuye.ui.adapter.keyEvent.GroupManagerMemberAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.MiddleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GroupManagerActivity extends BaseActivity<GroupManagerPresenter> implements GroupManagerMemberAdapter.OnContentClickListener {

    /**
     * Count of unfinished mandatory tasks, held as a string. It stays "0" until
     * queryCompleteInfoListener succeeds, so a close prompt shown before that reply uses the short
     * wording.
     */
    public String isMust = "0";
    /**
     * Count of unfinished non-mandatory tasks, replaced together with isMust.
     */
    public String unIsMust = "0";
    @BindView(R.id.group_member)
    GridView group_member;
    @BindView(R.id.close)
    Button close;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.member_num)
    TextView member_num;
    private int eventId;
    private String eventTitle;
    private ArrayList<Person> membersList = new ArrayList<>();
    private GroupManagerMemberAdapter mGroupManagerMemberAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_group_manager;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    @Override
    public void initData() {
        // getExtras() must be non-null here; getInt returns 0 if eventId is absent.
        eventId = getIntent().getExtras().getInt("eventId");
        eventTitle = getIntent().getExtras().getString("eventTitle");
        // The adapter is given this same list instance, so later in-place changes to membersList
        // appear after notifyDataSetChanged.
        mGroupManagerMemberAdapter = new GroupManagerMemberAdapter(this, membersList);
        group_member.setAdapter(mGroupManagerMemberAdapter);
        mGroupManagerMemberAdapter.setOnContentClickListener(this);

        // Both requests go out at once, and their replies may come back in either order because
        // each one updates separate state.
        queryGroupMember();
        queryCompleteInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected GroupManagerPresenter createPresenter() {
        return new GroupManagerPresenter(this);
    }

    @OnClick(R.id.close)
    public void close(View v) {
        ifClose();
    }

    @OnClick(R.id.scan_count)
    public void scanCount(View v) {
        Intent intent = new Intent(this, ScanCountActivity.class);
        intent.putExtra("eventId", eventId);
        startActivity(intent);
    }

    @OnClick(R.id.file_download)
    public void fileDownload() {
        Intent intent = new Intent(this, FileDownLoadActivity.class);
        intent.putExtra("eventId", eventId);
        startActivity(intent);
    }

    /**
     * Builds a confirmation dialog whose text depends on the stored counts. Confirming sends close
     * request "14" and hides the dialog without waiting for the reply. For example, isMust "2" and
     * unIsMust "0" produce the long text naming 2 mandatory and 0 non-mandatory unfinished tasks.
     */
    private void ifClose() {
        MiddleDialog dialog = new MiddleDialog(this);
        View v = View.inflate(this, R.layout.dialog_if_close_group, null);
        dialog.addContentView(v);
        TextView errorText = (TextView) v.findViewById(R.id.error_container);
        // Only when both counts are exactly "0" is the short prompt used; isMust "0" with unIsMust
        // "1" takes the detailed message.
        if (isMust.equals("0") && "0".equals(unIsMust)) {
            errorText.setText("您是否确定关闭本讨论组？");
        } else {
            errorText.setText("本关键事件还有" + isMust + "个强制性任务，" + unIsMust + "个非强制性任务没有完成，您是否确定关闭本讨论组？");
        }
        v.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", "14");
                map.put("eventId", eventId);
                map.put("title", eventTitle);
                map.put("userId", PreferenceManager.getUserId());
                mPresenter.closeGroup(map);

                dialog.hint();
            }
        });

        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        dialog.show();
    }

    /**
     * On success this also tells IMManager to close the group for this event and title, then
     * finishes the activity. Any other msgCode leaves the screen unchanged and shows no message.
     */
    public void closeGroupListener(BaseResponse<BaseFragment> response) {
        if (response.msgCode.equals("00")) {
            Toast.makeText(this, "关闭成功", Toast.LENGTH_LONG).show();
            IMManager.getInstance().closeGroup(eventId, eventTitle);
            this.finish();
        }
    }


    //实现Adapter的接口
    @Override
    public void delete() {
        // Adapter state 0 is the normal view and 1 is delete mode. This call only enters delete
        // mode; onBackPressed is what leaves it.
        if (mGroupManagerMemberAdapter.getState() == 0) {
            mGroupManagerMemberAdapter.setState(1);
            mGroupManagerMemberAdapter.notifyDataSetChanged();
        }
    }

    private Person deletePerson;

    @Override
    public void deleteMember(int position) {
        // Remembers the person so that the success reply removes that same entry. A second delete
        // sent before the first reply arrives overwrites it.
        deletePerson = membersList.get(position);
        deleteMemberRes(membersList.get(position).personId);
    }

    @Override
    public void add() {
        Intent intent = new Intent(this, MemberManagerActivity.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("membersList", membersList);
        intent.putExtra("eventTitle", eventTitle);
        // Request code 1 is matched in onActivityResult, which reloads the members when
        // MemberManagerActivity returns RESULT_OK.
        startActivityForResult(intent, 1);
    }


    /**
     * 获取讨论组成员
     */
    private void queryGroupMember() {
        // Request code "07" asks for this event's group members for the current user.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "07");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getGroupMembers(map);
    }

    public void queryGroupMemberListener(GetGroupMembersResponse response) {
        if (response.msgCode.equals("00")) {
            if (response.personList != null) {
                // Passing the list through a HashSet drops duplicates by Person equals/hashCode,
                // but the list then follows the set's iteration order, not the server's. A null
                // personList keeps the previous members.
                Set<Person> mSet = new HashSet<>(response.personList);
                membersList.clear();
                membersList.addAll(mSet);
            }

            // The count shown is the size after duplicates are removed.
            member_num.setText("讨论组成员（" + membersList.size() + "人）");

            Person organiser = response.organiser;
            // Prefixing "" turns the organiser's userId into a string for the comparison. A stored
            // id "15" and organiser.userId 15 match, which gives power 1 and a visible close
            // button; any mismatch gives power 0 and hides the button.
            if (!PreferenceManager.getUserId().equals("" + organiser.userId)) {
                close.setVisibility(View.GONE);
                mGroupManagerMemberAdapter.setPower(0);
            } else {
                mGroupManagerMemberAdapter.setPower(1);
                close.setVisibility(View.VISIBLE);
            }
            mGroupManagerMemberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取完成任务信息
     */
    public void queryCompleteInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "20");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.taskCompleteInfo(map);
    }

    public void queryCompleteInfoListener(GetCompleteInfoResponse response) {
        if (response.msgCode.equals("00")) {
            // Both counts are replaced together, and ifClose reads them when the dialog opens.
            isMust = response.isMust;
            unIsMust = response.unIsMust;
        }
    }

    /**
     * 删除成员
     */
    private void deleteMemberRes(int personId) {
        HashMap<String, Object> map = new HashMap<>();
        // Request code "10" deletes by personId, not by position.
        map.put("code", "10");
        map.put("personId", personId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.deleteMember(map);
    }

    public void deleteMemberResListener(BaseResponse<BaseFragment> response) {
        if (response.msgCode.equals("00")) {
            // The entry is removed only on success, and only if a person equal to the remembered
            // one is still in the list.
            if (deletePerson != null && membersList.contains(deletePerson)) {
                membersList.remove(deletePerson);
                mGroupManagerMemberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            queryGroupMember();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode (state 1 to 0), and only a second back finishes the
        // activity.
        if (mGroupManagerMemberAdapter.getState() == 1) {
            mGroupManagerMemberAdapter.setState(0);
            mGroupManagerMemberAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }
}
