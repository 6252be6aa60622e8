/*
 * Dialog fragment with a login form that restyles its fields on typing and focus changes and sends
 * credentials to the injected LoginManager. All setup happens in onCreateView: it inflates the
 * layout, injects dependencies, finds the views, then attaches listeners that share the view
 * fields and the password visibility flag. The text watchers and focus listeners only change the
 * underline views and hide the error text. The login button checks the username as an email
 * address and disables itself while the request runs. It then either closes the dialog on success,
 * or restores the button and shows an error on failure.
 */
package com.sydevel.uniware.presenter.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.domain.managers.LoginManager;
import com.sydevel.uniware.presenter.util.AddressUtils;
import com.sydevel.uniware.presenter.util.FontUtil;
import com.sydevel.uniware.presenter.util.callbacks.HandheldResponseListener;
import com.sydevel.uniware.presenter.util.view.TransparentProgressDialog;
import com.sydevel.uniware.presenter.util.view.edittext.FloatLabeledEditText;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseLoginDialog extends DialogFragment {

    /*
     * Component for the login in dialog*/
    private EditText username;
    private EditText password;
    /**
     * Shared by every listener: any text edit or focus change hides it, and a failed validation or
     * failed login shows it.
     */
    public TextView errorMessage;

    /**
     * Created once per view, reused for every login attempt, and hidden in both response
     * callbacks.
     */
    private TransparentProgressDialog loginProgressDialog;

    public Button login;

    private RelativeLayout relativeLayout;
    private FloatLabeledEditText userNameFloatLabeledText;
    private FloatLabeledEditText passwordFloatLabeledText;


    /**
     * Thin views used as field underlines; their background colour and height mark a field as
     * active or idle.
     */
    private TextView userNameBroder;
    private TextView passwordBroder;

    private TextView show;
    /**
     * True while the password is masked; the show toggle flips this together with the
     * transformation method and the label text, so the three must change together.
     */
    private boolean isPasswordTransformed = true;

    /**
     * Set by the application component in onCreateView and null until then; it is not private so
     * the members injector can assign it directly.
     */
    @Inject
    public LoginManager loginManager;
    private static final String  TAG = "BaseLoginDialog";
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private Context applicationContext;

    /**
     * Empty interface; BaseActivity implements it, but nothing in this dialog calls through it.
     */
    public interface BaseLoginDialogListener {
        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_login_dialog, container, false);
        getDialog().setTitle("Login");

        // Injection must run before the login button can be clicked, because the click handler
        // uses loginManager.
        UniwareApplication.getInstance().getApplicationComponent().inject(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView toolbarHeader = (TextView) view.findViewById(R.id.title_Main);
        toolbarHeader.setText(getString(R.string.msg_login));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);

        // Requires an attached activity; the application context is kept for colour lookups.
        applicationContext = getActivity().getApplicationContext();
        toolbar.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.uniware_primary));


        relativeLayout = (RelativeLayout) view.findViewById(R.id.rlBottom3);

        username = (EditText) view.findViewById(R.id.etUsername);
        userNameBroder = (TextView) view.findViewById(R.id.line);

        userNameFloatLabeledText = (FloatLabeledEditText) view.findViewById(R.id.floatUsername);
        // One typeface is loaded here and applied to both input fields.
        Typeface rail = FontUtil.getTypeface(getActivity().getApplicationContext(), FontUtil.FontType.MONTSERRAT_REGULAR);
        username.setTypeface(rail);

        TextView forget = (TextView) view.findViewById(R.id.tvForgotPassword);
        password = (EditText) view.findViewById(R.id.etPassword);
        password.setTypeface(rail);
        passwordFloatLabeledText = (FloatLabeledEditText) view.findViewById(R.id.floatPassword);
        errorMessage = (TextView) view.findViewById(R.id.tvUsernameError);
        loginProgressDialog = new TransparentProgressDialog(getActivity());

        login = (Button) view.findViewById(R.id.bLogin);

        show = (TextView) view.findViewById(R.id.etShow);
        passwordBroder = (TextView) view.findViewById(R.id.line1);

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any edit hides the error. For example, typing "a" gives length 1, so the
                // underline takes the primary colour and focused height; deleting back to empty
                // restores the 12-opacity black colour and unfocused height.
                errorMessage.setVisibility(View.GONE);
                if (s.toString() != null && s.toString().length() > 0) {
                    passwordBroder.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams params = passwordBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    passwordBroder.setLayoutParams(params);
                } else {
                    passwordBroder.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams params = passwordBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    passwordBroder.setLayoutParams(params);
                }

            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                errorMessage.setVisibility(View.GONE);
                // The fade and underline change run only while the floating label is visible;
                // otherwise only the error is hidden. Gaining focus fades the label from 0.33 to
                // full alpha, and losing focus fades it back. Losing focus also resets the
                // underline to idle even when the field has text, until the next edit.
                if (hasFocus && passwordFloatLabeledText.getVisibility() == View.VISIBLE) {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(passwordFloatLabeledText, "alpha", 0.33f, 1f);
                    alpha.start();
                    passwordBroder.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams params = passwordBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    passwordBroder.setLayoutParams(params);
                }

                else if(passwordFloatLabeledText.getVisibility() == View.VISIBLE)

                {
                    ObjectAnimator.ofFloat(passwordFloatLabeledText, "alpha", 1f, 0.33f).start();
                    passwordBroder.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams params = passwordBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    passwordBroder.setLayoutParams(params);
                }
            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                errorMessage.setVisibility(View.GONE);
                // Same underline rule as the password field, applied to the username underline.
                if (s.toString() != null && s.toString().length() > 0) {
                    userNameBroder.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    userNameBroder.setLayoutParams(params);
                } else {
                    userNameBroder.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    userNameBroder.setLayoutParams(params);
                }

            }
        });


        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                errorMessage.setVisibility(View.GONE);
                // Same focus rule as the password field: fade the label and switch the underline
                // only while the label is visible.
                if (hasFocus && userNameFloatLabeledText.getVisibility() == View.VISIBLE) {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(userNameFloatLabeledText, "alpha", 0.33f, 1f);
                    alpha.start();
                    userNameBroder.setBackgroundResource(R.color.uniware_primary);
                    ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_focused);
                    userNameBroder.setLayoutParams(params);
                } else if(userNameFloatLabeledText.getVisibility() == View.VISIBLE) {
                    ObjectAnimator.ofFloat(userNameFloatLabeledText, "alpha", 1f, 0.33f).start();
                    userNameBroder.setBackgroundResource(R.color.uniware_black_12opacity);
                    ViewGroup.LayoutParams params = userNameBroder.getLayoutParams();
                    params.height = (int) getResources().getDimensionPixelSize(R.dimen.text_view_shop_name_unfocused);
                    userNameBroder.setLayoutParams(params);

                }
            }
        });

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null transformation method shows the password as plain text, and a new
                // PasswordTransformationMethod masks it again; two taps return to the masked state
                // labelled SHOW.
                if (isPasswordTransformed) {
                    password.setTransformationMethod(null);
                    isPasswordTransformed = false;
                    show.setText("HIDE");
                } else {
                    password.setTransformationMethod(new PasswordTransformationMethod());
                    isPasswordTransformed = true;
                    show.setText("SHOW");
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.debug("login button clicked");
                // Only the username is checked before the request, so an empty password is still
                // sent. Validation sees the untrimmed text, while the request sends the trimmed
                // username.
                if (AddressUtils.isValidEmailAddress(username.getText().toString())) {
                    // Disabling the button before the request stops a second tap from sending
                    // another login while the first is still running.
                    login.setEnabled(false);
                    login.setBackgroundResource(R.color.uniware_btncolor_disabled);
                    loginProgressDialog.show();
                    loginManager.doLogin(username.getText().toString().trim(), password.getText().toString(), new HandheldResponseListener() {

                        @Override
                        public void onSuccess(Object responseObject, int currentPage) {
                            // On success the dialog closes, also when its activity has already
                            // saved its state; a dialog no longer added has closed already. The
                            // button is not enabled again because the dialog goes away.
                            loginProgressDialog.hide();
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onFailure(Object responseObject) {
                            // Failure undoes the disabled state and shows the invalid-credentials
                            // message, so the user can retry.
                            loginProgressDialog.hide();
                            errorMessage.setText(R.string.msg_invalid);
                            errorMessage.setVisibility(View.VISIBLE);
                            login.setEnabled(true);
                            login.setBackgroundResource(R.drawable.selector_color);
                        }
                    });
                } else {
                    // No request is made and the button stays enabled, so the user can correct the
                    // address and tap again.
                    LOG.error("invalid email id");
                    errorMessage.setText("Please Enter Valid Email Address");
                    errorMessage.setVisibility(View.VISIBLE);
                }
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset page in an external app. startActivity throws when no app
                // handles the intent, and the empty catch keeps that from crashing the dialog.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.example/forgotPassword"));
                try {
                    startActivity(browserIntent);
                } catch (Exception e) {
                }

            }
        });

        return view;
    }

}
