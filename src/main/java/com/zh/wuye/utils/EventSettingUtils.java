package com.zh.wuye.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.model.entity.keyEvent.EventTypeOne;
import com.zh.wuye.model.entity.keyEvent.EventTypeTwo;
import com.zh.wuye.model.entity.workOrder.ProjectInfo;
import com.zh.wuye.widget.SettingExpandableListDialog;
import com.zh.wuye.widget.SettingListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The choice dialogs of the event and work-order forms. A tap marks a row; OK hands the marked
 * choice to the listener and closes the dialog; cancel closes it. The yes/no and estimate
 * choices are kept in PreferenceManager, where the form reads them when it submits, and the
 * dialog opens with the kept one marked.
 */
public class EventSettingUtils {

    public interface SettingChangeListener {
        void onSettingChange(Object value);
    }

    /**
     * Event type in two levels; the listener gets int[]{group index, index in that group's list}.
     */
    public static void setEventType(Context context, List<EventTypeOne> groups, List<List<EventTypeTwo>> children,
                                    final SettingChangeListener listener) {
        final SettingExpandableListDialog dialog = new SettingExpandableListDialog(context);
        dialog.setData("事件类型", groups, children);
        final int[] chosen = {-1, -1};
        dialog.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                chosen[0] = groupPosition;
                chosen[1] = childPosition;
                dialog.setSelectItem(groupPosition, childPosition);
                dialog.notifyDataSetChanged();
                return true;
            }
        });
        dialog.setOnClickOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (chosen[0] >= 0) {
                    listener.onSettingChange(new int[]{chosen[0], chosen[1]});
                }
            }
        });
        dialog.show();
    }

    /**
     * Whether the event is handled (options in stringIds: not filled, yes, no); the listener gets
     * the index, kept as PreferenceManager's HandleOk.
     */
    public static void setHandlEvent(Context context, int[] stringIds, final SettingChangeListener listener) {
        showList(context, "是否处理完毕", titles(context, stringIds), PreferenceManager.getHandleOk(), new SettingChangeListener() {
            @Override
            public void onSettingChange(Object value) {
                PreferenceManager.setHandleOk((int) value);
                listener.onSettingChange(value);
            }
        });
    }

    /**
     * Whether the event was declared in time (options in stringIds: yes, no); the listener gets
     * the index. It is kept as PreferenceManager's IsTimely in the server's form (1 yes, 0 no),
     * the form the event form stores a loaded event's value in.
     */
    public static void setTimelyDeclare(Context context, int[] stringIds, final SettingChangeListener listener) {
        showList(context, "是否及时申报", titles(context, stringIds), 1 - PreferenceManager.getIsTimely(), new SettingChangeListener() {
            @Override
            public void onSettingChange(Object value) {
                PreferenceManager.setIsTimely(1 - (int) value);
                listener.onSettingChange(value);
            }
        });
    }

    /**
     * The estimated loss (options in stringIds); the listener gets the index, kept as
     * PreferenceManager's FuturePrices.
     */
    public static void setFuturePrices(Context context, int[] stringIds, final SettingChangeListener listener) {
        showList(context, "预计损失", titles(context, stringIds), PreferenceManager.getFuturePrices(), new SettingChangeListener() {
            @Override
            public void onSettingChange(Object value) {
                PreferenceManager.setFuturePrices((int) value);
                listener.onSettingChange(value);
            }
        });
    }

    /**
     * The project of a work order; the listener gets its index in projects.
     */
    public static void setProjectName(Context context, List<ProjectInfo> projects, SettingChangeListener listener) {
        List<String> titles = new ArrayList<>();
        for (ProjectInfo project : projects) {
            titles.add(project.proName);
        }
        showList(context, "项目名称", titles, -1, listener);
    }

    private static List<String> titles(Context context, int[] stringIds) {
        List<String> titles = new ArrayList<>();
        for (int id : stringIds) {
            titles.add(context.getString(id));
        }
        return titles;
    }

    /**
     * A one-level list with the row at current marked (none when out of range); OK gives the
     * marked index to listener.
     */
    private static void showList(Context context, String title, List<String> titles, int current,
                                 final SettingChangeListener listener) {
        final SettingListDialog dialog = new SettingListDialog(context);
        List<SettingListDialog.ListViewEntity> entities = new ArrayList<>();
        for (String text : titles) {
            SettingListDialog.ListViewEntity entity = dialog.new ListViewEntity();
            entity.setTitle(text);
            entities.add(entity);
        }
        dialog.setData(title, entities);
        final int[] chosen = {current >= 0 && current < titles.size() ? current : -1};
        dialog.setCurrentSelectedItem(chosen[0]);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen[0] = position;
                dialog.setCurrentSelectedItem(position);
            }
        });
        dialog.setOnClickOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (chosen[0] >= 0) {
                    listener.onSettingChange(chosen[0]);
                }
            }
        });
        dialog.show();
    }
}
