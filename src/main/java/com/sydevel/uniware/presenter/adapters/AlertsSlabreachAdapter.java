/*
 * Binds SLA-breach rows into a list with two layouts, chosen by whether the value at index 3 is a
 * non-empty string. getItemViewType returns 0 for such rows, and getView then inflates the SLA
 * layout, whose extra label shows that same value; other rows use the plain unverified layout. The
 * child views of each inflated row are cached in a ViewHolder kept as the view's tag. Every bind
 * fills the order number, payment type, date and icon from fixed positions in the row's value
 * list.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.UnverifiedOrderRespone;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.FontUtil;
import com.sydevel.uniware.presenter.util.ImageUtils;

import java.util.ArrayList;

public class AlertsSlabreachAdapter extends ArrayAdapter<UnverifiedOrderRespone.Row> {
    private final Context context;
    private final ArrayList<UnverifiedOrderRespone.Row> rowList;
    private View parentView;

    /**
     * The date is read from index 4 and the icon data from indices 14, 15 and 17 as literals
     * below.
     */
    private static final int SALE_ORDER_NUM=0;
    private static final int CREATED=11;
    private static final int PAYMENT_METHOD=9;
    public AlertsSlabreachAdapter(Context context, ArrayList<UnverifiedOrderRespone.Row> rowList,
                                  View parentView) {


        // As in the other alert adapters, this layout is not shown; every row inflates its own
        // layout in getView.
        super(context, R.layout.row_orders_list, rowList);
        this.context = context;
        this.rowList = rowList;
        this.parentView = parentView;
    }

    @Override
    public int getCount() {
        // Counts the list kept here, which is the same list handed to the superclass.
        return rowList.size();
    }
    /**
     * Holds the child views looked up for one row; priority is set only for type 0 rows, whose
     * layout has the tvError1 label.
     */
    static class ViewHolder {
        TextView orderId;
        TextView orderDate;
        TextView amountText;
        LinearLayout linearLayout;

        TextView priority;


        LinearLayout fullIcon;
        ImageView fullIconImageView;
        TextView fullIconTextView;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent){

        ViewHolder holder = null;
        UnverifiedOrderRespone.Row row = rowList.get(position);
        // Computed before reuse because it picks the layout and decides whether the SLA label is
        // written.
        int viewType = getItemViewType(position);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (viewType == 0) {
                view = inflater.inflate(R.layout.slabreach_row_orders_list_0, parent, false);
                holder=new ViewHolder();
                holder.orderId = (TextView)view.findViewById(R.id.tvOrderId);
                holder.orderId.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.amountText = (TextView) view.findViewById(R.id.tvOrderAmt);
                holder.amountText.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.orderDate = (TextView) view.findViewById(R.id.tvDate);
                holder.orderDate.setTypeface(FontUtil.getTypeface(context,FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.priority= (TextView) view.findViewById(R.id.tvError1);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.layoutId);
                view.setTag(holder);
                holder.fullIcon=(LinearLayout)view.findViewById(R.id.fullIconId);
                holder.fullIconImageView= (ImageView) view.findViewById(R.id.imageview);
                holder.fullIconTextView=(TextView)view.findViewById(R.id.textview);
            } else if (viewType == 1) {
                // Rows without an SLA value share the unverified-orders layout for type 1.
                view = inflater.inflate(R.layout.unverified_row_orders_list_1, parent, false);
                holder=new ViewHolder();
                holder.orderId = (TextView)view.findViewById(R.id.tvOrderId);
                holder.orderId.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.amountText = (TextView) view.findViewById(R.id.tvOrderAmt);
                holder.amountText.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.orderDate = (TextView) view.findViewById(R.id.tvDate);
                holder.orderDate.setTypeface(FontUtil.getTypeface(context,FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.layoutId);
                view.setTag(holder);
                holder.fullIcon=(LinearLayout)view.findViewById(R.id.fullIconId);
                holder.fullIconImageView= (ImageView) view.findViewById(R.id.imageview);
                holder.fullIconTextView=(TextView)view.findViewById(R.id.textview);
            }
        }else{
            // Views are recycled within their type, so the tag holds a holder built for this
            // layout.
            holder=(ViewHolder)view.getTag();
        }
        // Type 0 means index 3 is non-empty, and that text is shown unchanged in the label.
        if (viewType == 0) {
            holder.priority.setText(row.getValues().get(3));
        }

        holder.orderId.setText(row.getValues().get(SALE_ORDER_NUM));
        String paymentType=row.getValues().get(PAYMENT_METHOD);
        // A case-insensitive "Cash On Delivery" becomes COD; null or any other value becomes
        // Prepaid.
        paymentType=paymentType!=null&&paymentType.equalsIgnoreCase("Cash On Delivery")?"COD":"Prepaid";
        // Unlike the other alert lists, this line shows only the payment type, with no currency or
        // price.
        holder.amountText.setText(paymentType);
        // The value at index 4 is formatted by DateUtils with a pattern of day, short month and
        // 24-hour time.
        holder.orderDate.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(4), "dd MMM HH:mm"));

        // Passes whether index 17 holds a value, then the values at 17, 14 and 15, along with the
        // three icon views.
        ImageUtils.prepareFullIconView( row.getValues().get(17) != null,
                context, row.getValues().get(17), row.getValues().get(14),
                row.getValues().get(15),holder.fullIcon,holder.fullIconImageView,holder.fullIconTextView);
        return view;

    }

    public View getParentView(){
        return parentView;
    }

    /**
     * No trim is applied, so "2h" or even " " gives type 0; only null and the empty string give
     * type 1.
     */
    @Override
    public int getItemViewType(int position) {

        UnverifiedOrderRespone.Row row = rowList.get(position);
        String sla=row.getValues().get(3);
        if (sla != null&& sla.length() > 0) {
            return 0;
        }

        return 1;

    }


    @Override
    public int getViewTypeCount() {
        // Covers both types returned above, so the list keeps a separate recycling pool for each
        // layout.
        return 2;

    }


}
