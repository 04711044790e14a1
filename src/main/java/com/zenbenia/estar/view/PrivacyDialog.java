/*
 * Shows a consent dialog whose content text gets two tappable blue links, one for the disclaimer
 * and one for the privacy policy. The links sit at fixed character offsets, and a second set of
 * offsets is used when the default language is English. Every tap, on either link or on the cancel
 * or confirm button, is forwarded to the callback given to setCallback, and is skipped while no
 * callback is set. Only confirm dismisses the dialog itself.
 */
package com.zenbenia.estar.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.estar.R;
import com.zenbenia.ui.util.EsLanguageHelper;

public class PrivacyDialog extends Dialog {

    public interface PrivacyDialogCallback {
        void onClickBack();
        void onClickAgree();
        void onClickDisclaimer();
        void onClickPrivacy();
    }

    /**
     * Read at click time, not at creation, so a callback set after the dialog is shown still gets
     * the clicks.
     */
    private PrivacyDialogCallback mCallback;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(PrivacyDialogCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_es_start_privacy);
        // Taps outside don't close the dialog; the back key isn't blocked here.
        setCanceledOnTouchOutside(false);

        TextView textView = findViewById(R.id.es_custom_toast_dialog_tv_content);
        CharSequence text = textView.getText();

        // Link offsets depend on the language of the dialog text
        SpannableString linkText = new SpannableString(text);
        // Spans cover [start, end). The default disclaimer link is characters 4 to 9 and the
        // English one is 17 to 33. setSpan throws if an end passes the text length, so the English
        // text must be at least 53 characters long.
        int disclaimerStart = 4;
        int disclaimerEnd = 10;
        // English selects the second set of offsets.
        if (EsLanguageHelper.getDefaultLanguage() == EsLanguageHelper.LOCALE_ENGLISH) {
            disclaimerStart = 17;
            disclaimerEnd = 34;
        }
        linkText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (mCallback != null) {
                    mCallback.onClickDisclaimer();
                }
            }
        }, disclaimerStart, disclaimerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyStart = 11;
        int privacyEnd = 17;
        if (EsLanguageHelper.getDefaultLanguage() == EsLanguageHelper.LOCALE_ENGLISH) {
            privacyStart = 39;
            privacyEnd = 53;
        }
        linkText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (mCallback != null) {
                    mCallback.onClickPrivacy();
                }
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(linkText);

        // A transparent highlight stops a tapped link from leaving a colored selection behind.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without this movement method the TextView doesn't deliver taps to the ClickableSpans, so
        // neither onClick would run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView cancelText = findViewById(R.id.es_custom_toast_dialog_tv_cancel);
        TextView confirmText = findViewById(R.id.es_custom_toast_dialog_tv_confirm);
        // Cancel only notifies the callback; the dialog stays open unless the callback closes it.
        cancelText.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickBack();
            }
        });
        confirmText.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickAgree();
            }
            // Dismissal comes after the callback and runs even when no callback is set.
            dismiss();
        });
    }
}
