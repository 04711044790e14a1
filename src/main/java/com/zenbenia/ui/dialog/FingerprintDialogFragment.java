/*
 * A dialog fragment that runs a fingerprint check with the caller's Cipher while it is visible and
 * reports the result through a fingerAuth listener. The check starts in onResume and is cancelled
 * in onPause through a CancellationSignal. stopListening also sets isSelfCancelled, so errors
 * caused by its own cancellation are neither shown nor reported. Cancel and the optional password
 * button close the dialog, stop listening and call the listener. Success closes it with a success
 * message, and lockout errors show a toast and report failure. The listener and cipher must be set
 * before the fragment resumes, because the listener is called without a null check.
 */
package com.zenbenia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.ToastHelper;

import javax.crypto.Cipher;

public class FingerprintDialogFragment extends DialogFragment {

    private FingerprintManager fingerprintManager;
    private TextView errorMsg;
    private TextView cancel;
    private TextView password;
    private View divider;
    private Cipher mCipher;
    private CancellationSignal mCancellationSignal;
    private boolean isSelfCancelled;
    private int tryCount = 5;
    private boolean isShowPassword;

    /**
     * A fragment rebuilt by the framework goes through this no-argument constructor, so
     * isShowPassword then falls back to false.
     */
    public FingerprintDialogFragment() {

    }

    @SuppressLint("ValidFragment")
    public FingerprintDialogFragment(boolean isShowPassword) {
        this.isShowPassword = isShowPassword;
    }

    public interface fingerAuth {
        void onAuthenticatedSuccess(String msg);

        void onAuthenticatedFailed(String msg);

        void password();

        void cancel();
    }

    private fingerAuth listener;

    public void setFingerPrinterListener(fingerAuth listener) {
        this.listener = listener;
    }

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FingerprintManager is only requested on API 23 and later; below that the field stays
        // null and startListening does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        }
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.es_fingerprint_dialog, container, false);
        errorMsg = (TextView) view.findViewById(R.id.error_msg);
        divider = view.findViewById(R.id.divider);
        cancel = (TextView) view.findViewById(R.id.cancel);
        password = (TextView) view.findViewById(R.id.password);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FingerprintDialogFragment.this.dismiss();
                // stopListening sets isSelfCancelled, so the cancellation error this triggers is
                // ignored rather than shown.
                stopListening();
                listener.cancel();
            }
        });
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FingerprintDialogFragment.this.dismiss();
                stopListening();
                listener.password();
            }
        });
        // The password button and its divider appear only when the fragment was built with true.
        if (isShowPassword) {
            password.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            password.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a fresh check with a new signal, since onPause cancelled the last
        // one.
        startListening(mCipher);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key leaves cancel, password, success or lockout as the only
                // ways out.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the running check; the next onResume starts a new one.
        stopListening();
    }

    private void startListening(Cipher cipher) {
        // Cleared so that errors from this new session are handled again.
        isSelfCancelled = false;
        mCancellationSignal = new CancellationSignal();
        if (fingerprintManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Flags are 0, and a null handler delivers the callbacks on the main thread, where
                // the views can be changed.
                fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        if (!isSelfCancelled) {
                            errorMsg.setText(errString);
                            // Only temporary and permanent lockout close the dialog; any other
                            // error just shows its text and leaves the dialog open.
                            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                ToastHelper.show(getContext(), R.string.es_login_activity_login_fingerprinter_try_lock);
                                listener.onAuthenticatedFailed(errString.toString());
                                FingerprintDialogFragment.this.dismiss();
                            } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                                ToastHelper.show(getContext(), R.string.es_login_activity_login_fingerprinter_try_many_times);
                                listener.onAuthenticatedFailed(errString.toString());
                                FingerprintDialogFragment.this.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        // Help text is shown even after a self-cancel, since only the error
                        // callback checks the flag.
                        errorMsg.setText(helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        errorMsg.setText(null);
                        listener.onAuthenticatedSuccess(getString(R.string.es_login_activity_login_fingerprinter_success));
                        FingerprintDialogFragment.this.dismiss();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A finger that does not match only brings a toast; the sensor keeps
                        // listening for another try.
                        ToastHelper.show(getContext(), R.string.es_login_activity_login_fingerprinter_try_again);
                    }
                }, null);
            }
        }
    }

    private void stopListening() {
        // The null check makes repeated calls harmless: after a cancel tap, the later onPause
        // finds no signal and does nothing.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            isSelfCancelled = true;
        }
    }

}
