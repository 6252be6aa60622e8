/*
 * Draws one row per sub-cycle shelf: its code, pending putaway and picklist counts, and a status
 * badge whose text and color come from the row's statusCode. A shelf listed in offLineShelves that
 * is still COUNT_IN_PROGRESS gets an offline marker. PagedBaseAdapter builds on this class to feed
 * it accumulated pages.
 */
package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class SubCycleAdapter extends JSONArrayAdapter {
    /**
     * Shelf codes set through setOfflineShelves; while null, bindDataToView leaves the marker's
     * visibility as it was.
     */
    ArrayList<String> offLineShelves;

    public SubCycleAdapter(OnRecyclerItemClick<JSONObject> listener) {
        super(listener);
    }

    public void setOfflineShelves(ArrayList<String> offlineSheleves){
        this.offLineShelves = offlineSheleves;
    }
    @Override
    public SubcycleAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_cycle_item, parent, false);
        SubcycleAdapterVH subcycleAdapterVH = new SubcycleAdapterVH(view);
        return subcycleAdapterVH;
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        SubcycleAdapterVH holder1 = (SubcycleAdapterVH) holder;
        // The status background must be a ColorDrawable or this cast throws; mutate() gives this
        // view its own drawable, so recoloring one badge does not recolor others that shared it.
        ColorDrawable backgroundGradient = (ColorDrawable)holder1.status.getBackground().mutate();
        // Six codes map to five labels, ACTIVE and INACTIVE both reading Completed; any other code
        // leaves the text and color the recycled view already had.
        if (jsonObject.optString("statusCode").equals("COUNT_REQUESTED")) {
            holder1.status.setText("Blocked");
            backgroundGradient.setColor(holder1.itemView.getContext().getResources().getColor(R.color.block_status));
        } else if (jsonObject.optString("statusCode").equals("READY_FOR_COUNT")) {
            holder1.status.setText("Ready");
            backgroundGradient.setColor(holder1.status.getContext().getResources().getColor(R.color.ready));
        } else if (jsonObject.optString("statusCode").equals("COUNT_IN_PROGRESS")) {
            holder1.status.setText("In Progress");
            backgroundGradient.setColor(holder1.status.getContext().getResources().getColor(R.color.in_progress));
        } else if (jsonObject.optString("statusCode").equals("QUEUED_FOR_COUNT")) {
            holder1.status.setText("Not started");
            backgroundGradient.setColor(holder1.status.getContext().getResources().getColor(R.color.not_Started));
        } else if (jsonObject.optString("statusCode").equals("ACTIVE") || jsonObject.optString("statusCode").equals("INACTIVE")) {
            holder1.status.setText("Completed");
            backgroundGradient.setColor(holder1.status.getContext().getResources().getColor(R.color.completed));
        }
        if(offLineShelves!=null) {
            // Only the row's code is trimmed, so " A1 " in the row matches "A1" in the list but
            // not the reverse; a listed shelf in any other status hides the marker.
            if (offLineShelves.contains(jsonObject.optString("shelfCode").trim()) &&
                    (jsonObject.optString("statusCode").equals("COUNT_IN_PROGRESS") )){
                holder1.isOffline.setVisibility(View.VISIBLE);
            } else {
                holder1.isOffline.setVisibility(View.GONE);
            }
        }
        holder1.shelfCode.setText(jsonObject.optString("shelfCode"));
        // optString turns the numeric counts into text, and a missing count shows as an empty
        // string.
        holder1.putAwayValue.setText(jsonObject.optString("putawayPendingCount"));
        holder1.picklistValue.setText(jsonObject.optString("picklistPendingCount"));


    }

    public class SubcycleAdapterVH extends BaseViewHolder {
        private TextView shelfCode;
        private TextView status;
        private TextView putAwayValue;
        private TextView picklistValue;
        private View isOffline;

        public SubcycleAdapterVH(View view) {
            super(view);
            shelfCode = (TextView) view.findViewById(R.id.shelfCode);
            status = (TextView) view.findViewById(R.id.status);
            putAwayValue = (TextView) view.findViewById(R.id.putAwayValue);
            picklistValue = (TextView) view.findViewById(R.id.picklistValue);
            isOffline = view.findViewById(R.id.isOffline);
        }
    }
}
