/*
 * Shows per-member reading statistics for one event, with a totals row and sortable, searchable
 * columns. initData asks the presenter for the counts. getDataListener fills resourceList with
 * every member and readList with what is shown, and puts a summed "总数" row at readList's head. The
 * search watcher rebuilds readList from resourceList, and each column header flips between
 * descending and ascending sorts. Every rebuild and sort keeps the totals row first. Six int
 * fields track the sort state, and changeTagUp/changeTagDown go through clearTag, so at most one
 * column is ever marked.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.ReadNum;
import com.zh.wuye.model.response.keyEvent.queryScanNumResponse;
import com.zh.wuye.presenter.keyEvent.ScanCountPresenter;
import com.zh.wuye.ui.adapter.keyEvent.ScanCountListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 阅览统计
 */
public class ScanCountActivity extends BaseActivity<ScanCountPresenter> {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.content)
    ListView content;
    @BindView(R.id.member_tag)
    ImageView member_tag;
    @BindView(R.id.read_tag)
    ImageView read_tag;
    @BindView(R.id.speak_tag)
    ImageView speak_tag;
    @BindView(R.id.task_tag)
    ImageView task_tag;
    @BindView(R.id.complete_tag)
    ImageView complete_tag;
    @BindView(R.id.doing_tag)
    ImageView doing_tag;
    @BindView(R.id.search_bar)
    EditText search_bar;

    private ScanCountListAdapter mScanCountListAdapter;
    private ArrayList<ReadNum> readList = new ArrayList<>();//显示的成员
    private ArrayList<ReadNum> resourceList = new ArrayList<>();//全部成员
    /**
     * Summed totals row labelled "总数"; whenever it is non-null it sits at readList index 0, and
     * each sort's remove(0) depends on that.
     */
    private ReadNum total;
    private int eventId;
    /**
     * Sort state per column: 0 unsorted, 1 ascending with the iocn_paixun_down icon, 2 descending
     * with the iocn_paixun_up icon.
     */
    private int memberTag = 0;
    private int readTag = 0;
    private int speakTag = 0;
    private int taskTag = 0;
    private int completeTag = 0;
    private int doingTag = 0;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BaseActivity.OnCommonBackListener());
        mScanCountListAdapter = new ScanCountListAdapter(this, readList);
        content.setAdapter(mScanCountListAdapter);
        search_bar.addTextChangedListener(new SearchBarWatcher());

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The launching Intent must carry extras containing eventId.
        eventId = getIntent().getExtras().getInt("eventId");

        // Query parameters: request code "15" plus the event id and the logged-in user's id.
        HashMap<String, Object> param = new HashMap<>();
        param.put("code", "15");
        param.put("eventId", eventId);
        param.put("userId", PreferenceManager.getUserId());
        mPresenter.queryScanNum(param);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_scan_count;
    }

    @Override
    protected ScanCountPresenter createPresenter() {
        return new ScanCountPresenter(this);
    }

    public void getDataListener(queryScanNumResponse ob) {
        // On msgCode "00" the rows go into both lists; resourceList stays the unfiltered source
        // for searches.
        if (ob.msgCode.equals("00")) {
            if(ob.readList != null){
                resourceList.addAll(ob.readList);
                readList.addAll(ob.readList);
                // The first row's counts are copied and later rows are added, so readNum values 3,
                // 4 and 5 give 12. An empty reply still creates a total with zero counts and no
                // userName, and it is still inserted.
                total = new ReadNum();
                for (int i = 0; i < readList.size(); i++) {
                    total.userName = "总数";
                    if(i==0){
                        total.taskUnEndNum = readList.get(i).taskUnEndNum;
                        total.taskEndNum= readList.get(i).taskEndNum;
                        total.chatNum= readList.get(i).chatNum;
                        total.readNum= readList.get(i).readNum;
                        total.taskNum= readList.get(i).taskNum;
                    }else{
                        total.taskUnEndNum = total.taskUnEndNum+readList.get(i).taskUnEndNum;
                        total.taskEndNum= total.taskEndNum+readList.get(i).taskEndNum;
                        total.chatNum= total.chatNum+readList.get(i).chatNum;
                        total.readNum= total.readNum+readList.get(i).readNum;
                        total.taskNum= total.taskNum+readList.get(i).taskNum;
                    }
                }
                // Totals are inserted at the head, above every member row.
                readList.add(0,total);
            }
            mScanCountListAdapter.notifyDataSetChanged();
        }
    }

    private class SearchBarWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both branches rebuild readList from resourceList in server order, totals first, then
            // clear the sort markers because the previous order no longer applies.
            if (s.toString().length() > 0) {
                readList.clear();
                if(total != null) readList.add(total);
                readList.addAll(getSearchList(s.toString()));
                clearTag();
            }else{
                readList.clear();
                if(total != null) readList.add(total);
                readList.addAll(resourceList);
                clearTag();
            }
            mScanCountListAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    public List getSearchList(String str) {
        List list = new ArrayList();
        for (ReadNum user : resourceList) {
            // Case-sensitive substring match on userName or pyName.
            if (user.userName.contains(str) || user.pyName.contains(str)) {
                list.add(user);
            }
        }
        return list;
    }

    @OnClick(R.id.ll_member)
    public void ll_member() {
        // From unsorted or ascending, a click sorts descending; from descending it sorts
        // ascending. So clicks go descending, ascending, descending. changeTagDown/changeTagUp
        // reset the other columns and set this state again.
        if (memberTag == 0 || memberTag == 1) {
            memberTag = 2;
            changeTagDown(R.id.ll_member);
            listMemberDown();
        }else{
            memberTag = 1;
            changeTagUp(R.id.ll_member);
            listMemberUp();
        }
    }

    @OnClick(R.id.ll_read)
    public void ll_read() {
        // Same descending-first cycle, applied to readNum.
        if (readTag == 0 || readTag == 1) {
            readTag = 2;
            changeTagDown(R.id.ll_read);
            listReadDown();
        }else{
            readTag = 1;
            changeTagUp(R.id.ll_read);
            listReadUp();
        }
    }

    @OnClick(R.id.ll_speak)
    public void ll_speak() {
        // Same cycle on chatNum: the first click orders the most chats first.
        if (speakTag == 0 || speakTag == 1) {
            speakTag = 2;
            changeTagDown(R.id.ll_speak);
            listSpeakDown();
        }else{
            speakTag = 1;
            changeTagUp(R.id.ll_speak);
            listSpeakUp();
        }
    }

    @OnClick(R.id.ll_task)
    public void ll_task() {
        // Same cycle on taskNum.
        if (taskTag == 0 || taskTag == 1) {
            taskTag = 2;
            changeTagDown(R.id.ll_task);
            listTaskDown();
        }else{
            taskTag = 1;
            changeTagUp(R.id.ll_task);
            listTaskUp();
        }
    }

    @OnClick(R.id.ll_complete)
    public void ll_complete() {
        // Same cycle on taskEndNum, the completed-task count.
        if (completeTag == 0 || completeTag == 1) {
            completeTag = 2;
            changeTagDown(R.id.ll_complete);
            listCompleteDown();
        }else{
            completeTag = 1;
            changeTagUp(R.id.ll_complete);
            listCompleteUp();
        }
    }

    @OnClick(R.id.ll_doing)
    public void ll_doing() {
        // Same cycle on taskUnEndNum, the unfinished-task count.
        if (doingTag == 0 || doingTag == 1) {
            doingTag = 2;
            changeTagDown(R.id.ll_doing);
            listDoingDown();
        }else{
            doingTag = 1;
            changeTagUp(R.id.ll_doing);
            listDoingUp();
        }
    }

    //清空标志位
    public void clearTag() {
        // Puts every header back to the neutral icon and every state to 0; search calls it
        // whenever the list is rebuilt.
        member_tag.setImageResource(R.drawable.iocn_paixun_normal);
        read_tag.setImageResource(R.drawable.iocn_paixun_normal);
        speak_tag.setImageResource(R.drawable.iocn_paixun_normal);
        task_tag.setImageResource(R.drawable.iocn_paixun_normal);
        complete_tag.setImageResource(R.drawable.iocn_paixun_normal);
        doing_tag.setImageResource(R.drawable.iocn_paixun_normal);
        memberTag = 0;
        readTag = 0;
        speakTag = 0;
        taskTag = 0;
        completeTag = 0;
        doingTag = 0;

    }

    //设置排序标志为1
    public void changeTagUp(int id) {
        // Clears all columns first, so only the given one ends up marked ascending with the down
        // icon; an unknown id leaves everything cleared.
        clearTag();
        switch (id) {
            case R.id.ll_member:
                memberTag = 1;
                member_tag.setImageResource(R.drawable.iocn_paixun_down);
                break;
            case R.id.ll_read:
                readTag = 1;
                read_tag.setImageResource(R.drawable.iocn_paixun_down);
                break;
            case R.id.ll_speak:
                speakTag = 1;
                speak_tag.setImageResource(R.drawable.iocn_paixun_down);
                break;
            case R.id.ll_task:
                taskTag = 1;
                task_tag.setImageResource(R.drawable.iocn_paixun_down);
                break;
            case R.id.ll_complete:
                completeTag = 1;
                complete_tag.setImageResource(R.drawable.iocn_paixun_down);
                break;
            case R.id.ll_doing:
                doingTag = 1;
                doing_tag.setImageResource(R.drawable.iocn_paixun_down);
                break;
            default:
                break;
        }
    }

    //设置排序标志为2
    public void changeTagDown(int id) {
        // Clears all columns first, then marks only the given one descending with the up icon.
        clearTag();
        switch (id) {
            case R.id.ll_member:
                memberTag = 2;
                member_tag.setImageResource(R.drawable.iocn_paixun_up);
                break;
            case R.id.ll_read:
                readTag = 2;
                read_tag.setImageResource(R.drawable.iocn_paixun_up);
                break;
            case R.id.ll_speak:
                speakTag = 2;
                speak_tag.setImageResource(R.drawable.iocn_paixun_up);
                break;
            case R.id.ll_task:
                taskTag = 2;
                task_tag.setImageResource(R.drawable.iocn_paixun_up);
                break;
            case R.id.ll_complete:
                completeTag = 2;
                complete_tag.setImageResource(R.drawable.iocn_paixun_up);
                break;
            case R.id.ll_doing:
                doingTag = 2;
                doing_tag.setImageResource(R.drawable.iocn_paixun_up);
                break;
            default:
                break;
        }
    }

    //排序
    public void listMemberUp() {
        // The totals row is taken out before sorting so it is not ranked among members, then put
        // back at index 0 afterwards.
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Orders by the first character of pyName only; Collections.sort is stable, so
                // names sharing a first letter keep their current relative order.
                return lhs.pyName.charAt(0) - rhs.pyName.charAt(0);
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }

    //排序
    public void listMemberDown() {
        // Same as listMemberUp with the operands swapped, so later initials come first.
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                return rhs.pyName.charAt(0) - lhs.pyName.charAt(0);
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }

    //排序
    public void listReadUp() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Ascending readNum: readNum 2 sorts before readNum 9.
                return lhs.readNum - rhs.readNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listReadDown() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Descending readNum: the most reads come first.
                return rhs.readNum - lhs.readNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listSpeakDown() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Descending chatNum; listSpeakUp below is the ascending twin.
                return rhs.chatNum - lhs.chatNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listSpeakUp() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                return lhs.chatNum - rhs.chatNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listTaskUp() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Ascending taskNum, with the totals row removed and restored around the sort.
                return lhs.taskNum - rhs.taskNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listTaskDown() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                return rhs.taskNum - lhs.taskNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listCompleteDown() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Descending taskEndNum; listCompleteUp reverses the operands for ascending.
                return rhs.taskEndNum - lhs.taskEndNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listCompleteUp() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                return lhs.taskEndNum - rhs.taskEndNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listDoingUp() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                // Ascending taskUnEndNum; listDoingDown reverses the operands for descending.
                return lhs.taskUnEndNum - rhs.taskUnEndNum;
            }
        });
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
    //排序
    public void listDoingDown() {
        if(total != null) readList.remove(0);
        Collections.sort(readList, new Comparator<ReadNum>() {
            @Override
            public int compare(ReadNum lhs, ReadNum rhs) {
                return rhs.taskUnEndNum - lhs.taskUnEndNum;
            }
        });
        // Totals row restored at index 0 before the adapter redraws.
        if(total != null) readList.add(0,total);
        mScanCountListAdapter.notifyDataSetChanged();
    }
}
