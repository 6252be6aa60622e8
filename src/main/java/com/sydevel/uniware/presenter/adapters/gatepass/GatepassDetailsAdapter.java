/*
 * Binds gatepass detail rows into the handheld_details_list layout for a ListView, reading each
 * DataTableResponse.Row's values by fixed column index. The constructor injects the config manager
 * and caches the traceability level, and setData refreshes that level along with the replaced
 * list. getView uses the cached level to pick one of two sets of labels and columns. Rows whose
 * inventory type column is set and is not GOOD_INVENTORY are drawn in the error colour, and their
 * SKU text is styled by getCancelledSkuStyledText instead of getSkuStyledText. Views are recycled
 * through a ViewHolder kept in the row view's tag.
 */
package com.sydevel.uniware.presenter.adapters.gatepass;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.data.config.UniwareConfigManager;
import com.sydevel.uniware.domain.models.server.response.DataTableResponse;
import com.sydevel.uniware.presenter.enums.InventoryType;

import java.util.List;

import javax.inject.Inject;

public class GatepassDetailsAdapter extends ArrayAdapter<DataTableResponse.Row> {

    /**
     * Filled by the application component during construction, and it must be set before the
     * traceability level is read in the constructor.
     */
    @Inject
    public UniwareConfigManager uniwareConfigManager;
    private final Context mContext;
    /**
     * Backing rows for getCount, getItemCode and getView; setData replaces the whole list.
     */
    private List<DataTableResponse.Row> mList;
    /**
     * Cached so getView does not query the config manager for every row; it is read only in the
     * constructor and in setData.
     */
    private SystemConfigManager.TraceabilityLevel traceabilityLevel;

    public GatepassDetailsAdapter(Context context, List<DataTableResponse.Row> list) {
        super(context, R.layout.handheld_details_list, list);
        mContext = context;
        mList = list;
        // Injection has to run before the next line, otherwise uniwareConfigManager is still null
        // when getTraceabilityLevel is called.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public void setData(List<DataTableResponse.Row> gatepassDetailDTOs) {
        mList = gatepassDetailDTOs;
        // Re-reads the level so a changed configuration takes effect on the next redraw, together
        // with the new rows.
        traceabilityLevel = uniwareConfigManager.getTraceabilityLevel();
        notifyDataSetChanged();
    }

