/*
 * Shows group members followed by one or two action cells, and sends clicks to an
 * OnContentClickListener. With state 0 and a nonzero power, positions run members, then a delete
 * cell, then an add cell; in every other case only an add cell follows the members. When state is
 * not 0, each member shows a remove button, except the row of the logged-in user. getCount and
 * getView must use the same state and power, so callers set both before the list is refreshed.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Person;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.List;

public class GroupManagerMemberAdapter extends BaseListAdapter {

    private List<Person> datas;
    /**
     * 0 is browse mode with per-member remove buttons hidden; any other value shows them.
     */
    private int state = 0;
    /**
     * Only matters in state 0, where a nonzero value adds the delete cell.
     */
    private int power = 0;
    private OnContentClickListener mOnContentClickListener;

    public GroupManagerMemberAdapter(Context context, List datas) {
        super(context);
        this.datas = datas;
    }

    public void setState(int state){
        this.state = state;
    }
    public void setPower(int power){
        this.power = power;
    }
    public int getState(){
        return state;
    }

    public void setOnContentClickListener(OnContentClickListener mOnContentClickListener) {
        this.mOnContentClickListener = mOnContentClickListener;
    }

    @Override
    public int getCount() {
        // The result is the member count plus the number of action cells: 3 members with state 0
        // and power 1 gives 5; the same members with state 1 gives 4. A null list gives 2.
        int count = 2;
        if (datas == null) {
            count = 2;
        } else {
            count = datas.size() + 2;
        }
        if (datas != null) {
            if (state == 0 && power != 0){
                if (datas.size() == 0) {
                    count = 2;
                } else {
                    count = 2 + datas.size();
                }
            } else {
                if (datas.size() == 0) {
                    count = 1;
                } else {
                    count = 1 + datas.size();
                }
            }
        }
        return count;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The incoming view is always replaced by a freshly inflated layout, because the layout
        // type at a position changes with state and power.
        if (state == 0 && power != 0){
            // Member indices are 0 to n-1, so the first index after them (n) is the delete cell
            // here and n+1 is the add cell.
            if (i == datas.size()) {
                view = View.inflate(mContext, R.layout.item_group_member_delete, null);
                view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnContentClickListener != null) {
                            mOnContentClickListener.delete();
                        }
                    }
                });
            } else if (i == datas.size() + 1) {
                view = View.inflate(mContext, R.layout.item_group_member_add, null);

                view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnContentClickListener != null) {
                            mOnContentClickListener.add();
                        }
                    }
                });
            }
        } else {
            // With no delete cell, the add cell takes index n.
            if (i == datas.size()) {
                view = View.inflate(mContext, R.layout.item_group_member_add, null);
                view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnContentClickListener != null) {
                            mOnContentClickListener.add();
                        }
                    }
                });
            }
        }

        // Member rows are drawn after the action-cell branches, which never match an index below
        // datas.size().
        if (i < datas.size()) {
            view = View.inflate(mContext, R.layout.item_groupmember_head, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            ImageView head = (ImageView) view.findViewById(R.id.iv_image);
            Button del = (Button) view.findViewById(R.id.bt_del);
            Person data = datas.get(i);
            name.setText(data.userName);
            Glide.with(mContext).load(data.avatar).error(R.drawable.iocn_user_grey).into(head);
            // Outside state 0, the button is hidden only on the row whose userId, turned into a
            // string, equals the stored user id: userId 42 is compared as "42".
            if (state == 0){
                del.setVisibility(View.GONE);
            } else {
                String myId = PreferenceManager.getUserId();
                String memberId = "" + data.userId;
                if (myId.equals(memberId)){
                    del.setVisibility(View.GONE);
                } else {
                    del.setVisibility(View.VISIBLE);
                }
            }
            // The listener is attached even when the button is hidden, and it reports the
            // position, which is also the index into datas.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnContentClickListener != null) {
                        mOnContentClickListener.deleteMember(i);
                    }
                }
            });
        }
        return view;
    }

    /**
     * The add and delete callbacks come from the action cells, and deleteMember from a member
     * row's remove button.
     */
    public interface OnContentClickListener {
        void add();

        void delete();

        void deleteMember(int position);
    }
}
