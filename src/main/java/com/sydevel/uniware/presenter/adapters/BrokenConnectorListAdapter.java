/*
 * Shows the broken-connector entries of an alerts overview response as list rows, each with the
 * channel name, a bracketed count and a channel icon. getView inflates a row only when no recycled
 * view is given and sets the typeface once at that point. After that it only rebinds the texts and
 * the icon from the list item at the position.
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
import com.sydevel.uniware.domain.models.server.response.AlertsOverviewConnectorsResponse;
import com.sydevel.uniware.presenter.util.FontUtil;
import com.sydevel.uniware.presenter.util.ImageUtils;

import java.util.List;

public class BrokenConnectorListAdapter extends ArrayAdapter<AlertsOverviewConnectorsResponse.ChildDataSet> {
    private final Context context;
    private final List<AlertsOverviewConnectorsResponse.ChildDataSet> brokenConnectorList;

    /**
     * Holds the row's views after the first inflation; the tag on the row view carries it across
     * recycling.
     */
    static class ViewHolder {
        TextView primaryText;
        TextView count;
        LinearLayout fullIcon;
        ImageView fullIconImageView;
        TextView fullIconTextView;
    }

    public BrokenConnectorListAdapter(Context context, List<AlertsOverviewConnectorsResponse.ChildDataSet> brokenConnectorList) {
        super(context, R.layout.row_broken_connectors, brokenConnectorList);
        this.context = context;
        this.brokenConnectorList = brokenConnectorList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_broken_connectors, parent, false);
            holder = new ViewHolder();

            holder.primaryText = (TextView) convertView.findViewById(R.id.name);
            // The font is set only on inflation, as it stays on the recycled view.
            holder.primaryText.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.fullIcon = (LinearLayout) convertView.findViewById(R.id.fullIconId);
            holder.fullIconImageView = (ImageView)convertView.findViewById(R.id.imageview);
            holder.fullIconTextView = (TextView)convertView.findViewById(R.id.textview);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlertsOverviewConnectorsResponse.ChildDataSet rowItem = brokenConnectorList.get(position);

        holder.primaryText.setText(rowItem.getChannel());
        // A count of 3 is shown as "(3)".
        holder.count.setText("("+rowItem.getCount()+")");
        // The first argument is true only when the item has a source code. The helper also gets
        // the colour code and short name, and the three icon views it fills.
        ImageUtils.prepareFullIconView(rowItem.getSourceCode()!=null,context,rowItem.getSourceCode(),rowItem.getColorCode(),rowItem.getShortName(),holder.fullIcon,holder.fullIconImageView,holder.fullIconTextView);

        return convertView;
    }
}
