/*
 * Shows failed orders in a list, one row per FailedOrderResponse.Row, with values read by
 * position: 0 is the order id, 4 the date and 5 the error. getItemViewType picks one of two
 * layouts depending on whether Utils.parseError returns text for column 5, and writes that text
 * back into the row. getView then inflates the matching layout, or reuses the holder of a recycled
 * view, before filling it.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.FailedOrderResponse;
import com.sydevel.uniware.presenter.util.FontUtil;
import com.sydevel.uniware.presenter.util.Utils;

import java.util.List;

public class AlertsFailedAdapter extends ArrayAdapter<FailedOrderResponse.Row> {
  private final Context context;
  private final List<FailedOrderResponse.Row>rowList;
  private View parentView;

  public AlertsFailedAdapter(Context context, List<FailedOrderResponse.Row>rowList, View parentView) {
    super(context, R.layout.row_orders_list, rowList);
    this.context = context;
    this.rowList = rowList;
    this.parentView = parentView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = convertView;
    FailedOrderResponse.Row row = rowList.get(position);
    ViewHolder holder = null;
    // The type is computed before any view is built because it does two jobs: it picks the layout,
    // and it rewrites column 5 with the parsed error that the type-0 branch displays.
    int type = getItemViewType(position);
    // reuse views
    if (convertView == null) {
      LayoutInflater vi =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      if (type == 0) {
        rowView = vi.inflate(R.layout.failed_row_orders_list_0, parent, false);
        holder = new ViewHolder();
        holder.orderId = (TextView) rowView.findViewById(R.id.tvOrderId);
        holder.orderId.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
        holder.orderDate = (TextView) rowView.findViewById(R.id.tvDate);
        holder.orderDate.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));

        // Only the type-0 layout has an error field; type-1 holders leave error null, which is why
        // the error text is set only when the type is 0.
        holder.error = (TextView) rowView.findViewById(R.id.tvError1);
        rowView.setTag(holder);
      } else if(type == 1) {
        rowView = vi.inflate(R.layout.failed_row_orders_list_1, parent, false);
        holder = new ViewHolder();
        holder.orderId = (TextView) rowView.findViewById(R.id.tvOrderId);
        holder.orderId.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
        holder.orderDate = (TextView) rowView.findViewById(R.id.tvDate);
        holder.orderDate.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
        rowView.setTag(holder);
      }
    } else {
      // ListView hands back a recycled view only of the same view type, so the holder taken from
      // the tag matches this row's layout.
      holder = (ViewHolder) rowView.getTag();
    }
    if (type == 0) {
      holder.error.setText(row.getValues().get(5));
    }
    holder.orderId.setText(row.getValues().get(0));

    // A null date sets empty text, so a recycled row does not keep the previous row's date;
    // otherwise the value is shown as day, short month name and year.
    if (row.getValues().get(4) != null) {
      holder.orderDate.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(4),
          "dd MMM, yyyy"));
    }else {
      holder.orderDate.setText("");
    }
    return rowView;

  }
    public View getParentView() {
      return parentView;
    }
    static class ViewHolder {
    TextView orderId, orderDate, error;

  }
  @Override
  public int getItemViewType(int position) {
   FailedOrderResponse.Row row = rowList.get(position);
    // If parseError turns column 5 into a message, that message replaces the raw value and the row
    // uses failed_row_orders_list_0. If it returns null, column 5 is left as it is and the row
    // uses failed_row_orders_list_1.
    String error = Utils.parseError(row.getValues().get(5));
    if (error!= null) {
      row.getValues().set(5, error);
      return 0;
    } else {
      return 1;
    }
  }
  @Override
  public int getViewTypeCount() {
    // rows with and without a parsed error use different layouts
    return 2;
  }
}
