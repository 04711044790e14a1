package com.zenbenia.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login's safe keyboard: keys type into the password field, delete removes, finish closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSafeKeyboardDialogTest {

    @Test
    public void keysTypeIntoTheFieldAndFinishCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText password = new EditText(activity);
        password.setText("old");
        activity.setContentView(password);

        EsSafeKeyboardDialog dialog = new EsSafeKeyboardDialog(activity, password);
        dialog.showAtLocation(password, Gravity.BOTTOM, 0, 0);
        assertTrue(dialog.isShowing());
        View keyboard = dialog.getContentView();

        LinearLayout letters = keyboard.findViewById(R.id.es_safe_keyboard_first_alphabet);
        TextView q = (TextView) letters.getChildAt(0);
        q.performClick();
        q.performClick();
        // "qq", not "oldqq": the old text is gone by the time the keys type.
        assertEquals("qq", password.getText().toString());

        // The back key removes only the last character.
        keyboard.findViewById(R.id.es_safe_keyboard_rl_back).performClick();
        assertEquals("q", password.getText().toString());

        LinearLayout numbers = keyboard.findViewById(R.id.es_safe_keyboard_number);
        // The number row must keep 20 children; a layout change to that row fails here.
        assertEquals(20, numbers.getChildCount());

        keyboard.findViewById(R.id.es_safe_keyboard_tv_finish).performClick();
        assertFalse(dialog.isShowing());
        // Finishing closes the keyboard and leaves what was typed in the field.
        assertEquals("q", password.getText().toString());
    }
}
