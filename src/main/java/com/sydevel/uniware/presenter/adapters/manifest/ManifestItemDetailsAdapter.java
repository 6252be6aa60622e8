/*
 * Binds each manifest item to a recycled list row that shows its shipping package code, invoice
 * code and tracking number, each beside a fixed label. getView inflates the row layout only for a
 * new view, caches its six text views in a ViewHolder stored as the view's tag, and on reuse reads
 * that holder back instead of searching the layout again. getCount and getShippingPackageCode read
 * the same list that was handed to the superclass, so their positions match what the list view
 * shows.
 */
package com.sydevel.uniware.presenter.adapters.manifest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.models.server.response.ManifestItemsDetailResponse.ManifestItem;

import java.util.List;

public class ManifestItemDetailsAdapter extends ArrayAdapter<ManifestItem> {
    private final Context mContext;
    private final List<ManifestItem> mList;

    public ManifestItemDetailsAdapter(Context context, List<ManifestItem> list) {
        super(context, R.layout.handheld_details_list, list);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the package code of the item at the given position, which must lie between 0 and
     * getCount() minus one or the list lookup throws.
     */
    public String getShippingPackageCode(int position) {
        return mList.get(position).getShippingPackageCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.handheld_details_list, parent, false);
            holder = new ViewHolder();
            holder.packageCode = (TextView) convertView.findViewById(R.id.skucode);
            holder.invoiceNumber = (TextView) convertView.findViewById(R.id.itemquantity);
            holder.trackingNumber = (TextView) convertView.findViewById(R.id.shelfcode);
            holder.packageCodeText = (TextView) convertView.findViewById(R.id.skucodetext);
            holder.invoiceNumberText = (TextView) convertView.findViewById(R.id.itemquantitytext);
            holder.trackingNumberText = (TextView) convertView.findViewById(R.id.shelfcodetext);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        ManifestItem p = mList.get(position);
        // The labels are written again on every bind, so a recycled view always carries them
        // whatever it showed before.
        holder.packageCodeText.setText("Package Code : ");
        holder.invoiceNumberText.setText("Invoice No. : ");
        holder.trackingNumberText.setText("Tracking No. : ");
        // A null field is shown as an empty string rather than skipped, so a reused row never
        // keeps the previous item's value.
        if (p.getShippingPackageCode() != null) {
            holder.packageCode.setText(p.getShippingPackageCode());
        } else {
            holder.packageCode.setText("");
        }
        if (p.getInvoiceCode() != null) {
            holder.invoiceNumber.setText(p.getInvoiceCode());
        } else {
            holder.invoiceNumber.setText("");
        }
        if (p.getTrackingNumber() != null) {
            holder.trackingNumber.setText(p.getTrackingNumber());
        } else {
            holder.trackingNumber.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView packageCode;
        private TextView invoiceNumber;
        private TextView packageCodeText;
        private TextView invoiceNumberText;
        private TextView trackingNumber;
        private TextView trackingNumberText;
    }
}
