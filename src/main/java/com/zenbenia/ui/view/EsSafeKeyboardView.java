/*
 * Provides an on-screen keyboard that types into an attached EditText instead of the system
 * keyboard. init inflates the layout, fills the number, letter and symbol rows with generated key
 * TextViews, and routes every key and control button to onClick. Only the digit order is shuffled,
 * once per construction. onClick edits the text at the cursor: the first press clears existing
 * content, control keys switch between the letter and symbol panels or change letter case, and
 * backspace removes the character before the cursor. A non-null EditText must be given through
 * setEdit before any key is pressed.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsSafeKeyboardView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout mLlNumber,
            mLlFirstAlphaBet,
            mLlSecodeAlphaBet,
            mLlLastAlphaBet,
            mLlFirstSymbol,
            mLlSecodeSymbol,
            mLlThirdSymbol,
            mLastSymbol,
            mLlSupport;
    private TextView mTvChange, mTvSpace, mTvFinish;
    private RelativeLayout mRlBack, mRlSymbolBack, mRlToUpper;
    private Context mContext;
    /**
     * Stays true until the first click of any key, which wipes whatever the field held before
     * typing started.
     */
    private boolean isFirstInput = true;
    /**
     * Chooses which panel is visible: false shows the letter panel, true shows the symbol panel.
     */
    private boolean isSymbol = false;
    /**
     * Case currently shown on the three letter rows; it keeps its value while the symbol panel is
     * visible.
     */
    private boolean isUpper = false;
    private EditText mEditText;
    private View mTextView, mSysbolView;

    /**
     * Arrays.asList gives a fixed-size list backed by its array, which Collections.shuffle can
     * reorder in place; each instance builds its own lists, so shuffling one keyboard does not
     * affect another.
     */
    private List<Character> numbers = Arrays.asList(new Character[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'});
    private List<Character> firstAlphabet = Arrays.asList(new Character[]{'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p'});
    private List<Character> secondAlphabet = Arrays.asList(new Character[]{'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l'});
    private List<Character> lastAlphabet = Arrays.asList(new Character[]{'z', 'x', 'c', 'v', 'b', 'n', 'm'});
    private List<Character> firstSymbol = Arrays.asList(new Character[]{'[', ']', '{', '}', '#', '%', '^', '*', '+'});
    private List<Character> secondSymbol = Arrays.asList(new Character[]{'_', '\\', '|', '~', '<', '>', ',', '￥', '\''});
    private List<Character> thirdSymbol = Arrays.asList(new Character[]{'-', '/', ':', ';', '(', ')', '$', '&', '@'});
    private List<Character> lastSymbol = Arrays.asList(new Character[]{'=', '.', '?', '!', '\"'});

    public EsSafeKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The editor is stored before init; setEdit only keeps it and adds a click listener, so it
     * does not need the views that init creates.
     */
    public EsSafeKeyboardView(Context context, EditText editText) {
        super(context);
        setEdit(editText);
        init(context);
    }

    public EsSafeKeyboardView(Context context) {
        this(context, (AttributeSet) null);
    }

    public EsSafeKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsSafeKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.es_safe_keyboard_view, this);
        mLlNumber = view.findViewById(R.id.es_safe_keyboard_number);
        mLlFirstAlphaBet = view.findViewById(R.id.es_safe_keyboard_first_alphabet);
        mLlSecodeAlphaBet = view.findViewById(R.id.es_safe_keyboard_second_alphabet);
        mLlLastAlphaBet = view.findViewById(R.id.es_safe_keyboard_last_alphabet);
        mLlFirstSymbol = view.findViewById(R.id.es_safe_keyboard_first_symbol);
        mLlSecodeSymbol = view.findViewById(R.id.es_safe_keyboard_second_symbol);
        mLlThirdSymbol = view.findViewById(R.id.es_safe_keyboard_third_symbol);
        mLastSymbol = view.findViewById(R.id.es_safe_keyboard_fourth_symbol);
        mLlSupport = view.findViewById(R.id.es_safe_keyboard_support);
        mTvChange = view.findViewById(R.id.es_safe_keyboard_tv_change);
        mTvSpace = view.findViewById(R.id.es_safe_keyboard_tv_space);
        mTvFinish = view.findViewById(R.id.es_safe_keyboard_tv_finish);
        mRlBack = view.findViewById(R.id.es_safe_keyboard_rl_back);
        mRlSymbolBack = view.findViewById(R.id.es_safe_keyboard_symbol_rl_back);
        mRlToUpper = view.findViewById(R.id.es_safe_keyboard_rl_toUpper);
        mTextView = view.findViewById(R.id.es_safe_keyboard_layout_text);
        mSysbolView = view.findViewById(R.id.es_safe_keyboard_layout_symbol);
        mTvChange.setText("@/#");
        // Only the digit row is randomised; letters and symbols keep their fixed order.
        Collections.shuffle(numbers);
        addTextView(mLlNumber, numbers, mContext.getResources().getDimensionPixelSize(R.dimen.x107));
        addTextView(mLlFirstAlphaBet, firstAlphabet, mContext.getResources().getDimensionPixelSize(R.dimen.x107));
        addTextView(mLlSecodeAlphaBet, secondAlphabet, mContext.getResources().getDimensionPixelSize(R.dimen.x107));
        addTextView(mLlLastAlphaBet, lastAlphabet, mContext.getResources().getDimensionPixelSize(R.dimen.x108));
        addTextView(mLlFirstSymbol, firstSymbol, mContext.getResources().getDimensionPixelSize(R.dimen.x118));
        addTextView(mLlSecodeSymbol, secondSymbol, mContext.getResources().getDimensionPixelSize(R.dimen.x118));
        addTextView(mLlThirdSymbol, thirdSymbol, mContext.getResources().getDimensionPixelSize(R.dimen.x118));
        addTextView(mLastSymbol, lastSymbol, mContext.getResources().getDimensionPixelSize(R.dimen.x151));
        bindOnClick();
    }

    private void bindOnClick() {
        mTvChange.setOnClickListener(this);
        mTvSpace.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        mRlBack.setOnClickListener(this);
        mRlSymbolBack.setOnClickListener(this);
        mRlToUpper.setOnClickListener(this);
    }

    /**
     * Each character becomes a centred key TextView of the given width, followed by a divider View
     * one x1 dimension wide. A row of n keys therefore holds 2n children, and switchText uses
     * instanceof to skip the dividers.
     */
    private void addTextView(LinearLayout viewGroup, List<Character> characters, int width) {
        for (int i = 0; i < characters.size(); i++) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setBackground(
                    SkinCompatResources.getDrawable(mContext, R.drawable.es_bg_keyboard_selector));
            textView.setText(String.valueOf(characters.get(i)));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.x56));
            textView.setTextColor(
                    SkinCompatResources.getColorStateList(mContext, R.color.es_bg_add_favorite_text_slide_controller));
            textView.setGravity(Gravity.CENTER);
            // Generated keys have no id, so in onClick they fall through to the final branch and
            // insert their label.
            textView.setOnClickListener(this);
            viewGroup.addView(textView);
            View v = new View(mContext);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.x1), LayoutParams.MATCH_PARENT);
            v.setLayoutParams(layoutParams1);
            v.setBackground(
                    SkinCompatResources.getDrawable(mContext, R.color.es_login_btn_confirm_color));
            viewGroup.addView(v);
        }
    }

    public void setEdit(EditText edit) {
        this.mEditText = edit;
        if (mEditText != null) {
            // Tapping the field moves the cursor to the end of its text, so keys append there;
            // when getText returns null the cursor goes to position 0.
            mEditText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editable content = mEditText.getText();
                    if (content != null) {
                        mEditText.setSelection(content.length());
                    } else {
                        mEditText.setSelection(0);
                    }
                }
            });
        }
    }


    private boolean isLetter(String c) {
        String str = "abcdefghijklmnopqrstuvwxyz";
        return str.contains(c.toLowerCase());
    }

    @Override
    public void onClick(View v) {
        Editable editable = mEditText.getText();
        if (editable == null) return;
        // The clearing happens before the key is handled, even when the first click is a control
        // key such as case change or panel switch.
        if (isFirstInput) {
            editable.clear();
            isFirstInput = false;
        }
        int index = mEditText.getSelectionStart();
        int id = v.getId();
        if (id == R.id.es_safe_keyboard_tv_space) {
            // Text is inserted at the selection start without replacing any selected range; the
            // selected text moves right.
            editable.insert(index, Character.toString(' '));
        } else if (id == R.id.es_safe_keyboard_rl_toUpper) {
            changeKeyboard();
        } else if (id == R.id.es_safe_keyboard_rl_back
                || id == R.id.es_safe_keyboard_symbol_rl_back) {
            // Backspace at position 0 does nothing; otherwise it removes the one character left of
            // the cursor. The back buttons on both panels share this branch.
            if (index > 0)
                editable.delete(index - 1, index);
        } else if (id == R.id.es_safe_keyboard_tv_change) {
            isSymbol = !isSymbol;
            changeSymbol();
        } else {
            // Every remaining clicked view is a generated key, so its label is typed.
            if (v instanceof TextView)
                editable.insert(index, ((TextView) v).getText().toString());
        }
    }

    private void changeSymbol() {
        if (isSymbol) {
            mTextView.setVisibility(GONE);
            mSysbolView.setVisibility(VISIBLE);
            mTvChange.setText("ABC");
        } else {
            mTextView.setVisibility(VISIBLE);
            mSysbolView.setVisibility(GONE);
            mTvChange.setText("@/#");
        }
    }

    /**
     * The flag is flipped before the rows are rewritten, so switchText converts in the new
     * direction; digits and symbols are not touched.
     */
    private void changeKeyboard() {
        isUpper = !isUpper;
        switchText(mLlFirstAlphaBet);
        switchText(mLlSecodeAlphaBet);
        switchText(mLlLastAlphaBet);
    }

    private void switchText(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // Example: 'q' is 113; adding 'A' - 'a' (-32) gives 81, which is 'Q'. Going back
                // to lower case subtracts -32, restoring 113.
                int str = tv.getText().charAt(0);
                if (isUpper) {
                    str = str + ('A' - 'a');
                    tv.setText(Character.toString((char) str));
                } else {
                    str = str - ('A' - 'a');
                    tv.setText(Character.toString((char) str));
                }
            }
        }
    }
}
