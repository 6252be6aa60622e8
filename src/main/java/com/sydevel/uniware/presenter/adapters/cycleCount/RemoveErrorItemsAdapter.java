/*
 * Lists items that failed, one row per JSON object showing its item code, item type name, SKU code
 * and reason code, with click handling from JSONArrayAdapter.
 */
package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;

import org.json.JSONObject;

public class RemoveErrorItemsAdapter extends JSONArrayAdapter {
    public RemoveErrorItemsAdapter(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    @Override
    public RemoveErrorItemsAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_error_item, parent, false);
        RemoveErrorItemsAdapterVH removeErrorItemsAdapterVH = new RemoveErrorItemsAdapterVH(view);
        return removeErrorItemsAdapterVH;
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        // optString returns an empty string for a missing key, so an absent field shows as a blank
        // cell rather than failing the bind.
        RemoveErrorItemsAdapterVH holder1 = (RemoveErrorItemsAdapterVH) holder;
        holder1.itemCode.setText(jsonObject.optString("itemCode"));
        holder1.itemName.setText(jsonObject.optString("itemTypeName"));
        holder1.sellerSupcValue.setText(jsonObject.optString("skuCode"));
        // The reason code is shown as it arrives, with no mapping to display text.
        holder1.rejReasonText.setText(jsonObject.optString("reasonCode"));

    }

    /**
     * Looks up its four text views once in remove_error_item, so each bind only sets their text.
     */
    public class RemoveErrorItemsAdapterVH extends BaseViewHolder {
        private TextView itemCode;
        private TextView itemName;
        private TextView sellerSupcValue;
        private TextView rejReasonText;


        public RemoveErrorItemsAdapterVH(View view) {
            super(view);
            itemCode = (TextView) view.findViewById(R.id.itemCode);
            itemName = (TextView) view.findViewById(R.id.itemName);
            sellerSupcValue = (TextView) view.findViewById(R.id.sellerSupcValue);
            rejReasonText = (TextView) view.findViewById(R.id.rejReasonText);

        }

    }
}
