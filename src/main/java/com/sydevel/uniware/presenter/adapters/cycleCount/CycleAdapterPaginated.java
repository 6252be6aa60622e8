package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the sub cycle counts of a cycle count by code. setArray appends a page to the rows already
 * shown; setJSONArray replaces them.
 */
public class CycleAdapterPaginated extends JSONArrayAdapter {

    public CycleAdapterPaginated(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    public void setArray(JSONArray jsonArray) {
        if (mData != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                mData.put(jsonArray.optJSONObject(i));
            }
            notifyDataSetChanged();
        } else {
            setJSONArray(jsonArray);
        }
    }

    @Override
    public CycleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_row, parent, false);
        return new CycleAdapterVH(view);
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        CycleAdapterVH holder1 = (CycleAdapterVH) holder;
        holder1.subCycleCountCode.setText(jsonObject.optString("subCycleCountCode"));
    }

    public class CycleAdapterVH extends BaseViewHolder {
        private TextView subCycleCountCode;

        public CycleAdapterVH(View view) {
            super(view);
            subCycleCountCode = (TextView) view.findViewById(R.id.row);
        }
    }
}
