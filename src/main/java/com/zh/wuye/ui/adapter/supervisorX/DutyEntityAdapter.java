/*
 * Lists supervisor users as rows with an avatar, user name, mobile number and a check box ticked
 * when the user is in the selected list. The adapter only reads selectedUserEntityList; tapping
 * either the row or the check box reports the row position through OnContentClickListener, so
 * changing the selection and refreshing the list is left to that listener's owner.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorUserEntity;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class DutyEntityAdapter extends BaseListAdapter {
    private ArrayList<SupervisorUserEntity> userEntityList;
    private ArrayList<SupervisorUserEntity> selectedUserEntityList;
    public OnContentClickListener mOnContentClickListener;
    public DutyEntityAdapter(Context context, ArrayList<SupervisorUserEntity> userEntityList,ArrayList<SupervisorUserEntity> selectedUserEntityList) {
        super(context);
        this.userEntityList=userEntityList;
        this.selectedUserEntityList=selectedUserEntityList;
    }
    @Override
    public int getCount() {
        return userEntityList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hoder;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_duty_entity, null);
            hoder = new ViewHolder();
            convertView.setTag(hoder);

            hoder.cb=convertView.findViewById(R.id.cb);
            hoder.head_img=convertView.findViewById(R.id.head_img);
            hoder.name=convertView.findViewById(R.id.name);
            hoder.tv_nick_name=convertView.findViewById(R.id.tv_nick_name);
            hoder.ll_root=convertView.findViewById(R.id.ll_root);
        } else {
            hoder = (ViewHolder) convertView.getTag();
        }
        SupervisorUserEntity userEntity = userEntityList.get(position);
        // The avatar URL is the image domain from PreferenceManager followed by the user's avatar
        // path; the person icon shows while loading and when the load fails.
        Glide.with(mContext).load(PreferenceManager.getImgDoman()+userEntity.avatar).
                placeholder(R.drawable.icon_work_order_person).
                error(R.drawable.icon_work_order_person).
                into(hoder.head_img);
        hoder.name.setText(userEntity.userName);
        // The second text view shows the mobile number, not a nickname.
        hoder.tv_nick_name.setText(userEntity.mobile);

        // contains follows SupervisorUserEntity.equals, and setting both true and false clears a
        // state left by a recycled row.
        if (selectedUserEntityList.contains(userEntity)){
            hoder.cb.setChecked(true);
        }else {
            hoder.cb.setChecked(false);
        }
        // Both the row and the check box call onItemSelected with the same position, so either tap
        // means the same thing to the listener; the listeners are replaced on each bind, so a
        // recycled view reports its current position.
        hoder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContentClickListener!=null){
                    mOnContentClickListener.onItemSelected(position);
                }
            }
        });
        hoder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContentClickListener!=null){
                    mOnContentClickListener.onItemSelected(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        CheckBox cb;
        ImageView head_img;
        TextView name;
        TextView tv_nick_name;
        LinearLayout ll_root;
    }

    public interface OnContentClickListener {
        void onItemSelected(int position);
    }
    public void setOnContentClickListener(OnContentClickListener l) {
        mOnContentClickListener = l;
    }


}
