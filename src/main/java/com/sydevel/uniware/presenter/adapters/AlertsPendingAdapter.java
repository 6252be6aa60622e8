/*
 * Binds rows of an unverified-order response into a list with two layouts, chosen by the value at
 * index 11 of each row. getItemViewType returns 0 when that value trims to "1" or "2", and 1
 * otherwise. getView inflates the matching layout and caches its child views in a ViewHolder
 * stored as the view's tag. It then fills the order number, amount line, date and icon from fixed
 * positions in the row's value list. Because getViewTypeCount reports 2, the list hands back only
 * recycled views of the same type, so the tagged holder always fits the layout.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

public class AlertsPendingAdapter extends ArrayAdapter<UnverifiedOrderRespone.Row> {
    private final Context context;
    private final ArrayList<UnverifiedOrderRespone.Row> rowList;
    private View parentView;

    /**
     * Positions in each row's value list; the priority at index 11 and the icon data at indices 4,
     * 5 and 7 are read as literals below.
     */
    private static final int SALE_ORDER_NUMBER=0;
    private static final int CREATED=1;
    private static final int PAYMENT_METHOD=8;
    private static final int  CURRENCY_CODE=9;
    private static final int ORDER_PRICE=10;

    public AlertsPendingAdapter(Context context, ArrayList<UnverifiedOrderRespone.Row> rowList,
                                View parentView) {
        // The layout given to the superclass is not the one shown; getView inflates its own
        // layouts and never calls super.getView.
        super(context, R.layout.row_orders_list, rowList);
        this.context = context;
        this.rowList = rowList;
        this.parentView = parentView;
    }
    /**
     * Caches the child views of one inflated row so a recycled row can skip findViewById; priority
     * is looked up only for type 0 rows and stays null otherwise.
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
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        UnverifiedOrderRespone.Row row = rowList.get(position);
        // The type must be known before any reuse, because it decides both which layout to inflate
        // and whether the priority label is written.
        int viewType = getItemViewType(position);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (viewType == 0) {
                view = inflater.inflate(R.layout.unverified_row_orders_list_0, parent, false);
                holder=new ViewHolder();
                holder.orderId = (TextView)view.findViewById(R.id.tvOrderId);
                holder.orderId.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.amountText = (TextView) view.findViewById(R.id.tvOrderAmt);
                holder.amountText.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.orderDate = (TextView) view.findViewById(R.id.tvDate);
                holder.orderDate.setTypeface(FontUtil.getTypeface(context,FontUtil.FontType.MONTSERRAT_REGULAR));
                holder.priority= (TextView) view.findViewById(R.id.tvError1);
                holder.linearLayout = (LinearLayout) view.findViewById(R.id.layoutId);
                // The tag is set before the icon views are looked up; the holder fields are still
                // filled afterwards.
                view.setTag(holder);
                holder.fullIcon=(LinearLayout)view.findViewById(R.id.fullIconId);
                holder.fullIconImageView= (ImageView) view.findViewById(R.id.imageview);
                holder.fullIconTextView=(TextView)view.findViewById(R.id.textview);
            } else if (viewType == 1) {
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
            // A recycled view comes from the pool for this same type, so its tag holds a holder
            // built for the same layout.
            holder=(ViewHolder)view.getTag();
        }
        // Type 0 guarantees that index 11 is non-null and trims to "1" or "2", so the trim below
        // cannot meet null and one branch always sets the label: "1" gives HIGH on yellow, "2"
        // gives CRITICAL on red.
        if (viewType == 0) {
            if (row.getValues().get(11).trim().equals("1")) {
                holder.priority.setBackgroundColor(Color.YELLOW);
                holder.priority.setText("HIGH");
                System.out.println("row value" + row.getValues().get(11));
            }

           else if (row.getValues().get(11).trim().equals("2")) {
                holder.priority.setBackgroundColor(Color.RED);
                holder.priority.setText("CRITICAL");
                System.out.println("row value" + row.getValues().get(11));
            }

        }

            holder.orderId.setText(row.getValues().get(SALE_ORDER_NUMBER));
            String paymentType=row.getValues().get(PAYMENT_METHOD);
            // Only a case-insensitive match of "Cash On Delivery" shows as COD; null and any other
            // method, such as "Net Banking", show as Prepaid.
            paymentType=paymentType!=null&&paymentType.equalsIgnoreCase("Cash On Delivery")?"COD":"Prepaid";
            // Logs every value in the row with its index, at error level, on each bind.
            for (int i=0;i<row.getValues().size();i++){
                Log.e("order","pending "+row.getValues().get(i)+" i "+i);
            }
            // For example, currency "INR", price "499.00" and method "cash on delivery" give "INR
            // 499.00 | COD".
            holder.amountText.setText(row.getValues().get(CURRENCY_CODE)+" "+row.getValues().get(ORDER_PRICE)+" | "+paymentType);
            // The creation value is passed to DateUtils with a pattern of day, short month and
            // 24-hour time.
            holder.orderDate.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(CREATED), "dd MMM HH:mm"));

            // The first argument says whether index 7 holds a value; that value and the values at
            // 4 and 5 are passed on with the three icon views.
            ImageUtils.prepareFullIconView( row.getValues().get(7) != null,
                    context, row.getValues().get(7),row.getValues().get(4),
                    row.getValues().get(5),holder.fullIcon,holder.fullIconImageView,holder.fullIconTextView);




        return view;
    }


    /**
     * Returns the view given at construction; nothing in this adapter reads it.
     */
    public View getParentView(){
        return parentView;
    }

    /**
     * Overrides the ArrayAdapter default of a single type. " 2 " trims to "2" and gives type 0,
     * while null, "", "3" or any other value gives type 1.
     */
    public int getItemViewType(int position) {

        UnverifiedOrderRespone.Row row = rowList.get(position);
        if (row.getValues().get(11) != null && (row.getValues().get(11).trim().equals("1")||row.getValues().get(11).trim().equals("2"))) {
            System.out.println("row id"+row.getRowNo()+"row value" + row.getValues().get(11));
            return 0;
        }

        return 1;

    }


    @Override
    public int getViewTypeCount() {
        // The list sizes its recycling pools by this count, so it must cover both values
        // getItemViewType returns, 0 and 1.
        return 2;

    }


}
