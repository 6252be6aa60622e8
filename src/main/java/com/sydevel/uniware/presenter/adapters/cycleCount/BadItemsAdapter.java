package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;

import org.json.JSONObject;

/**
 * One row per shelf that has error items: the shelf code and its error item count.
 */
public class BadItemsAdapter extends JSONArrayAdapter {

    public BadItemsAdapter(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    @Override
    public BadItemsAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picklist_dialog_list, parent, false);
        return new BadItemsAdapterVH(view);
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        BadItemsAdapterVH holder1 = (BadItemsAdapterVH) holder;
        holder1.shelfCode.setText(jsonObject.optString("shelfCode"));
        holder1.errorItemCount.setText(jsonObject.optString("errorItemCount"));
    }

    public class BadItemsAdapterVH extends BaseViewHolder {
        private TextView shelfCode;
        private TextView errorItemCount;

        public BadItemsAdapterVH(View view) {
            super(view);
            shelfCode = (TextView) view.findViewById(R.id.picklistcode);
            errorItemCount = (TextView) view.findViewById(R.id.qty);
        }
    }
}
