/*
 * Shows price recommendations as rows with SKU, creation time, suggested selling price, MRP and
 * MSP, author and reason, plus accept, reject and expand controls. Expanding a collapsed row
 * records its position and asks the suggestions manager for the item's current prices. A
 * successful FetchPriceResponse goes to setData, which finds that row among the visible children,
 * opens its child section and fills in the current prices. Accept and reject send the
 * recommendation id and pass a successful response through the same setData path. A separate
 * position map marks rows as selected and tints their background.
 */
package com.sydevel.uniware.presenter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.config.SystemConfigManager;
import com.sydevel.uniware.domain.managers.SuggestionsManager;
import com.sydevel.uniware.domain.models.server.response.FetchPriceResponse;
import com.sydevel.uniware.domain.models.server.response.SuggestionsResponse;
import com.sydevel.uniware.presenter.util.DateUtils;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.callbacks.SuggestionAdapterPossition;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

public class SuggestionListAdapter extends ArrayAdapter<SuggestionsResponse.Recommendation> implements SuggestionAdapterPossition {

    /**
     * Both managers are set by the injection call in the constructor, which runs before any row is
     * bound.
     */
    @Inject
    public SuggestionsManager suggestionsManager;
    @Inject
    public SystemConfigManager systemConfigManager;
    private ArrayList<SuggestionsResponse.Recommendation> suggestionArrayList;
    private Context context;
    /**
     * Hidden in every success and failure callback of the fetch, accept and reject requests below.
     */
    private TransparentProgressDialog progressDialog;
    /**
     * The ListView that hosts the rows, taken from getView's parent. setData needs it to map an
     * adapter position to a visible child.
     */
    private ListView mSuggestionList;
    /**
     * Position of the row last expanded, written by onPositionChange. setData always writes to
     * this row, whichever request delivered the prices.
     */
    private int expandedCurrentPricePosition;
    // saves the selection state per position
    private HashMap<Integer, Boolean> mSelection = new HashMap<Integer, Boolean>();

    public SuggestionListAdapter(Context context, ArrayList<SuggestionsResponse.Recommendation> recommendations, TransparentProgressDialog progressDialog) {
        super(context, R.layout.suggestion_row_list_group, recommendations);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        this.context = context;
        this.suggestionArrayList = recommendations;
        this.progressDialog = progressDialog;

    }

    /**
     * Stores the flag and redraws. getView tints a row whenever the map holds an entry for its
     * position.
     */
    public void setNewSelection(int position, boolean value) {
        mSelection.put(position, value);
        notifyDataSetChanged();
    }

    /**
     * A position that was never set, or was removed, counts as unchecked.
     */
    public boolean isPositionChecked(int position) {
        Boolean result = mSelection.get(position);
        return result == null ? false : result;
    }

    /**
     * Returns the map's live key set, not a copy. clearSelection swaps in a new map, so a set
     * fetched earlier keeps the old keys.
     */
    public Set<Integer> getCurrentCheckedPosition() {
        return mSelection.keySet();
    }

