/*
 * Fills a list of manifest rows from a data table response, where each row is a list of string
 * values read by column position. getView builds or reuses a row view through a ViewHolder, stores
 * the current row in the row field, then calls setText for seven columns and setImage for the
 * state icon. setText reads that shared field rather than taking the row as an argument, so it
 * must only run after getView has assigned it. Column 6 is the only one passed through date
 * parsing, and the others are shown as they are.
 */
package com.sydevel.uniware.presenter.adapters.manifest;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.ImageUtils;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManifestListAdapter extends ArrayAdapter<DataTableResponse.Row> {
    private String TAG = ManifestListAdapter.class.getSimpleName();
    private final Context context;
    private final ArrayList<DataTableResponse.Row> rows;
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    /**
     * Row currently being bound; getView assigns it at the start of each binding and setText reads
     * it.
     */
    private DataTableResponse.Row row;

    public ManifestListAdapter(Context context, ArrayList<DataTableResponse.Row> rows) {
        super(context, R.layout.handheld_list_layout, rows);
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.handheld_list_layout, parent, false);
            holder = new ViewHolder();
            holder.manifestCode = (TextView) convertView.findViewById(R.id.manifest_code);
            holder.createdDate = (TextView) convertView.findViewById(R.id.created);
            holder.shippingProvider = (TextView) convertView.findViewById(R.id.shipping_provider);
            holder.channel = (TextView) convertView.findViewById(R.id.channel);
            holder.itemsQuantity = (TextView) convertView.findViewById(R.id.items_quantity);
            holder.manifestStatus = (TextView) convertView.findViewById(R.id.manifest_status);
            holder.type = (TextView) convertView.findViewById(R.id.type);

            holder.fullIcon = (LinearLayout) convertView.findViewById(R.id.fullIconId);
            holder.fullIconImageView = (ImageView) convertView.findViewById(R.id.imageview);
            holder.fullIconTextView = (TextView) convertView.findViewById(R.id.textview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Must come before the setText calls below, which read this field to find their values.
        row = rows.get(position);
        setText(holder.manifestCode, 0);
        setText(holder.createdDate, 6);
        setText(holder.shippingProvider, 2);
        setText(holder.channel, 1);
        setText(holder.itemsQuantity, 4);
        setText(holder.manifestStatus, 5);
        setText(holder.type, 3);

        // Icon values sit at indexes 8 to 11
        if(row.getValues().size() >= 12) {
            // Index 10 is passed as the icon type, 8 as its text, 9 as the background color and 11
            // as the identifier; a row with fewer than twelve values skips this call.
            setImage(holder.fullIcon, holder.fullIconImageView, holder.fullIconTextView,
                    row.getValues().get(10), row.getValues().get(8),
                    row.getValues().get(9), row.getValues().get(11));
        }
        return convertView;
    }

    private void setImage(LinearLayout fullIcon, ImageView fullIconImageView, TextView fullIconTextView,
                          String stateIconType, String stateIconText, String stateBackgroundColor, String stateIconIdentifier) {
        // The icon is drawn only when all four values are present. Otherwise the background is
        // reset to white and the icon and label are cleared.
        if(stateIconType != null && stateIconText != null && stateBackgroundColor != null && stateIconIdentifier != null) {
            // Inside this branch both values have already been checked for null, so this is always
            // true here.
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
     * Looks up the value at index in the current row: a null value clears the text view, index 6
     * goes through DateUtils.parseDateWithMilliSeconds, and any other value is set as it is. An
     * index past the row's size throws, so every index passed from getView must exist in each row.
     */
    private void setText(TextView textView, int index) {
        if(row.getValues().get(index) != null) {
            if(index == 6) {
                textView.setText(DateUtils.parseDateWithMilliSeconds(row.getValues().get(index)));
            } else {
                textView.setText((CharSequence) row.getValues().get(index));
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Caches the row's text, icon and label views so a recycled row view is bound without calling
     * findViewById again.
     */
    private static class ViewHolder {
        private TextView manifestCode;
        private TextView createdDate;
        private TextView shippingProvider;
        private TextView channel;
        private TextView itemsQuantity;
        private TextView manifestStatus;
        private TextView type;

        private LinearLayout fullIcon;
        private ImageView fullIconImageView;
        private TextView fullIconTextView;
    }
}
