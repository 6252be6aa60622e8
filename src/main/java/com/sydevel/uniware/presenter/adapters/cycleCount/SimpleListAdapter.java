/*
 * Base RecyclerView adapter over a list of strings: it counts the rows and reports a clicked row's
 * position and string to the listener, while subclasses create and bind the rows.
 */
package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleListAdapter extends RecyclerView.Adapter<SimpleListAdapter.BaseItemViewHolder> {
    protected JSONArrayAdapter.OnRecyclerItemClick<String> listener;
    protected List<String> mItems;

    public SimpleListAdapter(JSONArrayAdapter.OnRecyclerItemClick<String> listener,List<String> mItems) {
        this.mItems = mItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than throwing.
        if (mItems != null) {
            return mItems.size();
        }
        return 0;
    }

    public void setRecyclerItemClickListener(JSONArrayAdapter.OnRecyclerItemClick<String> listener) {
        this.listener = listener;
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must override this to return a real holder, as MultiSelectAdapter does.
        return null;
    }

    public class BaseItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read when the click arrives, so it matches the row's current
                // place in mItems.
                listener.onRecyclerItemClick(getAdapterPosition(), mItems.get(getAdapterPosition()));
            }
        }
    }
}
