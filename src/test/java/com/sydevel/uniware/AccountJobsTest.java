/*
 * Drives the account and recharge screens under Robolectric by clicking their real views, then
 * checks both what they display and the JSON held in the server's account node. The helpers chain
 * in order: openAccount, rechargeController, checkout, fromOrderSummary, fromBilling and
 * fillCheque. Each one waits for the next fragment's view before touching it, so every step
 * expects the screen the previous one left. Some tests change account() before acting to set up
 * their case, and every test ends by reading it to see what was recorded.
 */
package com.sydevel.uniware;

import static com.sydevel.uniware.AppDriver.ADMIN;
import static com.sydevel.uniware.AppDriver.ADMIN_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevel.uniware.domain.models.server.response.PaymentHistoryResponse.PaymentHistory;
import com.sydevel.uniware.domain.models.server.response.UsageHistoryResponse.UsageHistory;
import com.sydevel.uniware.presenter.ui.account.AccountActivity;
import com.sydevel.uniware.presenter.ui.account.AccountBillingAddressFragment;
import com.sydevel.uniware.presenter.ui.account.AccountFailureFragment;
import com.sydevel.uniware.presenter.ui.account.AccountOrderSummaryFragment;
import com.sydevel.uniware.presenter.ui.account.AccountPaymentMethodFragment;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountActivity;
import com.sydevel.uniware.presenter.ui.account.AccountRechargeAmountFragment;
import com.sydevel.uniware.presenter.ui.account.AccountSuccessFragment;
import com.sydevel.uniware.presenter.ui.account.AccountSummaryFragment;
import com.sydevel.uniware.presenter.ui.account.EditBillingAddressFragment;
import com.sydevel.uniware.presenter.ui.account.PaymentHistoryFragment;
import com.sydevel.uniware.presenter.ui.account.SummaryFragment;
import com.sydevel.uniware.presenter.ui.account.UsageHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The account jobs J19 (view account, payments, usage) and J20 (recharge) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ServerTest {

    /**
     * The tests both read and change this node; j19 and the rejection test edit it before the
     * screens ask for data.
     */
    private static JsonObject account() {
        return server.state().getAsJsonObject("account");
    }

    private static String text(View root, int id) {
        // The view under id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The field of one labelled row (cheque number, payee, date, amount) of the cheque form. */
    private static EditText field(View root, int row) {
        // Each labelled row holds its EditText under etShopName; the address form uses the same
        // pattern, so this helper serves both forms.
        return (EditText) root.findViewById(row).findViewById(R.id.etShopName);
    }

    /**
     * ViewPager pages are not in fragment_container, so this scans every fragment the manager
     * knows and returns the first of the type whose view exists. It yields null until then so
     * waitFor keeps trying.
     */
    private static <T extends Fragment> T pagerFragment(FragmentActivity screen, Class<T> type) {
        return AppDriver.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        });
    }

    /** Waits until the recharge screen shows a fragment of this type. */
    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        return AppDriver.waitFor(type.getSimpleName(), () -> {
            // Only the fragment currently in the container counts, so one left on the back stack
            // never matches.
            Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
        });
    }

    private static AccountActivity openAccount() {
        return (AccountActivity) AppDriver.openDrawerItem(AppDriver.login(ADMIN, ADMIN_PASSWORD), "Account");
    }

    /** Logs in, opens Account and presses Recharge now. */
    private static AccountRechargeAmountActivity openRecharge() {
        return (AccountRechargeAmountActivity) rechargeController().get();
    }

    private static ActivityController<? extends Activity> rechargeController() {
        AccountActivity screen = openAccount();
        // The Recharge now button sits on the summary page of the account pager.
        pagerFragment(screen, AccountSummaryFragment.class).getView().findViewById(R.id.rechargeNowBtn).performClick();
        // Returned as a controller rather than an activity, so a test can drive the lifecycle;
        // callers cast its activity to AccountRechargeAmountActivity.
        return AppDriver.nextController(screen);
    }

    /** 500 points, then checkout. */
    private static void checkout(AccountRechargeAmountActivity recharge) {
        View amount = shown(recharge, AccountRechargeAmountFragment.class).getView();
        ((EditText) amount.findViewById(R.id.amount_edittext)).setText("500");
        amount.findViewById(R.id.continue_button).performClick();
        shown(recharge, SummaryFragment.class).getView().findViewById(R.id.checkoutBtn).performClick();
    }

    /** The user leaves the app while the request that showed the loader runs, and comes back after its answer. */
    private static void leaveUntilAnswered(ActivityController<? extends Activity> controller) {
        // The loader is captured before pausing, because its dismissal is the sign that the answer
        // has arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Saving state between pause and stop follows the order a real backgrounding uses, so the
        // answer is handled while the activity is stopped with its state saved.
        controller.pause().saveInstanceState(new Bundle()).stop();
        AppDriver.waitFor("the answer", () -> !loading.isShowing());
        // After restart and resume, the callers expect the flow to have moved on to the next
        // screen.
        controller.restart().resume();
    }

    /** Checkout and continue: the billing address screen once its addresses loaded. */
    private static View toBilling(AccountRechargeAmountActivity recharge) {
        checkout(recharge);
        return fromOrderSummary(recharge);
    }

    private static View fromOrderSummary(AccountRechargeAmountActivity recharge) {
        View order = shown(recharge, AccountOrderSummaryFragment.class).getView();
        // endsWith allows for any currency prefix in front of the amount.
        assertTrue(text(order, R.id.netPayableValue).endsWith("590.00"));
        order.findViewById(R.id.continueBtn).performClick();
        View billing = shown(recharge, AccountBillingAddressFragment.class).getView();
        ListView addresses = (ListView) billing.findViewById(R.id.listView1);
        // The account is expected to hold exactly one address here, the one the cheque test later
        // finds stored as ADDR1.
        AppDriver.waitFor("billing addresses", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1);
        return billing;
    }

    /** Through the billing step with the first address: the payment method screen. */
    private static AccountPaymentMethodFragment toPaymentMethod(AccountRechargeAmountActivity recharge) {
        return fromBilling(recharge, toBilling(recharge));
    }

    private static AccountPaymentMethodFragment fromBilling(AccountRechargeAmountActivity recharge, View billing) {
        ((ListView) billing.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        billing.findViewById(R.id.continueBtn).performClick();
        return shown(recharge, AccountPaymentMethodFragment.class);
    }

    /** Opens the cheque section and fills it in as a user would, the date through its picker. */
    private static void fillCheque(View form, String chequeNumber, String payee) {
        // The cheque header is clicked before its rows are filled.
        form.findViewById(R.id.checkGroupLayout).performClick();
        field(form, R.id.checkNumber).setText(chequeNumber);
        field(form, R.id.payee).setText(payee);
        // Clicking the date field opens a picker, which becomes the latest dialog cast on the next
        // line.
        field(form, R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 appears as 01 in the day-month-year text
        // the wait below expects.
        picker.updateDate(2020, 0, 27);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("cheque date", () -> "27-01-2020".equals(field(form, R.id.date).getText().toString()));
    }

    /**
     * Returns a timestamp monthsBack months before now, on the given day at 00:01. Seconds and
     * milliseconds are kept from the current time; for example, at(1, 2) is the 2nd of last month.
     */
    private static long at(int monthsBack, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsBack);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 1);
        return calendar.getTimeInMillis();
    }

    private static JsonObject usage(long date, int credits) {
        JsonObject row = new JsonObject();
        // The date is stored as a string of epoch milliseconds, not as a number.
        row.addProperty("date", String.valueOf(date));
        row.addProperty("usedCredits", credits);
        return row;
    }

    @Test
    public void j19AccountShowsBalanceUsageAndPayments() {
        // This month gets 10 credits and last month gets 40 + 20 = 60. At the 1.50 per order shown
        // below, those give the 15.00 and 90.00 asserted, and the two months' charges add up to
        // 105.
        JsonArray usage = new JsonArray();
        usage.add(usage(at(0, 1), 10));
        usage.add(usage(at(1, 2), 40));
        usage.add(usage(at(1, 3), 20));
        account().add("usageHistory", usage);
        AccountActivity screen = openAccount();

        View summary = pagerFragment(screen, AccountSummaryFragment.class).getView();
        // Balance and usage arrive asynchronously, so these values are waited for rather than read
        // at once.
        AppDriver.waitFor("balance", () -> "Pt.1500.00".equals(text(summary, R.id.totalBalance)));
        assertEquals("STANDARD", text(summary, R.id.valuePackage));
        assertEquals("Pt.1.50", text(summary, R.id.valueOrder));
        AppDriver.waitFor("usage", () -> "Pt.15.00".equals(text(summary, R.id.currentBalance)));
        assertEquals("Pt.90.00 Previous month bill", text(summary, R.id.previousMonthBalance));

        ListView payments = (ListView) pagerFragment(screen, PaymentHistoryFragment.class)
                .getView().findViewById(R.id.listView1);
        AppDriver.waitFor("payments", () -> payments.getAdapter() != null);
        assertEquals(1, payments.getAdapter().getCount());
        PaymentHistory payment = (PaymentHistory) payments.getAdapter().getItem(0);
        assertEquals("ONLINE", payment.getPaymentMode());
        // compareTo ignores BigDecimal scale, so 1000 and 1000.00 are treated as equal.
        assertEquals(0, payment.getTransactionAmount().compareTo(new BigDecimal(1000)));

        // The tab is selected first, because pagerFragment only returns a fragment whose view
        // exists.
        tab(screen, "USAGE HISTORY").performClick();
        ListView months = (ListView) pagerFragment(screen, UsageHistoryFragment.class)
                .getView().findViewById(R.id.listView1);
        // The three usage rows are expected to fold into two months.
        AppDriver.waitFor("usage months", () -> months.getAdapter().getCount() == 2);
        double charges = 0;
        for (int i = 0; i < 2; i++) {
            charges += ((UsageHistory) months.getAdapter().getItem(i)).getUsage().getTotalCharges();
        }
        assertEquals(105.0, charges, 0.001);
    }

    /**
     * Finds the tab whose text matches title inside the sliding tabs, then climbs to the ancestor
     * with a click listener. SlidingTabLayout puts the listener on the inflated tab view, not on
     * its TextView. A title with no match makes get(0) throw.
     */
    private static View tab(AccountActivity screen, String title) {
        View tabs = screen.findViewById(R.id.sliding_tabs);
        ArrayList<View> found = new ArrayList<>();
        tabs.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void j20RechargeByChequeRecordsThePayment() {
        // The recharge runs through 500 points to a payable of 590.00, which the cheque amount
        // field must show prefilled.
        AccountRechargeAmountActivity recharge = openRecharge();
        View form = toPaymentMethod(recharge).getView();
        fillCheque(form, "0123456789", "HDFC Bank");
        assertEquals("590.00", field(form, R.id.amount).getText().toString());
        form.findViewById(R.id.payNowBtn).performClick();

        View success = shown(recharge, AccountSuccessFragment.class).getView();
        JsonArray transactions = account().getAsJsonArray("transactions");
        assertEquals(1, transactions.size());
        JsonObject cheque = transactions.get(0).getAsJsonObject();
        assertEquals("CHEQUE", cheque.get("paymentMode").getAsString());
        assertEquals("PENDING_REALISATION", cheque.get("status").getAsString());
        assertEquals("ASO1", cheque.get("saleOrderCode").getAsString());
        assertEquals("ADDR1", cheque.get("billingAddressCode").getAsString());
        assertEquals(590.0, cheque.get("transactionAmount").getAsDouble(), 0.001);
        Map<String, String> attributes = new HashMap<>();
        // Attributes are a name/value array, flattened into a map; an absent value becomes null.
        for (JsonElement attribute : cheque.getAsJsonArray("attributes")) {
            JsonElement value = attribute.getAsJsonObject().get("value");
            attributes.put(attribute.getAsJsonObject().get("name").getAsString(), value == null ? null : value.getAsString());
        }
        assertEquals("0123456789", attributes.get("chequeNumber"));
        assertEquals("HDFC Bank", attributes.get("beneficiaryName"));

        // Going back to the account must list two payments, with the new cheque first at index 0.
        success.findViewById(R.id.backToMyAccount).performClick();
        AccountActivity back = (AccountActivity) AppDriver.next(recharge);
        ListView payments = (ListView) pagerFragment(back, PaymentHistoryFragment.class)
                .getView().findViewById(R.id.listView1);
        AppDriver.waitFor("payments", () -> payments.getAdapter() != null && payments.getAdapter().getCount() == 2);
        assertEquals("CHEQUE", ((PaymentHistory) payments.getAdapter().getItem(0)).getPaymentMode());
    }

    @Test
    public void j20AnswersAfterLeavingTheAppStillMoveOn() {
        ActivityController<? extends Activity> controller = rechargeController();
        AccountRechargeAmountActivity recharge = (AccountRechargeAmountActivity) controller.get();
        checkout(recharge);
        leaveUntilAnswered(controller);
        View form = fromBilling(recharge, fromOrderSummary(recharge)).getView();
        fillCheque(form, "0123456789", "HDFC Bank");
        form.findViewById(R.id.payNowBtn).performClick();
        leaveUntilAnswered(controller);
        shown(recharge, AccountSuccessFragment.class);
        assertEquals(1, account().getAsJsonArray("transactions").size());
    }

    @Test
    public void j20OnlinePaymentEndsUnpaid() {
        AccountRechargeAmountActivity recharge = openRecharge();
        View form = toPaymentMethod(recharge).getView();
        // The online section is opened and the gateway is chosen; the expected result is an error
        // toast, not a started activity.
        form.findViewById(R.id.payOnlineTitleLayout).performClick();
        form.findViewById(R.id.payUGateway).performClick();

        AppDriver.waitFor("gateway error", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Payment not made"));
        JsonObject online = account().getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("ONLINE", online.get("paymentMode").getAsString());
        // The transaction stays CREATED, the 1500 balance is unchanged, and the screen stays on
        // the payment method fragment.
        assertEquals("CREATED", online.get("status").getAsString());
        assertEquals(1500, account().get("creditsBalance").getAsInt());
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountPaymentMethodFragment);
    }

    @Test
    public void j20RejectedInputsSendNothing() {
        AccountRechargeAmountActivity recharge = openRecharge();
        View amount = shown(recharge, AccountRechargeAmountFragment.class).getView();
        ((EditText) amount.findViewById(R.id.amount_edittext)).setText("0");
        amount.findViewById(R.id.continue_button).performClick();
        AppDriver.waitFor("amount error", () -> amount.findViewById(R.id.amount_error).getVisibility() == View.VISIBLE);
        assertEquals("Please enter the valid amount", text(amount, R.id.amount_error));
        assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountRechargeAmountFragment);
        assertEquals(0, account().getAsJsonArray("saleOrders").size());

        // The same activity then continues from the amount fragment still shown, because checkout
        // enters 500.
        View form = toPaymentMethod(recharge).getView();
        form.findViewById(R.id.checkGroupLayout).performClick();
        // A 5-digit number, with payee and date left empty, must give all three row errors at once
        // and record no transaction.
        field(form, R.id.checkNumber).setText("12345");
        form.findViewById(R.id.payNowBtn).performClick();
        assertEquals("Cheque Number need to have 10 digits", text(form.findViewById(R.id.checkNumber), R.id.error));
        assertEquals("Payee can't be empty", text(form.findViewById(R.id.payee), R.id.error));
        assertEquals("Date can't be empty", text(form.findViewById(R.id.date), R.id.error));
        assertEquals(0, account().getAsJsonArray("transactions").size());
        assertTrue(recharge.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountPaymentMethodFragment);
    }

    @Test
    public void j20ServerRejectionShowsFailureAndRetry() {
        AccountRechargeAmountActivity recharge = openRecharge();
        View form = toPaymentMethod(recharge).getView();
        // The sale orders are emptied after the order was placed, so the server no longer knows
        // ASO1 and rejects the payment.
        account().add("saleOrders", new JsonArray());
        fillCheque(form, "0123456789", "HDFC Bank");
        form.findViewById(R.id.payNowBtn).performClick();

        View failure = shown(recharge, AccountFailureFragment.class).getView();
        assertEquals("Unknown sale order ASO1", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, account().getAsJsonArray("transactions").size());
        // Retry must lead back to the payment method fragment.
        failure.findViewById(R.id.retryPayment).performClick();
        shown(recharge, AccountPaymentMethodFragment.class);
    }

    @Test
    public void j20NewAddressReplacesDeletedOne() {
        AccountRechargeAmountActivity recharge = openRecharge();
        View billing = toBilling(recharge);
        ListView addresses = (ListView) billing.findViewById(R.id.listView1);
        // The adapter builds a fresh row view for item 0, and its delete control is clicked rather
        // than one looked up on screen.
        addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.deleteLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("address removed", () -> addresses.getAdapter().getCount() == 0);
        JsonObject old = account().getAsJsonObject("party").getAsJsonArray("partyAddresses").get(0).getAsJsonObject();
        // Deleting marks the stored address as disabled, leaving it in the array.
        assertFalse(old.get("enabled").getAsBoolean());
        // Continue with no enabled address must be refused with the add-address error.
        billing.findViewById(R.id.continueBtn).performClick();
        assertEquals("Please add new address", text(billing, R.id.error));

        billing.findViewById(R.id.addNewAddressLayout).performClick();
        View edit = shown(recharge, EditBillingAddressFragment.class).getView();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The new-address form loads its state list behind a loader, and its dismissal marks the
        // list ready.
        AppDriver.waitFor("states", () -> !loading.isShowing());
        field(edit, R.id.addressLine1).setText("4 Harbour Lane");
        field(edit, R.id.addressLine2).setText("Block C");
        field(edit, R.id.city).setText("Mumbai");
        field(edit, R.id.pincode).setText("400001");
        field(edit, R.id.phone).setText("9800000200");
        // A bare ACTION_UP touch, not a click, is what opens the state chooser.
        field(edit, R.id.state).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Yields the dialog only once the latest dialog is a showing AlertDialog, and null before,
        // so waitFor keeps trying.
        AlertDialog states = AppDriver.waitFor("state list", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // The state at list index 1 is chosen; the server is then expected to store its code as
        // MH.
        states.getListView().performItemClick(null, 1, 1);
        AppDriver.waitFor("state chosen", () -> "Maharashtra".equals(field(edit, R.id.state).getText().toString()));
        edit.findViewById(R.id.continueBtn).performClick();

        AccountPaymentMethodFragment payment = shown(recharge, AccountPaymentMethodFragment.class);
        // The new address becomes ADDR2 and is passed to the payment method fragment as its
        // PartyAddressCode argument.
        assertEquals("ADDR2", payment.getArguments().getString("PartyAddressCode"));
        JsonObject added = account().getAsJsonObject("party").getAsJsonArray("partyAddresses").get(1).getAsJsonObject();
        assertEquals("MH", added.get("stateCode").getAsString());
        assertEquals("4 Harbour Lane / Block C", added.get("addressLine1").getAsString() + " / " + added.get("addressLine2").getAsString());
        // The name is not typed into the form, yet the stored address must carry the party's name.
        assertEquals("Acme Retail Pvt Ltd", added.get("name").getAsString());
        assertTrue(added.get("enabled").getAsBoolean());
    }
}
