/*
 * Shows shipping package rows from a data table response, each with a checkbox, and tracks which
 * shipments are selected. Selection is kept in a map from the shipment code in column 11 to a
 * checked flag rather than by position, so it survives view recycling and list replacement through
 * updateData. getView sets the checkbox from that map before attaching a listener that writes back
 * to it, setCheckedPosition replaces the whole selection, and getCheckedShipmentCodes reads it
 * out. getView sets the shared row field before setText reads it.
 */
package com.sydevel.uniware.presenter.adapters.manifest;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestShippingPackageAdapter extends ArrayAdapter<DataTableResponse.Row> {
    private String TAG = ManifestShippingPackageAdapter.class.getSimpleName();
    private final Context context;
    private final ArrayList<DataTableResponse.Row> rows;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Keys are shipment codes; a false value marks a code that was unchecked, so single entries
     * are never removed, and the map is emptied only by setCheckedPosition.
     */
    private Map<String, Boolean> shipmentToCheckedMap = new HashMap<>();
    private DataTableResponse.Row row;

    public ManifestShippingPackageAdapter(Context context, ArrayList<DataTableResponse.Row> rows) {
        super(context, R.layout.manifest_shipping_package, rows);
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    /**
     * Refills the list the superclass also holds, so the adapter keeps showing the same list
     * object; if tempRows is that same list, clearing it first leaves the adapter empty. Checked
     * flags are not reset here.
     */
    public void updateData(ArrayList<DataTableResponse.Row> tempRows) {
        rows.clear();
        rows.addAll(tempRows);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.manifest_shipping_package, parent, false);
            holder = new ViewHolder();
            holder.shipment = (TextView) view.findViewById(R.id.shipment_code);
            holder.createdDate = (TextView) view.findViewById(R.id.created);
            holder.shippingProvider = (TextView) view.findViewById(R.id.shipping_provider);
            holder.displayOrderCode = (TextView) view.findViewById(R.id.display_order_code);
            holder.trackingNumber = (TextView) view.findViewById(R.id.tracking_number);

            holder.fullIcon = (LinearLayout) view.findViewById(R.id.fullIconId);
            holder.fullIconImageView = (ImageView) view.findViewById(R.id.imageview);
            holder.fullIconTextView = (TextView) view.findViewById(R.id.textview);

            holder.checkBox = (CheckBox) view.findViewById(R.id.chkAndroid);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The old listener is removed first because setChecked below would otherwise fire the
            // listener left from the row this view showed before, storing that row's shipment code
            // with the new row's state.
            holder.checkBox.setOnCheckedChangeListener(null);
        }
        row = rows.get(position);
        // A code not yet in the map gives null, which is tested before unboxing, so an unseen
        // shipment starts unchecked.
        if(shipmentToCheckedMap.get(row.getValues().get(11)) != null && shipmentToCheckedMap.get(row.getValues().get(11))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The listener captures this final copy because the row field changes on every bind, while
        // each listener must update the shipment it was created for.
        final DataTableResponse.Row finalRow = row;
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final int getPosition = (Integer) buttonView.getTag(R.id.chkAndroid);
                updateCheckBox(finalRow.getValues().get(11), isChecked);
            }
        });

        holder.checkBox.setTag(R.id.chkAndroid, position);
        setText(holder.shipment, 11);
        setText(holder.createdDate, 9);
        setText(holder.shippingProvider, 3);
        setText(holder.displayOrderCode, 10);
        setText(holder.trackingNumber, 1);
        // Icon values sit at indexes 12 to 15
        if(row.getValues().size() >= 16) {
            setImage(holder.fullIcon, holder.fullIconImageView, holder.fullIconTextView,
                    row.getValues().get(14), row.getValues().get(12),
                    row.getValues().get(13), row.getValues().get(15));
        }
        return view;
    }

    private void setImage(LinearLayout fullIcon, ImageView fullIconImageView, TextView fullIconTextView,
                          String stateIconType, String stateIconText, String stateBackgroundColor, String stateIconIdentifier) {
        // The icon is drawn only when all four values are present; otherwise the background goes
        // white and the image and label are cleared.
        if(stateIconType != null && stateIconText != null && stateBackgroundColor != null && stateIconIdentifier != null) {
            boolean shouldApplyPadding = (stateIconType != null && stateIconIdentifier != null);
            ImageUtils.prepareFullIconView(shouldApplyPadding,
                    context, stateIconIdentifier, stateIconText,
                    stateBackgroundColor, fullIcon, fullIconImageView, fullIconTextView);
        } else {
            fullIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
            fullIconImageView.setImageDrawable(null);
            fullIconTextView.setText("");
        }
    }

    /**
     * A null value clears the view, index 9 goes through DateUtils.parseDateWithMilliSeconds, and
     * any other value is set as it is.
     */
    private void setText(TextView textView, int index) {
        if(row.getValues().get(index) != null) {
            if(index == 9) {
                textView.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(index)));
            } else {
                textView.setText((CharSequence) row.getValues().get(index));
            }
        } else {
            textView.setText("");
        }
    }

    private void updateCheckBox(String shipmentCode, boolean isChecked) {
        shipmentToCheckedMap.put(shipmentCode, isChecked);
        LOG.debug("shipmentToCheckedMap {}", shipmentToCheckedMap.toString());
    }

    /**
     * Replaces the whole selection with the given codes, all marked checked, and refreshes the
     * list so visible checkboxes match; an empty list clears every selection.
     */
    public void setCheckedPosition(ArrayList<String> shipmentCodes) {
        updateCheckBox(shipmentCodes);
        notifyDataSetChanged();
    }

    private void updateCheckBox(ArrayList<String> shipmentCodes) {
        shipmentToCheckedMap.clear();
        for(String shipmentCode : shipmentCodes) {
            shipmentToCheckedMap.put(shipmentCode, true);
        }
    }

    /**
     * Collects the codes whose flag is true; because the map is a HashMap, the result's order does
     * not follow the list order.
     */
    public List<String> getCheckedShipmentCodes() {
        List<String> shipmentCodes = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : shipmentToCheckedMap.entrySet()) {
            if(entry.getValue()) {
                shipmentCodes.add(entry.getKey());
            }
        }
        return shipmentCodes;
    }

    private static class ViewHolder {
        private TextView shipment;
        private TextView createdDate;
        private TextView shippingProvider;
        private TextView displayOrderCode;
        private TextView trackingNumber;
        private CheckBox checkBox;

        private LinearLayout fullIcon;
        private ImageView fullIconImageView;
        private TextView fullIconTextView;
    }
}