    /**
     * Always returns column 0, whatever the current traceability level; column 0 is the value
     * shown as item code outside ITEM_SKU mode. A position outside the list throws.
     */
    public String getItemCode(int position) {
        return mList.get(position).getValues().get(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        String poDetailsText = null;
        // Only a fresh row is inflated and has its child views looked up; a recycled view already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            LayoutInflater layoutInflater =
                    (LayoutInflater) mContext.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.handheld_details_list, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.itemCode = (TextView) convertView.findViewById(R.id.itemquantity);
            viewHolder.skuCode = (TextView) convertView.findViewById(R.id.skucode);
            viewHolder.poDetails = (TextView) convertView.findViewById(R.id.shelfcode);
            viewHolder.itemCodeText = (TextView) convertView.findViewById(R.id.itemquantitytext);
            viewHolder.skuCodeText = (TextView) convertView.findViewById(R.id.skucodetext);
            viewHolder.poDetailsText = (TextView) convertView.findViewById(R.id.shelfcodetext);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DataTableResponse.Row row = mList.get(position);

        // With ITEM_SKU traceability the row shows shelf code from column 11 and SKU quantity from
        // column 10. Otherwise it shows item code from column 0 and a PO line built from columns 8
        // and 4. Labels are rewritten on every bind because a recycled view may have shown the
        // other mode.
        if (SystemConfigManager.TraceabilityLevel.ITEM_SKU.equals(traceabilityLevel)) {
            viewHolder.skuCodeText.setText("SKU CODE : ");
            viewHolder.itemCodeText.setText("SHELF CODE : ");
            viewHolder.poDetailsText.setText("SKU QTY : ");
            if ((row.getValues().get(11)) != null) {
                viewHolder.itemCode.setText((CharSequence) row.getValues().get(11));
            } else {
                viewHolder.itemCode.setText("");
            }

            if ((row.getValues().get(10)) != null) {
                poDetailsText = row.getValues().get(10);
            }

            if (poDetailsText != null) {
                viewHolder.poDetails.setText(poDetailsText);
            } else {
                viewHolder.poDetails.setText("");
            }

        } else {
            viewHolder.skuCodeText.setText("SKU CODE : ");
            viewHolder.itemCodeText.setText("ITEM CODE : ");
            viewHolder.poDetailsText.setText("PO : ");
            if ((row.getValues().get(0)) != null) {
                viewHolder.itemCode.setText((CharSequence) row.getValues().get(0));
            } else {
                viewHolder.itemCode.setText("");
            }

            // Builds the PO line from column 8 and then column 4. "PO1" and "V1" give "PO1 | V1",
            // only "PO1" gives "PO1 | ", and only "V1" gives "V1". If both are null, poDetailsText
            // stays null and the field is cleared.
            if ((row.getValues().get(8)) != null) {
                poDetailsText = row.getValues().get(8) + " | ";
            }

            if ((row.getValues().get(4)) != null) {
                poDetailsText = (poDetailsText != null ? poDetailsText : "") + row.getValues().get(4);
            }

            if (poDetailsText != null) {
                viewHolder.poDetails.setText(poDetailsText);
            } else {
                viewHolder.poDetails.setText("");
            }
        }


        // Column 1 feeds the SKU text, and a null value becomes an empty string, which the styling
        // helpers return unstyled.
        String styledText = row.getValues().get(1) != null ? row.getValues().get(1) : "";
        // A null inventory type is treated like good inventory, while any other non-null value
        // gets the error styling. Colours are set in both branches so a recycled view never keeps
        // the previous row's colour.
        if (((row.getValues().get(3)) != null) && !(row.getValues().get(3)).equals(InventoryType.GOOD_INVENTORY.name())) {
            viewHolder.skuCode.setText(getCancelledSkuStyledText(styledText));

            viewHolder.skuCode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            viewHolder.poDetails.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            viewHolder.itemCode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));

        } else {
            viewHolder.skuCode.setText(getSkuStyledText(styledText));

            viewHolder.skuCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            viewHolder.poDetails.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            viewHolder.itemCode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
        }
        return convertView;
    }

    /**
     * Worked example for "ABC123" (length 6): NORMAL style covers indexes 0 to 2, the 54% opacity
     * black covers 0 to 3, and BOLD covers the last two characters "23". The result is a dimmed
     * prefix with a bold suffix.
     */
    private SpannableString getSkuStyledText(String styledText) {
        int l = styledText.length();
        SpannableString spanText = new SpannableString(styledText);
        // Too short to style the trailing characters
        if (l < 3) {
            return spanText;
        }
        spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, l - 3, 0);
        spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_black_54opacity)), 0, l - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), l - 2, l, 0);

        return spanText;
    }

    /**
     * Uses the same span layout as getSkuStyledText, but puts the 54% opacity error colour on the
     * prefix instead of black.
     */
    private SpannableString getCancelledSkuStyledText(String styledText) {
        int l = styledText.length();
        SpannableString spanText = new SpannableString(styledText);
        // Too short to style the trailing characters
        if (l < 3) {
            return spanText;
        }
        spanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, l - 3, 0);
        spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_error_54opacity)), 0, l - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new StyleSpan(Typeface.BOLD), l - 2, l, 0);
        return spanText;
    }

    /**
     * Holds the three value views and their three label views so getView skips findViewById on
     * recycled rows.
     */
    private static class ViewHolder {
        private TextView poDetails, skuCode, itemCode, skuCodeText, itemCodeText, poDetailsText;
    }
}
