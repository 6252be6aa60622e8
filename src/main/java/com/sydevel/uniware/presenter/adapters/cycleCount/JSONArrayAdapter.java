package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RecyclerView adapter over a JSON array of objects. Subclasses build their own holders after
 * calling super.onCreateViewHolder, which returns null here, and fill them in bindDataToView.
 */
public abstract class JSONArrayAdapter extends RecyclerView.Adapter<JSONArrayAdapter.BaseViewHolder> {
    protected OnRecyclerItemClick<JSONObject> listener;
    protected JSONArray mData;

    public JSONArrayAdapter(OnRecyclerItemClick<JSONObject> listener) {
        this.listener = listener;
    }

    /**
     * A null array empties the list.
     */
    public void setJSONArray(JSONArray jsonArray) {
        mData = jsonArray;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindDataToView(holder, mData.optJSONObject(position), position);
    }

    protected abstract void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position);

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.length();
        }
        return 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onRecyclerItemClick(getAdapterPosition(), mData.optJSONObject(getAdapterPosition()));
            }
        }
    }

    public interface OnRecyclerItemClick<T> {
        void onRecyclerItemClick(int position, T item);
    }
}
