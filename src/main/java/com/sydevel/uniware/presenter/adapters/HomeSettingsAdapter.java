/*
 * Lists HomeSettings items as single-line rows showing each item's name. It inflates
 * row_home_settings only when no row is offered for reuse, and keeps the row's text view in a
 * holder stored as the view tag.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.presenter.model.HomeSettings;

import java.util.ArrayList;

public class HomeSettingsAdapter extends ArrayAdapter<HomeSettings> {
    private final Context              context;
    private final ArrayList<HomeSettings> settingsArrayList;

    /**
     * Only one view is cached: the text view for the item name.
     */
    static class ViewHolder {
        TextView primaryText;
    }

    public HomeSettingsAdapter(Context context, ArrayList<HomeSettings> settingsArrayList) {
        super(context, R.layout.row_home_settings, settingsArrayList);
        this.context = context;
        this.settingsArrayList = settingsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_home_settings, parent, false);
            holder = new ViewHolder();

            holder.primaryText = (TextView) convertView.findViewById(R.id.primaryText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is set on every call so that a reused row shows the item at this position.
        holder.primaryText.setText(settingsArrayList.get(position).getItemName());
        return convertView;
    }
}
