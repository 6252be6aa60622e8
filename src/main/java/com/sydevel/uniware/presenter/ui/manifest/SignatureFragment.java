/*
 * Collects the signee's name, mobile number and a finger-drawn signature inside ManifestActivity.
 * onAttach keeps the host, onCreateView builds the form and adds a SignatureView to the signature
 * pad frame, and onResume sets the toolbar and stores SIGNATURE as the current fragment. Submit
 * checks both text fields and that something was drawn. It then saves the three values in shared
 * preferences and calls setFragment(true). Back calls setFragment(false) only while the host's
 * loader is GONE.
 */
package com.sydevel.uniware.presenter.ui.manifest;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sydevel.uniware.R;
import com.sydevel.uniware.UniwareApplication;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;
import com.sydevel.uniware.presenter.util.ToastUtils;
import com.sydevel.uniware.presenter.util.callbacks.IBackPressListener;

import java.io.ByteArrayOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Takes the signee's name, mobile number and a drawn signature, stores them in shared preferences
 * and moves forward, where ManifestFragmentController sends them with addSignature.
 */
public class SignatureFragment extends Fragment implements IBackPressListener {

    private String TAG = SignatureFragment.class.getSimpleName();
    private Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
    private ManifestActivity manifestActivity;
    private EditText nameEditText;
    private EditText mobileEditText;
    private SignatureView signatureView;

    public static SignatureFragment newInstance() {
        return new SignatureFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a ManifestActivity; any other activity makes this cast throw
        // ClassCastException.
        manifestActivity = (ManifestActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        UniwareApplication.getInstance().getApplicationComponent().inject(this);
        View view = inflater.inflate(R.layout.signature_fragment, container, false);
        nameEditText = (EditText) view.findViewById(R.id.signee_name);
        mobileEditText = (EditText) view.findViewById(R.id.signee_mobile);
        // The view takes its size from the signature_pad frame it is added to. That size is also
        // the size of the exported image.
        signatureView = new SignatureView(manifestActivity);
        ((FrameLayout) view.findViewById(R.id.signature_pad)).addView(signatureView);
        ((Button) view.findViewById(R.id.clear_signature)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });
        ((Button) view.findViewById(R.id.submit_signature)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        manifestActivity.setToolbar("Signature", manifestActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_48dp));
        Toolbar toolbar = (Toolbar) manifestActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressed();
            }
        });
        // Written on every resume, so the stored value names this fragment whenever it is the one
        // on screen.
        UniwareSharedPreference.putString(manifestActivity.getApplicationContext(), manifestActivity.getString(R.string.current_fragment), FragmentType.SIGNATURE.toString());
    }

    private void onSubmitClicked() {
        String name = nameEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        Context context = manifestActivity.getApplicationContext();
        // Checks run in the order name, mobile, signature. The first one that fails shows a toast
        // and returns, and nothing is saved.
        if (name.isEmpty()) {
            ToastUtils.showErrorMessage(context, "Name can't be empty");
            return;
        }
        if (mobile.isEmpty()) {
            ToastUtils.showErrorMessage(context, "Mobile number can't be empty");
            return;
        }
        if (!signatureView.isSigned()) {
            ToastUtils.showErrorMessage(context, "Signature can't be empty");
            return;
        }
        LOG.debug("signature submitted by {}", name);
        // The name and mobile keys come from string resources, while the image is stored under the
        // literal key "Signature". Code that reads these values must use the same keys.
        UniwareSharedPreference.putString(context, manifestActivity.getString(R.string.msg_sinature_name), name);
        UniwareSharedPreference.putString(context, manifestActivity.getString(R.string.msg_sinature_mobile), mobile);
        UniwareSharedPreference.putString(context, "Signature", signatureView.toBase64Png());
        // Called only after all three values are stored, so the next step can read them.
        manifestActivity.setFragment(true);
    }

    @Override
    public void onFragmentBackPressed() {
        // Back is ignored while the signature request is in flight.
        if (manifestActivity.findViewById(R.id.loader).getVisibility() == View.GONE) {
            manifestActivity.setFragment(false);
        }
    }

    /**
     * Draws the finger's path in black on white.
     */
    private static class SignatureView extends View {
        /**
         * One Path collects every stroke since the last clear, and onDraw paints it all each time.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint();
        /**
         * Set by the first move or up event and reset only by clear.
         */
        private boolean signed;

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the plain down, move and up actions are handled. Any other action code, such as
            // one for a second finger, returns false and is not drawn.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down starts a new stroke at the finger without drawing anything. Returning
                    // true makes the view receive the move and up events that follow.
                    path.moveTo(event.getX(), event.getY());
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Move and up draw a line to the touch point. A plain tap is a down and an up
                    // at the same point, which gives a zero-length segment; the round cap draws it
                    // as a dot, and it sets signed, so a tap alone passes the isSigned check.
                    path.lineTo(event.getX(), event.getY());
                    signed = true;
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }

        boolean isSigned() {
            return signed;
        }

        void clear() {
            path.reset();
            signed = false;
            invalidate();
        }

        String toBase64Png() {
            // The bitmap uses the view's current size and includes its white background. A
            // signature can only exist after touch events on a laid-out view, so the width and
            // height are above zero when submit calls this.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // NO_WRAP leaves out line breaks, so the stored value is a single-line Base64 string.
            return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        }
    }
}
