/*
 * Shows gatepass summary rows in the handheld_list_layout, reading each DataTableResponse.Row's
 * values by fixed column index. getView stores the row being bound in the object field, and
 * setText then reads the chosen column from that field, so setText is only valid right after
 * getView has set it. Column 7 is formatted as a date, and a null column 4 shows as "0".
 */
package com.sydevel.uniware.presenter.adapters.gatepass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.util.DateUtils;

import java.util.ArrayList;

public class GatepassListAdapter extends ArrayAdapter<DataTableResponse.Row> {

  /**
   * The same list is handed to the superclass; getCount and getRow read it directly.
   */
  private final ArrayList<DataTableResponse.Row> mList;
  private final Context                          mContext;
  /**
   * Holds the row currently being bound; it is shared between getView and setText and overwritten
   * on each bind.
   */
  private       DataTableResponse.Row            object;

  public GatepassListAdapter(Context context, ArrayList<DataTableResponse.Row> list) {
    super(context, R.layout.handheld_list_layout, list);
    mContext = context;
    mList = list;
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  public DataTableResponse.Row getRow(int position) {
    // Returns null instead of throwing when position is past the end, so with three rows, position
    // 3 yields null. A negative position still reaches get and throws.
    if (mList.size() > position) {
      return mList.get(position);
    }
    return null;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder viewHolder;
    if (convertView == null) {
      LayoutInflater layoutInflater =
          (LayoutInflater) mContext.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
      convertView = layoutInflater.inflate(R.layout.handheld_list_layout, parent, false);

      viewHolder = new ViewHolder();

      viewHolder.gatepassCode = (TextView) convertView.findViewById(R.id.manifest_code);
      viewHolder.createdDate = (TextView) convertView.findViewById(R.id.created);
      viewHolder.toParty = (TextView) convertView.findViewById(R.id.shipping_provider);
      viewHolder.itemsQuantity = (TextView) convertView.findViewById(R.id.items_quantity);
      viewHolder.gatepassStatus = (TextView) convertView.findViewById(R.id.manifest_status);
      viewHolder.gatepassType = (TextView) convertView.findViewById(R.id.type);
      viewHolder.quantityText = (TextView) convertView.findViewById(R.id.temp_text);

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // Must be assigned before the setText calls below, because they read this field.
    object = mList.get(position);

    setText(viewHolder.gatepassCode, 0);
    setText(viewHolder.createdDate, 7);
    setText(viewHolder.toParty, 5);
    setText(viewHolder.itemsQuantity, 4);
    setText(viewHolder.gatepassStatus, 2);
    setText(viewHolder.gatepassType, 3);

    // This label never changes, so it is simply reset on each bind.
    viewHolder.quantityText.setText("Quantity : ");


    return convertView;
  }

  /**
   * Here position is a column index within the row's values, not a list position. A non-null
   * column 7 goes through DateUtils.parseDateWithMilliSeconds, and other non-null columns are
   * shown as they are. A null column 4 shows "0", and any other null column shows an empty string.
   */
  private void setText(TextView text, int position) {
    if ((object.getValues().get(position)) != null) {
      if (position == 7) {
        text.setText(DateUtils.parseDateWithMilliSeconds(object.getValues().get(position)));
      } else {
        text.setText((CharSequence) object.getValues().get(position));
      }
    } else {
      if (position == 4) {
        text.setText("0");
      } else {
        text.setText("");
      }
    }
  }

  private static class ViewHolder {
    private TextView gatepassCode, createdDate, toParty, itemsQuantity, gatepassStatus, gatepassType, quantityText;
  }
}
