/*
 * Shows unverified orders in a list with two layouts and tracks which positions the user has
 * selected. getItemViewType picks type 0 when the priority at index 12 trims to "1" or "2".
 * getView inflates the matching layout, caches its child views in a ViewHolder tag, fills the
 * order, amount, date and icon, and highlights the row when its position is in the selection map.
 * Each selection method changes the map and calls notifyDataSetChanged, so visible rows are
 * rebound with the new highlight. Selection is keyed by list position, so it applies to whatever
 * row sits at that position.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.graphics.Color;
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
import java.util.HashMap;
import java.util.Set;

public class AlertsUnverifiedAdapter extends ArrayAdapter<UnverifiedOrderRespone.Row> {
    private final Context context;
    private final ArrayList<UnverifiedOrderRespone.Row> rowList;
    private View parentView;
    /**
     * Maps list position to a flag; getView highlights any position that has an entry, whatever
     * its flag, while isPositionChecked reads the flag itself.
     */
    private HashMap<Integer,Boolean> mSelection=new HashMap<Integer, Boolean>();
    /**
     * Positions in each row's value list; the icon data at indices 5, 6 and 8 is read as literals
     * below.
     */
    private static final int SALE_ORDER_NUMBER=0;
    private static final int CREATED=1;
    private static final int PAYMENT_METHOD=9;
    private static final int  CURRENCY_CODE=10;
    private static final int ORDER_PRICE=11;
    private static final int ORDER_PRIORITY=12;



    public AlertsUnverifiedAdapter(Context context, ArrayList<UnverifiedOrderRespone.Row> rowList,
                                   View parentView) {
        super(context, R.layout.row_orders_list, rowList);
        this.context = context;
        this.rowList = rowList;
        this.parentView = parentView;
    }
    /**
     * Records the position and redraws; an entry stored with false still exists, so getView
     * highlights it until removeSelection drops it.
     */
    public void setNewSelection(int position, boolean value) {
        mSelection.put(position, value);
        notifyDataSetChanged();
    }

    /**
     * A position that was never set, or that was removed, reads as false.
     */
    public boolean isPositionChecked(int position) {
        Boolean result = mSelection.get(position);
        return result == null ? false : result;
    }

    /**
     * Returns the map's live key set, which follows later puts and removes but not clearSelection,
     * since that swaps in a new map.
     */
    public Set<Integer> getCurrentCheckedPosition() {
        return mSelection.keySet();
    }

    /**
     * Removing a position that has no entry still triggers a redraw.
     */
    public void removeSelection(int position) {
        mSelection.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the map rather than emptying it, so a key set obtained earlier keeps the old
     * positions.
     */
    public void clearSelection() {
        mSelection = new HashMap<Integer, Boolean>();
        notifyDataSetChanged();
    }
    /**
     * Caches the child views of one row; priority is looked up only for type 0 layouts and stays
     * null for type 1.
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
        // Needed before reuse, because it decides the layout and whether the priority label is
        // set.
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
                // Recycling keeps views within one type, so the holder in the tag matches this
                // layout.
                holder=(ViewHolder)view.getTag();
        }
        // getItemViewType returns 0 only for a non-null priority, so the trim below cannot meet
        // null, and any type 0 value other than "2" is "1".
        if (viewType == 0) {
            // Type 0 rows have priority "1" (HIGH, on yellow) or "2" (CRITICAL, on red).
            boolean critical = row.getValues().get(ORDER_PRIORITY).trim().equals("2");
            holder.priority.setBackgroundColor(critical ? Color.RED : Color.YELLOW);
            holder.priority.setText(critical ? "CRITICAL" : "HIGH");
        }
            holder.orderId.setText(row.getValues().get(SALE_ORDER_NUMBER));
            String paymentType=row.getValues().get(PAYMENT_METHOD);
            paymentType=paymentType!=null&&paymentType.equalsIgnoreCase("Cash On Delivery")?"COD":"Prepaid";
            // For example, currency "INR", price "499.00" and method "Prepaid" give "INR 499.00 |
            // Prepaid".
            holder.amountText.setText(row.getValues().get(CURRENCY_CODE)+" "+row.getValues().get(ORDER_PRICE)+" | "+paymentType);
            holder.orderDate.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(CREATED), "dd MMM HH:mm"));
            // Reset to white on every bind because a recycled view may still carry the selection
            // colour of the row it showed before.
            view.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.color_white));
            // Passes whether index 8 holds a value, then the values at 8, 5 and 6, along with the
            // three icon views.
            ImageUtils.prepareFullIconView( row.getValues().get(8) != null,
                    context, row.getValues().get(8), row.getValues().get(5),
                    row.getValues().get(6),holder.fullIcon,holder.fullIconImageView,holder.fullIconTextView);
            // Applied after the white reset so it takes effect; for example, after
            // setNewSelection(3, true) the row at position 3 shows the selection colour until
            // removeSelection(3) or clearSelection.
            if (mSelection.get(position) != null) {
                view.setBackgroundColor(context.getApplicationContext().getResources()
                        .getColor(R.color.selection_mode_color));
            }

        return view;
    }


    public View getParentView(){
        return parentView;
    }

    @Override
    public int getItemViewType(int position) {

        // A null priority, or one that does not trim to "1" or "2" (for example "0" or "3"), gives
        // type 1.
        UnverifiedOrderRespone.Row row = rowList.get(position);
        String priority=row.getValues().get(ORDER_PRIORITY);
        if (priority != null && (priority.trim().equals("1") || priority.trim().equals("2"))) {
            return 0;
        }

        return 1;

    }


    @Override
    public int getViewTypeCount() {
        // Must cover both values returned above, so the list keeps one recycling pool per layout.
        return 2;

    }


}
