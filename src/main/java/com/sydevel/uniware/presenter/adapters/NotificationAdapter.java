/*
 * Binds one dashboard list row per stored notification, recycling row views through a tagged
 * ViewHolder. The received time goes through DateUtils before display, and ArrayAdapter owns the
 * list and serves getItem.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.entity.NotificationDO;
import com.sydevel.uniware.presenter.util.DateUtils;

import java.util.List;

/**
 * One row per stored notification: title, message and the time it was received.
 */
public class NotificationAdapter extends ArrayAdapter<NotificationDO> {

    private final Context context;

    public NotificationAdapter(Context context, List<NotificationDO> notifications) {
        // Uses the same row_dashboard_list layout and view ids as InventoryAdapter, with
        // primaryText, secondaryText and countText holding title, message and time.
        super(context, R.layout.row_dashboard_list, notifications);
        this.context = context;
    }

    static class ViewHolder {
        TextView title;
        TextView message;
        TextView created;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_dashboard_list, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) rowView.findViewById(R.id.primaryText);
            holder.message = (TextView) rowView.findViewById(R.id.secondaryText);
            // countText, sized for a count, here holds the formatted time.
            holder.created = (TextView) rowView.findViewById(R.id.countText);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        NotificationDO notificationDO = getItem(position);
        holder.title.setText(notificationDO.getTitle());
        holder.message.setText(notificationDO.getMessage());
        // The pattern gives day, short month name and 24-hour time with no year, so notifications
        // from different years show the same way.
        holder.created.setText(DateUtils.parseDateWithMilliSeconds(notificationDO.getCreated(), "dd MMM HH:mm"));
        return rowView;
    }
}
