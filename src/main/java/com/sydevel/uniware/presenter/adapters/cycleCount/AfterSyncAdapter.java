package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;

import org.json.JSONObject;

/**
 * Shows the errors of a sync as {type, item} entries: type 1 names a shelf, and the type 0 entries
 * after it are that shelf's invalid item codes.
 */
public class AfterSyncAdapter extends JSONArrayAdapter {

    public AfterSyncAdapter(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    @Override
    public AfterSyncAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_row, parent, false);
        return new AfterSyncAdapterVH(view);
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        AfterSyncAdapterVH holder1 = (AfterSyncAdapterVH) holder;
        if (jsonObject.optInt("type") == 1) {
            holder1.item.setText("Shelf : " + jsonObject.optString("item"));
            holder1.item.setTypeface(null, Typeface.BOLD);
        } else {
            holder1.item.setText(jsonObject.optString("item"));
            holder1.item.setTypeface(null, Typeface.NORMAL);
        }
    }

    public class AfterSyncAdapterVH extends BaseViewHolder {
        private TextView item;

        public AfterSyncAdapterVH(View view) {
            super(view);
            item = (TextView) view.findViewById(R.id.row);
        }
    }
}
