/*
 * Binds one handheld_details_list row per payment, recycling row views through a tagged
 * ViewHolder. Each row pairs three fixed labels with the payment's date, amount and mode.
 * ArrayAdapter owns the list and serves getItem.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.PaymentHistoryResponse;
import com.sydevel.uniware.presenter.util.DateUtils;

import java.util.List;

/**
 * One row per payment, in the handheld_details_list layout: the skucode, itemquantity and
 * shelfcode views show date, amount and payment mode.
 */
public class PaymentHistoryAdapter extends ArrayAdapter<PaymentHistoryResponse.PaymentHistory> {

    private final Context context;

    public PaymentHistoryAdapter(Context context, List<PaymentHistoryResponse.PaymentHistory> payments) {
        super(context, R.layout.handheld_details_list, payments);
        this.context = context;
    }

    /**
     * Each value view has a matching label view ending in Text, so six views are looked up once
     * per new row.
     */
    static class ViewHolder {
        TextView date;
        TextView amount;
        TextView paymentMode;
        TextView dateText;
        TextView amountText;
        TextView paymentModeText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.handheld_details_list, parent, false);
            holder = new ViewHolder();
            holder.date = (TextView) rowView.findViewById(R.id.skucode);
            holder.amount = (TextView) rowView.findViewById(R.id.itemquantity);
            holder.paymentMode = (TextView) rowView.findViewById(R.id.shelfcode);
            holder.dateText = (TextView) rowView.findViewById(R.id.skucodetext);
            holder.amountText = (TextView) rowView.findViewById(R.id.itemquantitytext);
            holder.paymentModeText = (TextView) rowView.findViewById(R.id.shelfcodetext);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        PaymentHistoryResponse.PaymentHistory payment = getItem(position);
        // Labels are rewritten on every bind, not only at inflation, so a row keeps the same text
        // whether it was new or recycled.
        holder.dateText.setText("Date : ");
        holder.amountText.setText("Amount : ");
        holder.paymentModeText.setText("Mode : ");
        // The pattern gives day, short month and full year, with no time of day.
        holder.date.setText(DateUtils.parseDateWithMilliSeconds(payment.getCreated(), "dd MMM yyyy"));
        // String.valueOf is needed because TextView has no setText for numbers; an int argument
        // would pick setText(int), which looks up a string resource instead.
        holder.amount.setText(String.valueOf(payment.getTransactionAmount()));
        holder.paymentMode.setText(payment.getPaymentMode());
        return rowView;
    }
}
