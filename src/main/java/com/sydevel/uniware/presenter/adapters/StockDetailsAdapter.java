/*
 * Shows one row of stock figures per entry, split into good, bad and QC-rejected groups, each with
 * total, available, blocked and not-found values. The config manager is injected in the
 * constructor from the application component and read on every bind to decide whether the row's
 * edit button shows. Clicking edit starts InventoryValidateActivity for a result from the host
 * activity. The Intent carries the SKU code given at construction plus the entry's totals and
 * title as string extras.
 */
package com.sydevel.uniware.presenter.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.models.server.response.StockDetailsListObject;
import com.sydevel.uniware.presenter.ui.inventory.InventoryValidateActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class StockDetailsAdapter extends ArrayAdapter<StockDetailsListObject> {

    private final Context mContext;
    private final ArrayList<StockDetailsListObject> mList;
    /**
     * Filled by the injection call in the constructor. getView reads it, so it must be set before
     * the first row is bound.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    /**
     * The host both builds the edit Intent and starts it with startActivityForResult, so the
     * result returns to this activity with request code 0.
     */
    private Activity mActivity;
    /**
     * One SKU code shared by every row; each edit click sends it under the key skuCode.
     */
    private String mSkuCode;

    public StockDetailsAdapter(Context context, ArrayList<StockDetailsListObject> list, Activity activity, String sku) {
        super(context, R.layout.stock_detail_list, list);
        this.mContext = context;
        this.mList = list;
        mActivity = activity;
        mSkuCode = sku;
        // Injection runs at the end of the constructor, so uniwareConfigManager is populated
        // before any row can be drawn.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    private static class ViewHolder {
        TextView title;
        TextView goodTotal;
        TextView goodAvailable;
        TextView goodBlocked;
        TextView goodNotFound;

        TextView badTotal;
        TextView badAvailable;
        TextView badBlocked;
        TextView badNotFound;

        TextView QCRejectedTotal;
        TextView QCRejectedAvailable;
        TextView QCRejectedBlocked;
        TextView QCRejectedNotFound;
        ImageButton editButton;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.stock_detail_list, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) rowView.findViewById(R.id.textView);
            holder.goodTotal = (TextView) rowView.findViewById(R.id.subtitle_one_detail);
            holder.goodAvailable = (TextView) rowView.findViewById(R.id.subtitle_one_one_detail);
            holder.goodBlocked = (TextView) rowView.findViewById(R.id.subtitle_one_two_detail);
            holder.goodNotFound = (TextView) rowView.findViewById(R.id.subtitle_one_three_detail);

            holder.badTotal = (TextView) rowView.findViewById(R.id.subtitle_two_detail);
            holder.badAvailable = (TextView) rowView.findViewById(R.id.subtitle_two_one_detail);
            holder.badBlocked = (TextView) rowView.findViewById(R.id.subtitle_two_two_detail);
            holder.badNotFound = (TextView) rowView.findViewById(R.id.subtitle_two_three_detail);

            holder.QCRejectedTotal = (TextView) rowView.findViewById(R.id.subtitle_three_detail);
            holder.QCRejectedAvailable = (TextView) rowView.findViewById(R.id.subtitle_three_one_detail);
            holder.QCRejectedBlocked = (TextView) rowView.findViewById(R.id.subtitle_three_two_detail);
            holder.QCRejectedNotFound = (TextView) rowView.findViewById(R.id.subtitle_three_three_detail);

            holder.editButton = (ImageButton) rowView.findViewById(R.id.edit);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // The edit button shows only when the traceability level's enum name is exactly NONE, and
        // any other level hides it. Visibility is set on every bind because recycled rows keep
        // their previous state.
        if ("NONE".equals(uniwareConfigManager.getTraceabilityLevel().name())) {
            holder.editButton.setVisibility(View.VISIBLE);
        } else {
            holder.editButton.setVisibility(View.GONE);
        }

        // Final so the click listener below captures this position's entry.
        final StockDetailsListObject sdl = mList.get(position);

        // Every value is converted with toString, so every field of the entry must be non-null.
        holder.title.setText(sdl.getTitle().toString());
        holder.goodTotal.setText(sdl.getGoodTotal().toString());
        holder.goodAvailable.setText(sdl.getGoodAvailable().toString());
        holder.goodBlocked.setText(sdl.getGoodBlocked().toString());
        holder.goodNotFound.setText(sdl.getGoodNotFound().toString());

        holder.badTotal.setText(sdl.getBadTotal().toString());
        holder.badAvailable.setText(sdl.getBadAvailable().toString());
        holder.badBlocked.setText(sdl.getBadBlocked().toString());
        holder.badNotFound.setText(sdl.getBadNotFound().toString());

        holder.QCRejectedTotal.setText(sdl.getQCRejectedTotal().toString());
        holder.QCRejectedAvailable.setText(sdl.getQCRejectedAvailable().toString());
        holder.QCRejectedBlocked.setText(sdl.getQCRejectedBlocked().toString());
        holder.QCRejectedNotFound.setText(sdl.getQCRejectedNotFound().toString());

        // A new listener replaces the old one on each bind, so a recycled row opens the entry it
        // now shows, not the one it was created for.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, InventoryValidateActivity.class);
                intent.putExtra("skuCode", mSkuCode);

                // Totals and title travel as strings under the keys goodtotal, badtotal, rejected
                // and shelve, and the receiver must read them by those keys.
                intent.putExtra("goodtotal", sdl.getGoodTotal().toString());
                intent.putExtra("badtotal", sdl.getBadTotal().toString());
                intent.putExtra("rejected", sdl.getQCRejectedTotal().toString());
                intent.putExtra("shelve", sdl.getTitle().toString());

                mActivity.startActivityForResult(intent, 0);
            }
        });

        return rowView;
    }
}
