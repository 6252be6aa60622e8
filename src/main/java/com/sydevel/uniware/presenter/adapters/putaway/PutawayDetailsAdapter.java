/*
 * Lists the items of one putaway, each row showing an image, SKU code, quantity and shelf code,
 * with colour and SKU styling chosen by the item's state. The adapter owns the list it was built
 * with: addList appends to it or replaces it and then notifies the view, and getView binds one row
 * through a ViewHolder kept in the row's tag. Whether shelf codes are shown depends on the
 * injected PutawayManager. The flag showCreatedShelfCode is recomputed in the constructor and on
 * every addList, and getView reads it for rows that are not scanned. The three styling helpers
 * share one span layout and differ only in the faded colour.
 */
package com.sydevel.uniware.presenter.adapters.putaway;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.entity.PutawayItemDO;
import com.sydevel.uniware.domain.enums.server.PutawayType;
import com.sydevel.uniware.domain.managers.PutawayManager;
import com.sydevel.uniware.presenter.enums.InventoryType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutawayDetailsAdapter extends ArrayAdapter<PutawayItemDO> {

    /**
     * Filled by the application component's inject call in the constructor;
     * decideToShowCreatedShelfCode reads it, so it must be set before that method runs.
     */
    @Inject
    public PutawayManager putawayManager;

    private final Context mContext;
    private final ArrayList<PutawayItemDO> mList;
    /**
     * False only while the putaway has status CREATED and is a shelf-transfer putaway; getView
     * then blanks the shelf code of every row that is not scanned.
     */
    public boolean showCreatedShelfCode = true;
    private String TAG = PutawayDetailsAdapter.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);

    public PutawayDetailsAdapter(Context context, ArrayList<PutawayItemDO> list) {
        super(context, R.layout.putaway_details_list, list);
        this.mContext = context;
        this.mList = list;
        // Injection has to come before decideToShowCreatedShelfCode on the next line, which
        // dereferences putawayManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        decideToShowCreatedShelfCode();
    }

    /**
     * Compares the manager's current status and putaway type by their string names, so the flag
     * follows whatever putaway the manager holds at call time.
     */
    private void decideToShowCreatedShelfCode() {
        if (putawayManager.getPutawayStatus().equals("CREATED")
                && putawayManager.getPutawayType().equals(PutawayType.PUTAWAY_SHELF_TRANSFER.name())) {
            showCreatedShelfCode = false;
        } else {
            showCreatedShelfCode = true;
        }
    }

    public void addList(List<PutawayItemDO> list, Boolean refreshList) {
        // Recomputed on each add so the getView calls triggered by notifyDataSetChanged below use
        // the manager's current status and type, not the values seen at construction.
        decideToShowCreatedShelfCode();
        // True replaces the rows; false appends, e.g. 3 existing rows plus a list of 2 gives 5.
        if (refreshList) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
        LOG.debug("addList {}", list.toString());
    }

    @Override
    public int getCount() {
        // Counts the adapter's own list reference, which is the same list handed to the
        // ArrayAdapter super constructor.
        return mList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        View view = convertView;

        // A row is inflated only when no view is offered for reuse; its child views are looked up
        // once and kept in the tag, so recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.putaway_details_list, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.skucode = (TextView) view.findViewById(R.id.skucode);
            viewHolder.quantity = (TextView) view.findViewById(R.id.itemquantity);
            viewHolder.shelfcode = (TextView) view.findViewById(R.id.shelfcode);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final PutawayItemDO putawayItemDo = mList.get(position);

        // The placeholder is shown while the image loads; Glide's into() cancels any earlier load
        // aimed at the same recycled ImageView, and DiskCacheStrategy.ALL caches both source and
        // resized images.
        Glide.with(mContext)
                .load(putawayItemDo.getItemTypeImageUrl())
                .placeholder(R.drawable.no_image_available)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.image);

        // Shelf text is set before the branch below so that a hidden shelf code can overwrite it
        // with an empty string.
        viewHolder.quantity.setText(putawayItemDo.getQuantity());
        viewHolder.shelfcode.setText(putawayItemDo.getShelfCode());

        // Every branch sets all three text colours, because a recycled row otherwise keeps the
        // colour of the item it showed before. Scanned rows take precedence over inventory type
        // and always keep their shelf code.
        if (mList.get(position).isScanned()) {
            viewHolder.skucode.setText(getScannedSkuStyledText(putawayItemDo.getSkuCode()));
            viewHolder.skucode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            viewHolder.quantity.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
            viewHolder.shelfcode.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
        } else if (mList.get(position).getInventoryType().equals(InventoryType.GOOD_INVENTORY.name())) {
            viewHolder.skucode.setText(getSkuStyledText(putawayItemDo.getSkuCode()));
            viewHolder.skucode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            viewHolder.quantity.setTextColor(mContext.getResources().getColor(R.color.uniware_black));
            viewHolder.shelfcode.setTextColor(mContext.getResources().getColor(R.color.uniware_black));

            if (!showCreatedShelfCode)
                viewHolder.shelfcode.setText("");

        } else {
            viewHolder.skucode.setText(getCancelledSkuStyledText(putawayItemDo.getSkuCode()));
            viewHolder.skucode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            viewHolder.quantity.setTextColor(mContext.getResources().getColor(R.color.uniware_error));
            viewHolder.shelfcode.setTextColor(mContext.getResources().getColor(R.color.uniware_error));

            if (!showCreatedShelfCode)
                viewHolder.shelfcode.setText("");

        }


        return view;
    }

    /**
     * The span ends are taken from the length, floored at 0 for a shorter skucode. For
     * "ABC1234" (length 7), NORMAL covers [0,4), the faded colour covers [0,5) and BOLD covers
     * [5,7), the trailing "34".
     */
    private SpannableString getSkuStyledText(String skucode) {
        SpannableString styledText = null;
        int skuLength = skucode.length();
        styledText = new SpannableString(skucode);
        styledText.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, skuLength - 3), 0);
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_black_54opacity)), 0, Math.max(0, skuLength - 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, skuLength - 2), skuLength, 0);
        return styledText;
    }

    /**
     * Same span layout as getSkuStyledText, with the faded part in the error colour; for "AB" both
     * NORMAL and the faded colour cover nothing and BOLD covers the whole code.
     */
    private SpannableString getCancelledSkuStyledText(String skucode) {
        SpannableString styledText = null;
        int skuLength = skucode.length();
        styledText = new SpannableString(skucode);
        styledText.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, skuLength - 3), 0);
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_error_54opacity)), 0, Math.max(0, skuLength - 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, skuLength - 2), skuLength, 0);
        return styledText;
    }

    /**
     * Same layout again, with the primary colour at reduced opacity, used for scanned rows.
     */
    private SpannableString getScannedSkuStyledText(String skucode) {
        SpannableString styledText = null;
        int skuLength = skucode.length();
        styledText = new SpannableString(skucode);
        styledText.setSpan(new StyleSpan(Typeface.NORMAL), 0, Math.max(0, skuLength - 3), 0);
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.uniware_primary_54opacity)), 0, Math.max(0, skuLength - 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), Math.max(0, skuLength - 2), skuLength, 0);
        return styledText;
    }

    /**
     * Holds a row's child views in the row's tag so getView can rebind without searching the
     * layout.
     */
    private static class ViewHolder {
        private ImageView image;
        private TextView skucode, quantity, shelfcode;
    }
}
