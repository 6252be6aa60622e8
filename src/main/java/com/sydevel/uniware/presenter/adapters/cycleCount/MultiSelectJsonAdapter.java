/*
 * Shows JSON objects as checkbox rows labelled by their name, tracking selection by each object's
 * integer id rather than by position. A row is checked when its id is in selectedList; only while
 * that list is null do the select-all and unselect-all flags decide. selectAll rebuilds the list
 * from the ids of all rows in mData and unSelect empties it, each redrawing and then passing the
 * list to the SelectAllListener, which must be set beforehand. Subclasses supply onCheckedChanged,
 * which can read the row's id from the checkbox tag.
 */
package com.sydevel.uniware.presenter.adapters.cycleCount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sydevel.uniware.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MultiSelectJsonAdapter extends JSONArrayAdapter implements CompoundButton.OnCheckedChangeListener {
    protected ArrayList<Integer> selectedList;
    private SelectAllListener selectAllListener;
    private boolean isSelectAll;
    private boolean unSelectAll;


    public MultiSelectJsonAdapter(OnRecyclerItemClick<JSONObject> listener, ArrayList<Integer> selectedList) {
        super(listener);
        this.selectedList = selectedList;
    }

    public SelectAllListener getSelectAllListener() {
        return selectAllListener;
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status_manifest_filter, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, JSONObject jsonObject, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.text.setText(jsonObject.optString("name"));
        vh.checkBox.setOnCheckedChangeListener(this);
        // The tag carries the id to onCheckedChanged; an object without an id gets 0 from optInt,
        // so all such rows share one id.
        vh.checkBox.setTag(jsonObject.optInt("id"));
        // selectedList decides every row, so a row the user toggled after selectAll(true) or
        // unSelect(true) keeps its state when it is bound again. The flags only decide without a
        // list.
        if (selectedList != null) {
            if (selectedList.contains(jsonObject.optInt("id"))) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
        } else {
            if (isSelectAll) {
                vh.checkBox.setChecked(true);
            } else if (unSelectAll) {
                vh.checkBox.setChecked(false);

            }
        }
    }

    public void selectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        this.unSelectAll = false;
        // If mData is null, getListFromJsonArray returns null, so selectedList becomes null and
        // the isSelectAll flag decides every row bound later.
        selectedList = getListFromJsonArray(mData);
        notifyDataSetChanged();
        selectAllListener.onAllSelected(selectedList);
    }

    public void unSelect(boolean unSelectAll) {
        this.unSelectAll = unSelectAll;
        this.isSelectAll = false;
        selectedList = new ArrayList<>();
        notifyDataSetChanged();
        selectAllListener.onAllSelected(selectedList);
    }

    /**
     * Collects each element's id in order, for example [{"id":4},{"id":9}] gives [4, 9]; duplicate
     * ids are kept.
     */
    private ArrayList getListFromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null)
            return null;
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.optJSONObject(i).optInt("id"));
        }
        return list;
    }


    public class ItemViewHolder extends BaseViewHolder {
        private CheckBox checkBox;
        private TextView text;

        public ItemViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.chkAndroid);
            text = (TextView) view.findViewById(R.id.listingtype);
            view.setOnClickListener(this);

        }

    }

    public interface SelectAllListener {
        /**
         * Receives the selection just set by selectAll or unSelect: Integer ids from this adapter,
         * item strings from MultiSelectAdapter.
         */
        void onAllSelected(ArrayList list);
    }
}
