/*
 * Binds one handheld_details_list row per usage month, recycling row views through a tagged
 * ViewHolder. Each row pairs three fixed labels with the invoice month, billed units and total
 * charges. A missing usage shows empty values. ArrayAdapter owns the list and serves getItem.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.UsageHistoryResponse;
import com.sydevel.uniware.presenter.util.DateUtils;

import java.util.List;

/**
 * One row per month of usage, in the handheld_details_list layout: the skucode, itemquantity and
 * shelfcode views show month, billed units and total charges.
 */
public class UsageHistoryAdapter extends ArrayAdapter<UsageHistoryResponse.UsageHistory> {

    private final Context context;

    public UsageHistoryAdapter(Context context, List<UsageHistoryResponse.UsageHistory> usageHistories) {
        super(context, R.layout.handheld_details_list, usageHistories);
        this.context = context;
    }

    /**
     * Three value views and their three labels, found once per new row and kept in the view's tag.
     */
    static class ViewHolder {
        TextView month;
        TextView billedUnits;
        TextView totalCharges;
        TextView monthText;
        TextView billedUnitsText;
        TextView totalChargesText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.handheld_details_list, parent, false);
            holder = new ViewHolder();
            holder.month = (TextView) rowView.findViewById(R.id.skucode);
            holder.billedUnits = (TextView) rowView.findViewById(R.id.itemquantity);
            holder.totalCharges = (TextView) rowView.findViewById(R.id.shelfcode);
            holder.monthText = (TextView) rowView.findViewById(R.id.skucodetext);
            holder.billedUnitsText = (TextView) rowView.findViewById(R.id.itemquantitytext);
            holder.totalChargesText = (TextView) rowView.findViewById(R.id.shelfcodetext);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        UsageHistoryResponse.UsageHistory usageHistory = getItem(position);
        // Labels are written on every bind, so recycled and new rows show the same text.
        holder.monthText.setText("Month : ");
        holder.billedUnitsText.setText("Billed Units : ");
        holder.totalChargesText.setText("Total Charges : ");
        // The pattern keeps only short month and year, so two invoices from the same month show
        // the same text.
        holder.month.setText(DateUtils.parseDateWithMilliSeconds(usageHistory.getInvoiceDate(), "MMM yyyy"));
        // A null usage would throw on getBilledUnits, so it is checked first.
        if (usageHistory.getUsage() != null) {
            // String.valueOf turns the numbers into text; passing an int straight to setText would
            // pick the resource-id overload instead.
            holder.billedUnits.setText(String.valueOf(usageHistory.getUsage().getBilledUnits()));
            holder.totalCharges.setText(String.valueOf(usageHistory.getUsage().getTotalCharges()));
        } else {
            // Cleared, not left alone, because a recycled row would otherwise keep the previous
            // month's figures.
            holder.billedUnits.setText("");
            holder.totalCharges.setText("");
        }
        return rowView;
    }
}
