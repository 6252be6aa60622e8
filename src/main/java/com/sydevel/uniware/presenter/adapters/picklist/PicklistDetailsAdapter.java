/*
 * Binds PicklistDO entries to detail rows that show quantity, slot, shelf code, product name,
 * image, SKU code and scan identifier. Rows for scanned entries are tinted with the primary colour
 * and unscanned ones with black. The SKU code and scan identifier go through one of two span
 * builders that mute all but the last two characters and make those two bold. setData replaces the
 * list and redraws, and getCount and getPicklistDO read the same replaced list, so they agree with
 * what getView draws.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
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
import com.sydevel.uniware.presenter.util.StringUtils;

import java.util.List;

public class PicklistDetailsAdapter extends ArrayAdapter<PicklistDO> {

    private final Context mContext;
    private List<PicklistDO> mList;

    public PicklistDetailsAdapter(Context context, List<PicklistDO> objects) {
        super(context, R.layout.picklist_details_list, objects);
        mContext = context;
        mList = objects;
    }

    @Override
    public int getCount() {
        // The count comes from mList rather than the superclass list, so it tracks the list set
        // through setData.
        return mList.size();
    }

    public void setData(List<PicklistDO> picklistDO) {
        mList = picklistDO;
        Log.d("PicklistDetailsAdapter ", "setData " + mList.toString());
        notifyDataSetChanged();
    }

    public PicklistDO getPicklistDO(int i) {
        return mList.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.picklist_details_list, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.quantity = (TextView) view.findViewById(R.id.qty);
            viewHolder.skuCode = (TextView) view.findViewById(R.id.skucode);
            viewHolder.scanIdentifier = (TextView) view.findViewById(R.id.scanidentifier);
            viewHolder.shelfCode = (TextView) view.findViewById(R.id.shelfcode);
            viewHolder.productName = (TextView) view.findViewById(R.id.name);
            viewHolder.slot = (TextView) view.findViewById(R.id.slot);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        viewHolder.quantity.setText("Qty: " + String.valueOf(mList.get(i).getQuantity()));
        viewHolder.shelfCode.setText(mList.get(i).getShelfCode());
        viewHolder.productName.setText(mList.get(i).getProductName());
        viewHolder.slot.setText("Slot: "+String.valueOf(mList.get(i).getSlot()));
        // Glide shows the no-image drawable until the picture loads, cross-fades the picture in,
        // and with DiskCacheStrategy.ALL keeps it in its disk cache.
        Glide.with(mContext).load(mList.get(i).getImageUrl())
                .placeholder(R.drawable.no_image_available).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
        // Every text, colour and span is set in both branches, so a recycled row never keeps the
        // look of the entry it showed before.
        if (mList.get(i).isScanned()) {
            viewHolder.skuCode.setText(getScannedSkuStyledText(mList.get(i).getSkuCode()));
            // When StringUtils.isEmpty reports the identifier empty, the field is cleared instead
            // of styled, because a recycled row may still hold an older identifier.
            if (!StringUtils.isEmpty(mList.get(i).getScanIdentifier()))
                viewHolder.scanIdentifier.setText(getScannedSkuStyledText(mList.get(i).getScanIdentifier()));
            else
                viewHolder.scanIdentifier.setText("");
            viewHolder.productName.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            // This base colour shows only on the last two characters, because the span from
            // getScannedSkuStyledText colours everything before them.
            viewHolder.skuCode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            viewHolder.scanIdentifier.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
        } else {
            if (!StringUtils.isEmpty(mList.get(i).getScanIdentifier()))
                viewHolder.scanIdentifier.setText(getSkuStyledText(mList.get(i).getScanIdentifier()));
            else
                viewHolder.scanIdentifier.setText("");
            viewHolder.skuCode.setText(getSkuStyledText(mList.get(i).getSkuCode()));
            viewHolder.productName.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            // Black reaches only the bold last two characters; the grey span from getSkuStyledText
            // overrides the rest.
            viewHolder.skuCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            viewHolder.scanIdentifier.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
        }
        return view;
    }

    /**
     * Span ends are computed as length - 3 and length - 2, floored at 0 for shorter text. For
     * "ABCDEFGH" (length 8), normal style covers 0..5, grey covers 0..6 and bold covers
     * 6..8, so only "GH" is bold and not grey.
     */
    private SpannableString getSkuStyledText(String text) {
        // Short text collapses the spans. For "AB" (length 2) the normal and grey spans are empty
        // and bold covers both characters, and an empty string gets no styled range at all.
        int length = text.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, length - 3), 0);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_black_54opacity)), 0, Math.max(0, length - 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, length - 2), length, 0);
        return spannable;
    }

    /**
     * Builds the same three spans as getSkuStyledText but uses the uniware_primary_54opacity
     * colour in place of uniware_black_54opacity, so scanned rows keep the bold last two
     * characters with a primary-tinted lead.
     */
    private SpannableString getScannedSkuStyledText(String text) {
        int length = text.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, length - 3), 0);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_primary_54opacity)), 0, Math.max(0, length - 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, length - 2), length, 0);
        return spannable;
    }

    private static class ViewHolder {
        private TextView quantity, skuCode, productName, shelfCode, scanIdentifier, slot;
        private ImageView image;
    }
}
