/*
 * Binds picklist items to rows of the handheld_details_list layout, each showing a scanned
 * quantity, a SKU code and a shelf code. The adapter keeps its own reference to the item list, and
 * setData swaps that reference out. getCount, getPicklistDO and getView all read this reference,
 * not the list the superclass was built with. getView reuses rows through a ViewHolder tag and
 * picks one of three colour schemes for each row: scanned, then cancelled, then default. The three
 * SKU styling helpers set the same span ranges and differ only in their dimmed colour.
 */
package com.sydevel.uniware.presenter.adapters.picklist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.domain.entity.PicklistItemDO;

import java.util.List;

public class PicklistStagingDetailsAdapter extends ArrayAdapter<PicklistItemDO> {
    private final Context mContext;
    /**
     * Not final because setData replaces it. After that it can differ from the superclass's list,
     * which is why getCount is overridden.
     */
    private List<PicklistItemDO> mList;

    public PicklistStagingDetailsAdapter(Context context, List<PicklistItemDO> moreItems) {
        // getView is overridden and inflates this same layout itself, so the id given to super
        // only has to stay consistent with it.
        super(context, R.layout.handheld_details_list, moreItems);
        mContext = context;
        mList = moreItems;
    }

    @Override
    public int getCount() {
        // Counts mList, not the list passed to super, so the row count follows setData.
        return mList.size();
    }

    /**
     * Stores the caller's list as it is, without copying it, so later changes to that list show up
     * on the next redraw. notifyDataSetChanged makes the list view rebind its rows.
     */
    public void setData(List<PicklistItemDO> picklistItems) {
        mList = picklistItems;
        notifyDataSetChanged();
    }

    /**
     * Reads by position from the current list, so a position outside 0..getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public PicklistItemDO getPicklistDO(int position) {
        return mList.get(position);
    }

    /**
     * Caches the six TextViews of one row so that rebinding a recycled row skips findViewById. The
     * plain fields hold values and the ...Text fields hold their labels.
     */
    private static class ViewHolder {
        private TextView quantity;
        private TextView skuCode;
        private TextView shelfCode;
        private TextView quantityText;
        private TextView skuCodeText;
        private TextView shelfCodeText;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder is attached as the view tag. Otherwise the holder set here earlier is read back
        // from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.handheld_details_list, parent, false);
            holder = new ViewHolder();
            holder.quantity = (TextView) convertView.findViewById(R.id.itemquantity);
            holder.skuCode = (TextView) convertView.findViewById(R.id.skucode);
            holder.shelfCode = (TextView) convertView.findViewById(R.id.shelfcode);
            holder.quantityText=(TextView)convertView.findViewById(R.id.itemquantitytext);
            holder.skuCodeText=(TextView)convertView.findViewById(R.id.skucodetext);
            holder.shelfCodeText=(TextView)convertView.findViewById(R.id.shelfcodetext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.shelfCodeText.setText("SHELF CODE"+" : ");
        holder.quantityText.setText("QUANTITY"+" : ");
        holder.skuCodeText.setText("SKU CODE"+" : ");
        holder.quantity.setText(String.valueOf(mList.get(position).getScannedQuantity()));
        // The shelf code has three cases. If it is null, the label is hidden and the value is
        // blanked. If it is the literal string "NULL", the label stays visible but the value is
        // empty. Anything else is shown as is. Each branch sets the label's visibility explicitly
        // because a recycled row may still carry GONE from an earlier item.
        if(mList.get(position).getItemShelfCode()==null){
            holder.shelfCodeText.setVisibility(View.GONE);
            holder.shelfCode.setText("");
        }else {
            if(mList.get(position).getItemShelfCode().equals("NULL")){
                holder.shelfCode.setText("");
                holder.shelfCodeText.setVisibility(View.VISIBLE);
            }
            else {
                holder.shelfCode.setText(mList.get(position).getItemShelfCode());
                holder.shelfCodeText.setVisibility(View.VISIBLE);
            }
        }
        // Scanned is tested before cancelled, so an item with both flags is drawn in the primary
        // colour. Every branch sets the SKU text and all three value colours, so no styling from a
        // recycled row's previous item carries over.
        if(mList.get(position).isScanned()){
            holder.skuCode.setText(getScannedSkuStyledText(mList.get(position).getSkuCode()));
            holder.shelfCode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            holder.quantity.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            holder.skuCode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
        } else if (mList.get(position).isCancelled()){
            holder.skuCode.setText(getCancelledSkuStyledText(mList.get(position).getSkuCode()));
            holder.skuCode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            holder.quantity.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            holder.shelfCode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));

        }else {
            // Items that are neither scanned nor cancelled get black values, with the SKU prefix
            // dimmed in black at reduced opacity.
            holder.skuCode.setText(getSkuStyledText(mList.get(position).getSkuCode()));
            holder.skuCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            holder.quantity.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            holder.shelfCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));

        }
        return convertView;
    }

    /**
     * Dims all but the last two characters and bolds those two. For "ABC12345" (length 8),
     * matchIndex is 5, so the colour covers "ABC123" and the bold covers "45". skuCode must be
     * non-null and not empty; for one shorter than 3 characters matchIndex is 0.
     */
    private SpannableString getSkuStyledText(String skuCode) {

        final int matchIndex = Math.max(0, skuCode.length() - 3);
        int length = skuCode.length();
        SpannableString spannable = new SpannableString(skuCode);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, matchIndex, 0);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_black_54opacity));
        spannable.setSpan(colorSpan, 0, matchIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matchIndex+1, length, 0);
        return spannable;
    }

    /**
     * Uses the same span layout as getSkuStyledText, but the leading part is dimmed with the error
     * colour at reduced opacity to match the red text of cancelled rows.
     */
    private SpannableString getCancelledSkuStyledText(String skuCode) {

        final int matchIndex = Math.max(0, skuCode.length() - 3);
        int length = skuCode.length();
        SpannableString spannable = new SpannableString(skuCode);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, matchIndex, 0);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_error_54opacity));
        // The colour span ends at matchIndex+1, so the character at matchIndex is dimmed and the
        // bold span starts right after it, with no overlap.
        spannable.setSpan(colorSpan, 0, matchIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matchIndex+1, length, 0);
        return spannable;
    }

    /**
     * Uses the same span layout as getSkuStyledText, but the leading part is dimmed with the
     * primary colour at reduced opacity to match scanned rows.
     */
    private SpannableString getScannedSkuStyledText(String skuCode) {

        final int matchIndex = Math.max(0, skuCode.length() - 3);
        int length = skuCode.length();
        SpannableString spannable = new SpannableString(skuCode);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, matchIndex, 0);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_primary_54opacity));
        spannable.setSpan(colorSpan, 0, matchIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matchIndex+1, length, 0);
        return spannable;
    }

}
