/*
 * Binds top-performer rows to the dashboard list layout by product name, with percentage and
 * revenue beside it. It keeps its own reference to the list it was built with and reads rows from
 * it. setData swaps the contents through ArrayAdapter and triggers a redraw. getParentView returns
 * the view passed to the constructor.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.DashboardTopPerformersResponse;
import com.sydevel.uniware.presenter.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class DashboardListingAdapter extends DashboardTopPerformersAdapter {
    private final Context                              context;
    private final ArrayList<DashboardTopPerformersResponse.Row> rowList;
    private View parentView;

    /**
     * The field names follow the columns: product, percentage and revenue go into countText,
     * primaryText and secondaryText.
     */
    static class ViewHolder {
        TextView product;
        TextView percentage;
        TextView revenue;
    }

    public DashboardListingAdapter(Context context, ArrayList<DashboardTopPerformersResponse.Row> rowList, View parentView) {
        super(context, R.layout.row_dashboard_list, rowList);
        this.context = context;
        this.rowList = rowList;
        this.parentView = parentView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_dashboard_list, parent, false);
            holder = new ViewHolder();

            // Typefaces are applied here and not on rebind, because a recycled row keeps the font
            // it was given.
            holder.product = (TextView) convertView.findViewById(R.id.countText);
            holder.product.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.percentage = (TextView) convertView.findViewById(R.id.primaryText);
            holder.percentage.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));
            holder.revenue = (TextView) convertView.findViewById(R.id.secondaryText);
            holder.revenue.setTypeface(FontUtil.getTypeface(context, FontUtil.FontType.MONTSERRAT_REGULAR));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DashboardTopPerformersResponse.Row row = rowList.get(position);

        holder.product.setText(row.getProductName());
        holder.percentage.setText(row.getPercentage() != null ? row.getPercentage().toString() : "");
        // Null values become an empty string, so a reused row does not keep the previous product's
        // figures.
        holder.revenue.setText(row.getRevenue() != null ? row.getRevenue().toString() : "");

        return convertView;
    }

    @Override
    public void setData(List<DashboardTopPerformersResponse.Row> rowList) {
        clear();
        addAll(rowList);
        notifyDataSetChanged();
    }

    @Override
    public View getParentView() {
        return parentView;
    }
}
