/*
 * Shows a list of strings as checkbox rows, where a row is checked when its string is in
 * selectedList, or, with no list, by the last select-all or unselect-all flag. selectAll and
 * unSelect replace selectedList, redraw every row and then hand the new list to the
 * SelectAllListener. The adapter is the change listener of every checkbox, and subclasses supply
 * onCheckedChanged since the class is abstract. Row clicks go through the base holder to the item
 * click listener with the row's string.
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

public abstract class MultiSelectAdapter extends SimpleListAdapter implements CompoundButton.OnCheckedChangeListener {
    protected ArrayList<String> selectedList;
    private MultiSelectJsonAdapter.SelectAllListener selectAllListener;
    private boolean isSelectAll;
    private boolean unSelectAll;
    /**
     * Same list that the constructor passes to super; this field hides the parent's mItems of the
     * same name.
     */
    protected ArrayList<String> mItems;


    public MultiSelectAdapter(JSONArrayAdapter.OnRecyclerItemClick<String> listener, ArrayList<String> mItems, ArrayList<String> selectedList) {
        super(listener, mItems);
        this.selectedList = selectedList;
        this.mItems = mItems;

    }

    public MultiSelectJsonAdapter.SelectAllListener getSelectAllListener() {
        return selectAllListener;
    }

    public void setSelectAllListener(MultiSelectJsonAdapter.SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }


    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status_manifest_filter, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseItemViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.text.setText(mItems.get(position));
        vh.checkBox.setText(mItems.get(position));
        // Attached before setChecked below, so a state change made while binding also reaches
        // onCheckedChanged.
        vh.checkBox.setOnCheckedChangeListener(this);
        // selectedList decides every row, so a row the user toggled after selectAll(true) or
        // unSelect(true) keeps its state when it is bound again. The flags only decide without a
        // list.
        if (selectedList != null) {
            if (selectedList.contains(mItems.get(position))) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
        } else {
            // With a null list and both flags false, the checkbox keeps whatever state the
            // recycled view had.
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
        // A copy, so that unchecking a row later does not remove it from mItems.
        selectedList = new ArrayList<>(mItems);
        notifyDataSetChanged();
        // selectAllListener must be set beforehand, here and in unSelect, or this call throws
        // NullPointerException.
        selectAllListener.onAllSelected(selectedList);
    }

    public void unSelect(boolean unSelectAll) {
        this.unSelectAll = unSelectAll;
        this.isSelectAll = false;
        selectedList = new ArrayList<>();
        notifyDataSetChanged();
        selectAllListener.onAllSelected(selectedList);
    }


    public class ItemViewHolder extends BaseItemViewHolder {
        private CheckBox checkBox;
        private TextView text;

        public ItemViewHolder(View view) {
            super(view);
            // These ids belong to row_status_manifest_filter, the layout both multi-select
            // adapters inflate for a row.
            checkBox = (CheckBox) view.findViewById(R.id.chkAndroid);
            text = (TextView) view.findViewById(R.id.listingtype);
            view.setOnClickListener(this);

        }

    }


}
