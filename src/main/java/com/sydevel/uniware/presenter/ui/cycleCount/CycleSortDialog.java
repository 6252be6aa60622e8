/*
 * Lets the user pick a cycle-count sort in a dialog and reports the choice through the abstract
 * sendMessage, which subclasses implement. The sort arrow's tag holds the direction as a Boolean,
 * and onClick toggles it. Choosing a radio button sends that direction with PENDING, READY or
 * TARGET_DATE and then closes the dialog.
 */
package com.sydevel.uniware.presenter.ui.cycleCount;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.sydevel.uniware.R;

public abstract class CycleSortDialog extends DialogFragment implements View.OnClickListener
{
   public static final int PENDING=0;
    public static final int READY=1;
    public static final int TARGET_DATE=2;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.cycle_sort_layout,container);
        // Removes the dialog's title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final ImageView sort=(ImageView)view.findViewById(R.id.sort);
        // The direction starts as true. The tag is later read back through toString, so both the
        // Boolean and the string form are understood.
        sort.setTag(true);
        sort.setOnClickListener(this);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.selection);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                // For example, after one tap on the arrow the tag is false, so choosing ready
                // calls sendMessage(false, READY), that is (false, 1).
                if(checkedId==R.id.pending)
                {
                    sendMessage(Boolean.valueOf(sort.getTag().toString()),PENDING);
                    dismiss();
                }
                else if(checkedId==R.id.ready)
                {
                    sendMessage(Boolean.valueOf(sort.getTag().toString()),READY);
                    dismiss();
                }
                else if(checkedId==R.id.target_date)
                {
                    sendMessage(Boolean.valueOf(sort.getTag().toString()),TARGET_DATE);
                    dismiss();
                }

            }
        });

        return view;
    }


    public abstract void sendMessage(boolean sort,int cycleSortType);



    @Override
    public void onClick(View v) {

        if(R.id.sort==v.getId())
        {
            ImageView imageView=(ImageView)v;
            // Each tap flips the direction: true shows the up arrow and stores false, and false
            // shows the down arrow and stores true.
            if (v.getTag().toString().equals("true"))
            {
                imageView.setBackgroundResource(R.drawable.up_arrow);
                v.setTag(false);
            }

            else if(v.getTag().toString().equals("false"))
            {
                imageView.setBackgroundResource(R.drawable.down_arrow);
                v.setTag(true);
            }
        }
    }
}
