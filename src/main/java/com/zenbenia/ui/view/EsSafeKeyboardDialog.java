package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenbenia.ui.R;

/**
 * Popup at the bottom of the screen that holds an EsSafeKeyboardView typing into the given field;
 * its finish key closes it, as does a touch outside.
 */
public class EsSafeKeyboardDialog extends PopupWindow {

    public EsSafeKeyboardDialog(Context context, EditText editText) {
        super(context);
        EsSafeKeyboardView keyboardView = new EsSafeKeyboardView(context, editText);
        setContentView(keyboardView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup needs a background, even a transparent one, for outside touches to dismiss it
        // on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        View finish = keyboardView.findViewById(R.id.es_safe_keyboard_tv_finish);
        // If the keyboard layout has no finish key, only a touch outside closes the popup.
        if (finish != null) {
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