    public void removeSelection(int position) {
        mSelection.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the map rather than emptying it, then redraws so every tint is dropped.
     */
    public void clearSelection() {
        mSelection = new HashMap<Integer, Boolean>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestionArrayList.size();
    }

    /**
     * Called from the expand click before the price request, so the later setData targets the row
     * that was expanded.
     */
    @Override
    public void onPositionChange(int position) {
        this.expandedCurrentPricePosition = position;
    }

    private void setData(FetchPriceResponse fetchPrice) {

        // The row is found among the visible children: child index = adapter position minus first
        // visible position. For example, position 12 with 10 first visible is child 2. getChildAt
        // returns null when the row is off screen, and then nothing is written.
        View view = mSuggestionList.getChildAt(expandedCurrentPricePosition - mSuggestionList.getFirstVisiblePosition());
        if (view == null) {
            return;
        }
        // Opens the child section and switches to the expand-less icon, the reverse of what
        // getView does to a recycled row. Each current price is shown as the base currency symbol
        // followed directly by the value.
        view.findViewById(R.id.suggestion_child).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.expand_image)).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less_black_48dp));
        ((TextView) view.findViewById(R.id.sellingpricevalue)).setText(systemConfigManager.getBaseCurrencySymbol() + fetchPrice.getChannelItemTypePrice().getSellingPrice());
        ((TextView) view.findViewById(R.id.mrpvalue)).setText(systemConfigManager.getBaseCurrencySymbol() + fetchPrice.getChannelItemTypePrice().getMrp());
        ((TextView) view.findViewById(R.id.mspvalue)).setText(systemConfigManager.getBaseCurrencySymbol() + fetchPrice.getChannelItemTypePrice().getMsp());
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final ViewHolder holder;
        // Views are looked up once per inflated row and kept in the holder. Recycled rows reuse
        // them.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.suggestion_row_list_group, null);
            holder = new ViewHolder();
            // Captured only when a row is inflated, and the cast requires the adapter to back a
            // ListView.
            mSuggestionList = (ListView) parent;
            holder.skuId = (TextView) rowView.findViewById(R.id.sku_id_value);
            holder.suggestedTime = (TextView) rowView.findViewById(R.id.suggestion_time);
            holder.suggestedsellingPrice = (TextView) rowView.findViewById(R.id.selling_price_value);
            holder.suggestedmrpPrice = (TextView) rowView.findViewById(R.id.mrp_price_value);
            holder.suggestedmspPrice = (TextView) rowView.findViewById(R.id.msp_price_value);
            holder.mAccept = (LinearLayout) rowView.findViewById(R.id.accept);
            holder.mReject = (LinearLayout) rowView.findViewById(R.id.reject);
            holder.mExpandView = (LinearLayout) rowView.findViewById(R.id.expand_button);
            holder.currentsellingPrice = (TextView) rowView.findViewById(R.id.sellingpricevalue);
            holder.currentmrpPrice = (TextView) rowView.findViewById(R.id.mrpvalue);
            holder.currentmspPrice = (TextView) rowView.findViewById(R.id.mspvalue);
            holder.mUser = (TextView) rowView.findViewById(R.id.username);
            holder.mComments = (TextView) rowView.findViewById(R.id.comment_text);
            holder.mSuggestionChildView = (LinearLayout) rowView.findViewById(R.id.suggestion_child);
            holder.suggestionLinearLayout = (LinearLayout) rowView.findViewById(R.id.suggestion_linearView);
            holder.mExpandImageView = (ImageView) rowView.findViewById(R.id.expand_image);
            // New rows start tagged with their position, and the expand click reads this tag to
            // choose which item to fetch.
            holder.mExpandView.setTag(position);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
            // The tag still holds the position the row was last bound to. If the row comes back
            // for another position, its child section is collapsed and the icon reset, so an open
            // state does not carry over. For example, a row opened at position 3 and reused for 11
            // sees 3 != 11 and collapses.
            if ((int) holder.mExpandView.getTag() != position) {
                holder.mSuggestionChildView.setVisibility(View.GONE);
                holder.mExpandImageView.setImageDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.ic_expand_more_black_48dp));
            }
            // Retagged on every bind so the expand click and the next recycling check both see the
            // current position.
            holder.mExpandView.setTag(position);
        }


        // Each field is written with its value when non-null. A null value clears the field, since
        // a recycled row may still show another item's text.
        if (suggestionArrayList.get(position).getRecommendationBody().getSellerSkuCode() != null) {
            holder.skuId.setText(suggestionArrayList.get(position).getRecommendationBody().getSellerSkuCode());
        } else {
            holder.skuId.setText("");
        }
        // Creation time is shown with the pattern dd MMM HH:mm.
        if (suggestionArrayList.get(position).getCreated() != null) {
            String mTime=DateUtils.parseDateWithMilliSeconds(suggestionArrayList.get(position).getCreated(), "dd MMM HH:mm");
            holder.suggestedTime.setText(mTime);
        } else {
            holder.suggestedTime.setText("");
        }
        // With no recommended price, all three price fields are cleared. Otherwise each price
        // shows as the currency symbol followed directly by the value's text, or is cleared when
        // that value is null.
        if (suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice() != null) {
            if (suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice().getSellingPrice() != null) {
                holder.suggestedsellingPrice.setText(systemConfigManager.getBaseCurrencySymbol() + suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice().getSellingPrice().toString());
            } else {
                holder.suggestedsellingPrice.setText("");
            }
            if (suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice().getMrp() != null) {
                holder.suggestedmrpPrice.setText(systemConfigManager.getBaseCurrencySymbol() + suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice().getMrp().toString());
            } else {
                holder.suggestedmrpPrice.setText("");
            }
            if (suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice().getMsp() != null) {
                holder.suggestedmspPrice.setText(systemConfigManager.getBaseCurrencySymbol() + suggestionArrayList.get(position).getRecommendationBody().getRecommendedPrice().getMsp().toString());
            } else {
                holder.suggestedmspPrice.setText("");
            }
        } else {
            holder.suggestedsellingPrice.setText("");
            holder.suggestedmrpPrice.setText("");
            holder.suggestedmspPrice.setText("");
        }

        if (suggestionArrayList.get(position).getCreatedBy() != null) {
            holder.mUser.setText(suggestionArrayList.get(position).getCreatedBy());
        } else {
            holder.mUser.setText("");
        }
        if (suggestionArrayList.get(position).getRecommendationReason() != null) {
            holder.mComments.setText(suggestionArrayList.get(position).getRecommendationReason());
        } else {
            holder.mComments.setText("");
        }
        // Each bind installs new accept and reject listeners bound to this row's id, replacing
        // those of any item the row showed before.
        final String id = suggestionArrayList.get(position).getId();
        suggestionArrayList.get(position).getCreatedBy();
        holder.mAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a FetchPriceResponse whose successful flag is true reaches setData, which
                // writes to the row at expandedCurrentPricePosition. The dialog is hidden after
                // every outcome, including failure.
                suggestionsManager.recommendationApprove(id, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int responseCode) {
                        if (response instanceof FetchPriceResponse) {
                            FetchPriceResponse fetchPrice = (FetchPriceResponse) response;
                            if (fetchPrice.getSuccessful() != null && fetchPrice.getSuccessful()) {
                                setData(fetchPrice);
                            }
                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onFailure(Object response) {
                        progressDialog.hide();
                    }
                });
            }
        });
        holder.mReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled the same way as accept: a successful price response updates the row at
                // expandedCurrentPricePosition.
                suggestionsManager.recommendationReject(id, new HandheldResponseListener() {
                    @Override
                    public void onSuccess(Object response, int responseCode) {
                        if (response instanceof FetchPriceResponse) {
                            FetchPriceResponse fetchPrice = (FetchPriceResponse) response;
                            if (fetchPrice.getSuccessful() != null && fetchPrice.getSuccessful()) {
                                setData(fetchPrice);
                            }
                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onFailure(Object response) {
                        progressDialog.hide();
                    }
                });
            }
        });

        final ViewHolder viewHolderFinal = holder;
        holder.mExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed row is not opened here; it opens only when setData runs after a
                // successful price fetch. An open row is collapsed at once, with no request.
                if (viewHolderFinal.mSuggestionChildView.getVisibility() == View.GONE) {
                    // The position comes from the view's tag set during binding, not from the
                    // captured argument.
                    int expandedPosition = (int) v.getTag();
                    onPositionChange(expandedPosition);
                    if (suggestionArrayList.get(position).getRecommendationBody().getSellerSkuCode() != null) {
                        // Prices are looked up by the item's channel code and channel product id.
                        suggestionsManager.fetchPrice(suggestionArrayList.get(expandedPosition).getRecommendationBody().getChannelCode(), suggestionArrayList.get(expandedPosition).getRecommendationBody().getChannelProductId(), new HandheldResponseListener() {
                            @Override
                            public void onSuccess(Object response, int responseCode) {
                                if (response instanceof FetchPriceResponse) {
                                    FetchPriceResponse fetchPrice = (FetchPriceResponse) response;
                                    if (fetchPrice.getSuccessful() != null && fetchPrice.getSuccessful()) {
                                        setData(fetchPrice);
                                    }
                                }
                                progressDialog.hide();
                            }

                            @Override
                            public void onFailure(Object response) {
                                progressDialog.hide();
                            }
                        });
                    }
                } else {
                    viewHolderFinal.mSuggestionChildView.setVisibility(View.GONE);
                    viewHolderFinal.mExpandImageView.setImageDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.ic_expand_more_black_48dp));
                }

            }
        });

        // White is set first on every bind so a recycled row drops the tint of the item it showed
        // before.
        holder.suggestionLinearLayout.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.color_white));

        if (mSelection.get(position) != null) {
            holder.suggestionLinearLayout.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.selection_mode_color));  // highlight a selected position
        }

        return rowView;
    }


    /**
     * Holds the summary views and the child section's views. setData fills the current-price
     * fields by id lookup on the row, not through the holder.
     */
    static class ViewHolder {

        TextView suggestedTime;
        TextView skuId;
        TextView suggestedsellingPrice;
        TextView suggestedmrpPrice;
        TextView suggestedmspPrice;
        LinearLayout mAccept;
        LinearLayout mReject;
        LinearLayout suggestionLinearLayout;
        LinearLayout mExpandView;
        ImageView mExpandImageView;
        TextView currentsellingPrice;
        TextView currentmrpPrice;
        TextView currentmspPrice;
        TextView mUser;
        TextView mComments;
        LinearLayout mSuggestionChildView;

    }
}
