/*
 * Lists the gate passes attached to an item, binding each ItemDetailsResponse.GatePassDTO into the
 * sale_order_items_list layout. getView copies code, type, reference, purpose and status code into
 * five TextViews, treating null as empty text. setData swaps the list and asks the ListView to
 * redraw.
 */
package com.sydevel.uniware.presenter.adapters.itemDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.ItemDetailsResponse;

import java.util.List;

public class ItemDetailsGatepassListAdapter extends ArrayAdapter<ItemDetailsResponse.GatePassDTO> {

  /**
   * Read by getCount, getItemCode and getView; setData replaces the reference.
   */
  private       List<ItemDetailsResponse.GatePassDTO> saleOrderItemDTOs;
  private final Context                               mContext;

  public ItemDetailsGatepassListAdapter(Context context, List<ItemDetailsResponse.GatePassDTO> list) {
    super(context, R.layout.sale_order_items_list, list);
    mContext = context;
    saleOrderItemDTOs = list;
  }

  @Override
  public int getCount() {
    return saleOrderItemDTOs.size();
  }

  public void setData(List<ItemDetailsResponse.GatePassDTO> saleOrderItemDTOs) {
    this.saleOrderItemDTOs = saleOrderItemDTOs;
    notifyDataSetChanged();
  }

  /**
   * Returns the whole DTO at position, not just its code, and an index outside the list throws.
   */
  public ItemDetailsResponse.GatePassDTO getItemCode(int position) {
    return saleOrderItemDTOs.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder viewHolder;
    if (convertView == null) {
      LayoutInflater layoutInflater =
          (LayoutInflater) mContext.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
      convertView = layoutInflater.inflate(R.layout.sale_order_items_list, parent, false);

      viewHolder = new ViewHolder();

      // The view IDs come from the shared sale order layout, so the gatepass fields are mapped
      // onto its views. Code goes into sale_order, reference and type into the two status views,
      // and purpose and status code into the shipping package views.
      viewHolder.gatepassCode = (TextView) convertView.findViewById(R.id.sale_order);
      viewHolder.reference = (TextView) convertView.findViewById(R.id.sale_order_item_status);
      viewHolder.type = (TextView) convertView.findViewById(R.id.sale_order_item_status1);

      viewHolder.purpose = (TextView) convertView.findViewById(R.id.shipping_package);
      viewHolder.statusCode = (TextView) convertView.findViewById(R.id.shipping_package_no);

      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    // Visibility is set on every bind so both views are shown whatever state the recycled view was
    // left in.
    viewHolder.type.setVisibility(View.VISIBLE);
    viewHolder.reference.setVisibility(View.VISIBLE);

    ItemDetailsResponse.GatePassDTO saleOrderItem = saleOrderItemDTOs.get(position);

    setText(viewHolder.gatepassCode, saleOrderItem.getCode());
    setText(viewHolder.type, saleOrderItem.getType());
    setText(viewHolder.reference, saleOrderItem.getReference());
    setText(viewHolder.purpose, saleOrderItem.getPurpose());
    setText(viewHolder.statusCode, saleOrderItem.getStatusCode());

    return convertView;
  }

  /**
   * Null values become empty text, so a recycled view never keeps the previous gate pass's value.
   */
  private void setText(TextView text, String value) {
    text.setText(value != null ? value : "");
  }

  private static class ViewHolder {
    private TextView gatepassCode, reference, type,
        purpose, statusCode;
  }
}
