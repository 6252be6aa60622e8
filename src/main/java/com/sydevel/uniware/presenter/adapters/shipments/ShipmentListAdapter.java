/*
 * Adapter for a list of shipment cards, with row selection tracked by position. Callers mark rows
 * through setNewSelection, removeSelection and clearSelection, and each call refreshes the list.
 * getView fills the code, channel, order code, status and due date of each card from the Shipment
 * at that position, draws the channel icon, and tints selected cards. setData appends to the same
 * list object handed to the base adapter, so new pages add on to earlier ones.
 */
package com.sydevel.uniware.presenter.adapters.shipments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.enums.ui.ShipmentTabs;
import com.sydevel.uniware.domain.models.ui.Shipment;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ShipmentListAdapter extends ArrayAdapter<Shipment> {
  private final Context mContext;
  private final ArrayList<Shipment> mList;
  private Shipment object;
  private ShipmentTabs shipmentTabs;
  /**
   * Keyed by list position, not by shipment. A key may map to false, which counts as not checked
   * but still appears in getCurrentCheckedPosition.
   */
  private HashMap<Integer, Boolean> mSelection;

  public ShipmentListAdapter(Context context, ShipmentTabs shipmentTabs, ArrayList<Shipment> list) {
    super(context, R.layout.shipment_list_layout, list);
    mSelection = new HashMap<>();
    this.mContext = context;
    this.mList = list;
    this.shipmentTabs = shipmentTabs;
  }

  public void setNewSelection(int position, boolean value) {
    mSelection.put(position, value);
    notifyDataSetChanged();
  }

  public boolean isPositionChecked(int position) {
    Boolean result = mSelection.get(position);
    // A position never set reads as unchecked.
    return result == null ? false : result;
  }

  public Set<Integer> getCurrentCheckedPosition() {
    // Returns every key, including positions set to false, so callers must check each value with
    // isPositionChecked.
    return mSelection.keySet();
  }

  public void removeSelection(int position) {
    mSelection.remove(position);
    notifyDataSetChanged();
  }

  public void clearSelection() {
    // Replaces the map, so a key set taken earlier from getCurrentCheckedPosition still holds the
    // old positions.
    mSelection = new HashMap<>();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mList.size();
  }

  public void setData(ArrayList<Shipment> data) {
    // Appends instead of replacing. The list is the one given to the base adapter, so both see the
    // new items.
    mList.addAll(data);
    notifyDataSetChanged();
  }

  public Shipment getShipment(int position) {
    // A position past the end gives null. A negative position still reaches get and throws.
    if(mList.size() > position) {
      return mList.get(position);
    } else {
      return null;
    }
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    ViewHolder viewHolder;
    if(view == null) {
      LayoutInflater inflater = (LayoutInflater) mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.shipment_list_layout, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.shipmentCode = (TextView) view.findViewById(R.id.shipment_code);
      viewHolder.createdDate = (TextView) view.findViewById(R.id.created);
      viewHolder.lane = (TextView) view.findViewById(R.id.channel);
      viewHolder.status = (TextView) view.findViewById(R.id.manifest_status);
      viewHolder.orderCode = (TextView) view.findViewById(R.id.order_code);

      viewHolder.fullIcon = (LinearLayout) view.findViewById(R.id.fullIconId);
      viewHolder.fullIconImageView =
          (ImageView) view.findViewById(R.id.imageview);
      viewHolder.fullIconTextView = (TextView) view.findViewById(R.id.textview);

      viewHolder.parent = (CardView) view.findViewById(R.id.parent);

      // Done once per inflated row; recycled rows keep these fields hidden.
      view.findViewById(R.id.temp_text).setVisibility(View.GONE);
      view.findViewById(R.id.items_quantity).setVisibility(View.GONE);
      view.findViewById(R.id.shipping_provider).setVisibility(View.GONE);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }
    object = mList.get(position);
    setText(viewHolder.shipmentCode, object.getShipment());
    setDate(viewHolder.createdDate, object.getFulfillmentTat());
    setText(viewHolder.lane, object.getChannel());
    setText(viewHolder.orderCode, object.getDisplayOrderCode());
    setText(viewHolder.status, object.getStatus());
    setImage(viewHolder.fullIcon, viewHolder.fullIconImageView, viewHolder.fullIconTextView,
        object.getChannelName(), object.getChannelColorCode(), object.getChannelShortName(),
        object.getSourceCode());

    // Reset to white first because a recycled card may still carry the highlight of another row.
    viewHolder.parent
        .setCardBackgroundColor(mContext.getApplicationContext().getResources()
            .getColor(R.color.color_white));
    if(mSelection.get(position) != null && mSelection.get(position)) {
      viewHolder.parent
          .setCardBackgroundColor(mContext.getApplicationContext().getResources()
              .getColor(R.color.selection_mode_color));
    }
    return view;
  }

  private void setText(TextView textView, String name) {
    if(name != null) {
      textView.setText(name);
    } else {
      textView.setText("");
    }
  }

  private void setDate(TextView textView, Long expectedDate) {
    if(expectedDate != null) {
      textView.setText(DateUtils.parseDateWithMilliSeconds(expectedDate));
      // Due time already passed shows in the error colour. For example, a due time one minute
      // before now gives a positive difference and the error colour, while a time equal to now
      // gives zero and the expected-time colour.
      if((System.currentTimeMillis() - expectedDate) > 0) {
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.uniware_error));
      } else{
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.expected_time_color));
      }
    } else {
      // Only the text is cleared, so a recycled row keeps its earlier text colour.
      textView.setText("");
    }
  }

  private void setImage(LinearLayout iconLayout, ImageView imageView, TextView textView,
                        String displayName, String colorCode, String shortName, String channel) {
    // If any of the four values is missing, the layout background is set to white, the icon and
    // label are cleared and the icon helper is skipped.
    if(displayName == null || colorCode == null || shortName == null || channel == null) {
      iconLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
      imageView.setImageDrawable(null);
      textView.setText("");
      return;
    }
    // The null check above returns early, so the first argument is always true here.
    ImageUtils.prepareFullIconView(displayName != null && channel != null, mContext, channel,
        colorCode, shortName, iconLayout, imageView, textView);
  }

  /**
   * Caches the card views found at inflate time so recycled rows skip the findViewById lookups.
   */
  private static class ViewHolder {
    private TextView shipmentCode;
    private CardView parent;
    private TextView createdDate;
    private TextView lane;
    private TextView status;
    private TextView orderCode;
    private LinearLayout fullIcon;
    private ImageView fullIconImageView;
    private TextView fullIconTextView;
  }
}
