/*
 * Binds PicklistDO entries to scan rows that show SKU code, quantity, product name and image,
 * tinting scanned entries with the primary colour and others with black. setList refills the list
 * the adapter was built with in place and redraws, so getCount, getPicklistDO and getView all read
 * the list handed to the constructor. The SKU code gets a label prefix and is styled by one of two
 * span builders that mute the text except for its last two characters, which are bold.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.entity.PicklistDO;

import java.util.ArrayList;
import java.util.List;

public class PicklistScanAdapter extends ArrayAdapter<PicklistDO> {

    private final Context context;
    private List<PicklistDO> list;

    public PicklistScanAdapter(Activity activity, ArrayList<PicklistDO> objects) {
        super(activity, R.layout.scanned_list_layout, objects);
        list = objects;
        // Only the application context is kept; it serves layout inflation, resource lookups and
        // Glide.
        context = activity.getApplicationContext();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public PicklistDO getPicklistDO(int i) {
        // Returns null rather than throwing when i is at or past the end of the list.
        if (list.size() > i)
            return list.get(i);
        return null;
    }

    public void setList(List<PicklistDO> picklistDOs) {
        // Clearing and refilling keeps the same list object that was passed to the constructor, so
        // the code that passed it sees the new contents.
        list.clear();
        list.addAll(picklistDOs);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.picklist_scan_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.skuCode = (TextView) view.findViewById(R.id.skucode);
            viewHolder.quantity = (TextView) view.findViewById(R.id.shelfcode);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // A null entry skips all binding and leaves whatever the view last showed.
        if (list.get(i) != null) {
            viewHolder.quantity.setText("Quantity: " + String.valueOf(list.get(i).getQuantity()));
            viewHolder.name.setText(list.get(i).getProductName());
            // Glide shows the no-image drawable until the picture loads, then cross-fades it in;
            // DiskCacheStrategy.ALL keeps it in the disk cache.
            Glide.with(context).load(list.get(i).getImageUrl())
                    .placeholder(R.drawable.no_image_available).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);
            if (list.get(i).isScanned()) {
                // TextUtils.concat keeps the spans of the styled code, so the "SkuCode:  " prefix
                // stays unstyled and takes the TextView's colour along with the last two code
                // characters. For "ABCDEFGH" the row reads "SkuCode:  ABCDEFGH" with "GH" bold.
                viewHolder.skuCode.setText(TextUtils.concat("SkuCode:  ", getScannedSkuStyledText(list.get(i).getSkuCode())));
                viewHolder.quantity.setTextColor(context.getResources().getColor(R.color.primaryColor));
                viewHolder.skuCode.setTextColor(context.getResources().getColor(R.color.primaryColor));
            } else {
                viewHolder.skuCode.setText(TextUtils.concat("SkuCode:  ", getSkuStyledText(list.get(i).getSkuCode())));
                viewHolder.skuCode.setTextColor(context.getResources().getColor(R.color.uniware_black));
                viewHolder.quantity.setTextColor(context.getResources().getColor(R.color.uniware_black));
            }
        }
        return view;
    }

    /**
     * Span ends are computed as length - 3 and length - 2, floored at 0 for shorter text. For
     * "ABCDEFGH", bold covers only "GH".
     */
    private SpannableString getSkuStyledText(String text) {
        // For a two-character code such as "XY" the normal and tint spans are empty and both
        // characters are bold.
        int length = text.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, length - 3), 0);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.uniware_black_54opacity)), 0, Math.max(0, length - 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, length - 2), length, 0);
        return spannable;
    }

    /**
     * Uses the same spans as getSkuStyledText but tinted with uniware_primary_54opacity instead of
     * uniware_black_54opacity, matching the primary colour given to scanned rows.
     */
    private SpannableString getScannedSkuStyledText(String text) {
        int length = text.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, length - 3), 0);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.uniware_primary_54opacity)), 0, Math.max(0, length - 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, length - 2), length, 0);
        return spannable;
    }

    private static class ViewHolder {
        private TextView skuCode, quantity, name;
        private ImageView imageView;
    }

}
