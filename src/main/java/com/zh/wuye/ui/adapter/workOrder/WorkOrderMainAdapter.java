/*
 * Binds a list of work orders to rows of the item_work_order layout. A recycled row reuses the
 * ViewHolder kept in its tag, so child views are looked up only once per inflated row. For each
 * row, getView parses the string status to pick a tag icon from orderTag and maps the order type
 * to a title from the work_order_title string array. It then fills the address, contact, content,
 * time and phone fields, with "未知" when the contact or phone is null, shows the delay icon when
 * the order is delayed, and joins the two service names.
 */
package com.zh.wuye.ui.adapter.workOrder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.WorkOrder;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单主页面adapter
 */
public class WorkOrderMainAdapter extends BaseListAdapter {

    /**
     * The empty list is replaced in the constructor by the caller's list, which is kept as is, so
     * getCount and getView always read the caller's current contents.
     */
    private List<WorkOrder> workOrders = new ArrayList<>();
    private Context mContext;

    //tag_icon, indexed by work order status
    private int[] orderTag = {
            R.drawable.icon_weishengcheng, R.drawable.icon_yishengcheng,
            R.drawable.icon_yipaidan, R.drawable.icon_event_status_5, R.drawable.icon_zanting,
            R.drawable.icon_yicuiban, R.drawable.icon_yitijiao, R.drawable.icon_jieanpass,
            R.drawable.icon_tuidan, R.drawable.icon_yijiedan, R.drawable.icon_yishangmen,//0-10
            R.drawable.icon_yishengcheng, R.drawable.icon_yifankui,
            R.drawable.icon_yibaojia, R.drawable.icon_baojiachengong, R.drawable.icon_baojiabohui, R.drawable.icon_jiean,//11-16
            R.drawable.icon_yipingjia, R.drawable.icon_xuhuifang, R.drawable.icon_yihuifang, R.drawable.icon_yizuofei //17-20
    };
    /**
     * Loaded once from the work_order_title string array; getView indexes it by order type minus
     * one and clamps to the last entry.
     */
    private String[] orderTitle;

    /**
     * The constructor reads string resources, so the context must be able to reach the app's
     * resources when the adapter is created.
     */
    public WorkOrderMainAdapter(Context context, List<WorkOrder> workOrders) {
        super(context);
        mContext = context;
        this.workOrders = workOrders;
        orderTitle = mContext.getResources().getStringArray(R.array.work_order_title);
    }

    @Override
    public int getCount() {
        return workOrders.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A row is inflated and its child views looked up only when there is no recycled row; the
        // holder stored with setTag lets reused rows skip every findViewById call.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_work_order, null);
            vh = new ViewHolder();
            vh.orderTagView = (ImageView) view.findViewById(R.id.iv_work_order_tag);
            vh.orderTitleView = (TextView) view.findViewById(R.id.work_order_title);
            vh.addressView = (TextView) view.findViewById(R.id.tv_work_order_address);
            vh.contactsPersonoView = (TextView) view.findViewById(R.id.tv_order_handle_name);
            vh.contentsView = (TextView) view.findViewById(R.id.tv_work_order_contents);
            vh.createTimeView = (TextView) view.findViewById(R.id.tv_order_create_time);
            vh.handleMobileView = (TextView) view.findViewById(R.id.tv_order_handle_mobile);
            vh.orderIsDelayView = (ImageView) view.findViewById(R.id.icon_work_order_isdelay);
            vh.tv_service_type = (TextView) view.findViewById(R.id.tv_service_type);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        WorkOrder workOrder = workOrders.get(position);
        // The status arrives as a string and its number is used directly as the index into
        // orderTag, so "3" selects the fourth icon, icon_event_status_5; the 21 entries cover
        // statuses 0 to 20.
        int status = Integer.parseInt(workOrder.workOrderStatus);
        vh.orderTagView.setImageResource(orderTag[status]);

        if (workOrder.orderType != null) {
            int type = Integer.parseInt(workOrder.orderType);
            // Types map one-based onto orderTitle, so type 1 shows orderTitle[0]. A type at or
            // past the array length shows the last title, e.g. length 5 and type 7 give
            // orderTitle[4]. A type of 0 or below clears the title.
            if (type > 0) {
                if (type >= orderTitle.length) {
                    vh.orderTitleView.setText(orderTitle[orderTitle.length - 1]);
                } else {
                    vh.orderTitleView.setText(orderTitle[type - 1]);
                }
            } else {
                vh.orderTitleView.setText("");
            }
        } else {
            // When the order has no type at all, the fixed fourth title, orderTitle[3], is shown.
            vh.orderTitleView.setText(orderTitle[3]);
        }

        vh.addressView.setText(workOrder.address);
        // A null contact name or phone shows "未知" in its place, so a reused row never keeps the
        // previous order's value.
        if (workOrder.contactsPerson != null) {
            vh.contactsPersonoView.setText(workOrder.contactsPerson);
        } else {
            vh.contactsPersonoView.setText("未知");
        }
        vh.contentsView.setText(workOrder.workContent);
        vh.createTimeView.setText(workOrder.createTime);

        if (workOrder.contactPhone != null) {
            vh.handleMobileView.setText(workOrder.contactPhone);
        } else {
            vh.handleMobileView.setText("未知");
        }

        // The delay icon is shown only when isDelay is exactly "1"; any other value sets it to
        // GONE, so it takes up no room in the row.
        vh.orderIsDelayView.setVisibility(workOrder.isDelay.equals("1") ? View.VISIBLE : View.GONE);

        // An empty name is dropped along with its dash: "A" and "B" give "A-B", only "B" gives
        // "-B", only "A" gives "A", and neither gives an empty string.
        String doubleServiceType = (TextUtils.isEmpty(workOrder.serviceName)?"":workOrder.serviceName)+ (TextUtils.isEmpty(workOrder.serviceNameTwo)?"":("-"+workOrder.serviceNameTwo));
        vh.tv_service_type.setText(doubleServiceType);

        return view;
    }

    /**
     * Caches the nine child views of one inflated row so that rebinding it skips the lookups.
     */
    class ViewHolder {
        ImageView orderTagView;
        TextView orderTitleView;
        TextView addressView;
        TextView contactsPersonoView;
        TextView contentsView;
        TextView createTimeView;
        TextView handleMobileView;
        ImageView orderIsDelayView;
        TextView tv_service_type;
    }
}
