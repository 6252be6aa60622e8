/*
 * Shows each UnverifiedOrderRespone.Row as an inventory_row view, reading its values by position:
 * 0 is the order id, 1 the amount, 2 the date, and 5 to 7 feed a full icon built by
 * ImageUtils.prepareFullIconView. getView inflates a view and caches a holder only when no view is
 * recycled. It then fills every field on every call, so a reused row shows only the current row's
 * data.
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

/**
 * Adapter is used to display rows(consisting of rowInfo and multiple columhns) for each inventory
 *
 */
public class AlertsInventoryAdapter extends ArrayAdapter<UnverifiedOrderRespone.Row> {

  private final Context context;
  private final ArrayList<UnverifiedOrderRespone.Row>rowList;
  private View parentView;

  public AlertsInventoryAdapter(Context context, ArrayList<UnverifiedOrderRespone.Row>rowList, View parentView) {
    super(context, R.layout.inventory_row, rowList);
    this.context = context;
    this.rowList = rowList;
    this.parentView = parentView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = convertView;
    // reuse views
    if (convertView == null) {
      LayoutInflater vi =
          (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rowView = vi.inflate(R.layout.inventory_row, parent, false);

      ViewHolder holder = new ViewHolder();
      holder.orderId = (TextView) rowView.findViewById(R.id.tvOrderId);
      // Fonts are set only when a view is first inflated; a recycled view keeps them, so they are
      // not set again.
      holder.orderId.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
      holder.amountText = (TextView) rowView.findViewById(R.id.tvOrderAmt);
      holder.amountText.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
      holder.orderDate = (TextView) rowView.findViewById(R.id.tvDate);
      holder.orderDate.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
      holder.fullIcon = (LinearLayout) rowView.findViewById(R.id.fullIconId);
      holder.fullIconImageView = (ImageView) rowView.findViewById(R.id.imageview);
      holder.fullIconTextView = (TextView) rowView.findViewById(R.id.textview);

      rowView.setTag(holder);
    }

    // fill data
    ViewHolder holder = (ViewHolder) rowView.getTag();
    // Both paths reach here, so the tag always holds the holder created when this view was
    // inflated.
    UnverifiedOrderRespone.Row row = rowList.get(position);
    holder.orderId.setText(row.getValues().get(0));
    holder.amountText.setText(row.getValues().get(1));
    // Column 2 is formatted as day, short month name and 24-hour time.
    holder.orderDate.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(2),
        "dd MMM HH:mm"));

    // The first argument is true only when column 7 is non-null. Column 7 is also passed as a
    // value alongside columns 5 and 6, and the helper fills the icon layout, its image view and
    // its text view.
    ImageUtils.prepareFullIconView(row.getValues().get(7) != null, context, row.getValues().get(7),
        row.getValues().get(5), row.getValues().get(6), holder.fullIcon,
        holder.fullIconImageView, holder.fullIconTextView);
    return rowView;

  }
  /**
   * Returns the view given at construction; the adapter itself never reads it.
   */
  public View getParentView() {
    return parentView;
  }
  static class ViewHolder {
    TextView orderId, orderDate, amountText;
    LinearLayout fullIcon;
    ImageView fullIconImageView;
    TextView fullIconTextView;
  }
}
