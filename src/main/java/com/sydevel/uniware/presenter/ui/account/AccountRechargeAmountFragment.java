package com.sydevel.uniware.presenter.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.AnalyticsManager;

import javax.inject.Inject;

/**
 * First recharge step: a monetary recharge of the typed amount (RechargeType 1) or the special
 * invoice plan (RechargeType 2). Continue opens SummaryFragment with "RechargeType" and "Amount";
 * the same arguments come back here from the summary's change button.
 */
public class AccountRechargeAmountFragment extends Fragment {

    private static final int RECHARGE_AMOUNT = 1;
    private static final int SPECIAL_PLAN = 2;
    private static final String SPECIAL_PLAN_AMOUNT = "45000";

    @Inject
    public AnalyticsManager analyticsManager;
    private RadioButton specialPlan;
    private EditText amount;
    private TextView amountError;

    public AccountRechargeAmountFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        View view = inflater.inflate(R.layout.account_recharge_amount, container, false);
        ((TextView) view.findViewById(R.id.title_Main)).setText("Recharge");
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.uniware_primary));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        RadioGroup rechargeType = (RadioGroup) view.findViewById(R.id.recharge_type);
        specialPlan = (RadioButton) view.findViewById(R.id.special_plan);
        amount = (EditText) view.findViewById(R.id.amount_edittext);
        amountError = (TextView) view.findViewById(R.id.amount_error);
        rechargeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                amountError.setVisibility(View.GONE);
                amount.setVisibility(checkedId == R.id.special_plan ? View.GONE : View.VISIBLE);
            }
        });

        Bundle arguments = getArguments();
        if (arguments != null && arguments.getInt("RechargeType") == SPECIAL_PLAN) {
            specialPlan.setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.recharge_amount)).setChecked(true);
            if (arguments != null) {
                amount.setText(arguments.getString("Amount"));
            }
        }

        ((Button) view.findViewById(R.id.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked();
            }
        });
        return view;
    }

    private void onContinueClicked() {
        int type = specialPlan.isChecked() ? SPECIAL_PLAN : RECHARGE_AMOUNT;
        String value = type == SPECIAL_PLAN ? SPECIAL_PLAN_AMOUNT : amount.getText().toString().trim();
        if (value.isEmpty()) {
            showAmountError("Amount can't be empty");
            return;
        }
        // SummaryFragment sends the amount as a whole number.
        if (!value.matches("[0-9]{1,9}") || Long.parseLong(value) == 0) {
            showAmountError("Please enter the valid amount");
            return;
        }
        Fragment fragment = new SummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("RechargeType", type);
        bundle.putString("Amount", value);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showAmountError(String message) {
        amountError.setText(message);
        amountError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsManager.setCurrentScreen(getActivity(), AccountRechargeAmountFragment.class.getSimpleName());
    }
}
