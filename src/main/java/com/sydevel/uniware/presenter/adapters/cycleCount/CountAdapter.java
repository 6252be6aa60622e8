package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;

import org.json.JSONObject;

/**
 * Lists the items counted on a shelf. A row tap goes to this adapter's onClick, which the caller
 * supplies; the tapped row carries its JSON object as the view tag.
 */
public abstract class CountAdapter extends JSONArrayAdapter implements View.OnClickListener {

    public CountAdapter(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    @Override
    public CountAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scanned_list_layout, parent, false);
        return new CountAdapterVH(view);
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        CountAdapterVH holder1 = (CountAdapterVH) holder;
        holder1.itemCode.setText(jsonObject.optString("itemCode"));
        holder1.shelfCode.setText(jsonObject.optString("shelveCode"));
        // onClick disables the tapped row, so a recycled row is enabled again for its new item.
        holder1.itemView.setEnabled(true);
        holder1.itemView.setTag(jsonObject);
    }

    public class CountAdapterVH extends BaseViewHolder {
        private TextView itemCode;
        private TextView shelfCode;

        public CountAdapterVH(View view) {
            super(view);
            itemCode = (TextView) view.findViewById(R.id.skucode);
            shelfCode = (TextView) view.findViewById(R.id.shelfcode);
            view.setOnClickListener(CountAdapter.this);
        }
    }
}
