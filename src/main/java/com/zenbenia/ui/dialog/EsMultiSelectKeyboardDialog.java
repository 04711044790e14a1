/*
 * Shows a bottom dialog of text buttons built from a string list, packed left to right into rows
 * by measured text width, and reports the tapped entry's list index to a listener. Each
 * constructor wraps every string in a DataStruct. onCreate then has calculateRowsAndWidths assign
 * each entry a width and a row, sizes the window for at most four rows and has initWidget build
 * one horizontal LinearLayout per row inside a ScrollView. An entry that is a single space starts
 * a new row and gets no button. An empty list shows a message instead. The message and the search
 * icon report index -1. hideSearch and setListener must be called before the dialog is created and
 * before a tap, respectively.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.ContractLayout;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

public class EsMultiSelectKeyboardDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener {
    /**
     * Caps the rows counted into the window height; further rows are reached by scrolling.
     */
    private static final int MAX_ROW_SHOWN = 4;
    private OnEsMultiSelectKeyboardDialogListener mListener = null;
    private ArrayList<DataStruct> mArrayDataStrings = new ArrayList<>();
    private Context mContext;
    private float mWidth;
    private float mButtonSpace;
    private boolean mHideSearch;
    private String hint;

    public EsMultiSelectKeyboardDialog(@NonNull Context context, List<String> list) {
        this(context, R.style.EsMultiDialog, list);
    }

    public EsMultiSelectKeyboardDialog(@NonNull Context context, List<String> list1,
                                       List<String> list2) {
        this(context, R.style.EsMultiDialog, list1, list2);
    }

    private EsMultiSelectKeyboardDialog(@NonNull Context context, int themeResId,
                                        List<String> list) {
        super(context, themeResId);
        for (int i = 0; i < list.size(); i++) {
            DataStruct dataStruct = new DataStruct();
            dataStruct.text = list.get(i);
            mArrayDataStrings.add(dataStruct);
        }
        mContext = context;
    }

    private EsMultiSelectKeyboardDialog(@NonNull Context context, int themeResId,
                                        List<String> list1, List<String> list2) {
        super(context, themeResId);
        // The two lists are paired by index, so list2 must be at least as long as list1.
        for (int i = 0; i < list1.size(); i++) {
            DataStruct dataStruct = new DataStruct();
            dataStruct.text = list1.get(i);
            dataStruct.contractNo = list2.get(i);
            mArrayDataStrings.add(dataStruct);
        }
        mContext = context;
    }

    public void setListener(OnEsMultiSelectKeyboardDialogListener mListener) {
        this.mListener = mListener;
    }

    public void hideSearch() {
        mHideSearch = true;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full screen width in pixels, used for the window width and the row packing, so it must
        // be set before calculateRowsAndWidths.
        mWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mButtonSpace = mContext.getResources().getDimension(R.dimen.es_multi_dialog_control_margin_x);

        float dialogHeight = mContext.getResources().getDimension(R.dimen.x90);
        // rows is the zero-based index of the last row, or -1 for an empty list.
        int rows = calculateRowsAndWidths(mContext.getResources()
                .getDimension(R.dimen.es_multi_dialog_text_size));
        // Only the height is limited to the shown rows; the widget gets every row
        int shownRows = rows;
        // Clamps the row index to 0..4, so -1 from an empty list counts as 0.
        if (shownRows >= MAX_ROW_SHOWN) {
            shownRows = MAX_ROW_SHOWN;
        } else if (shownRows < 0) {
            shownRows = 0;
        }

        // Height is the x90 base, plus x174 when the row index is at most 1 or x44 otherwise, plus
        // (shownRows + 1) row units. For example, a row index of 6 clamps to 4 and adds five units
        // of row height plus x33.
        dialogHeight += shownRows <= 1 ? mContext.getResources().getDimension(R.dimen.x174) :
                mContext.getResources().getDimension(R.dimen.x44);
        dialogHeight += (shownRows + 1) *
                (mContext.getResources().getDimension(R.dimen.es_multi_dialog_row_height)
                        + mContext.getResources().getDimension(R.dimen.x33));

        initWidget(rows);

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = (int) dialogHeight;
            attributes.width = (int) mWidth;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (EsSPHelper.getTheme(mContext)) {
                window.setDimAmount(0.2F);
            } else {
                window.setDimAmount(0.6F);
            }
        }
        // Back press and outside touches both dismiss, and each dismissal reaches onDismiss.
        setCancelable(true);
        setOnDismissListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each button is text width plus x110, capped at the usable width (screen width minus x82).
     * Widths are summed with the spacing after each button, and a row break happens when the sum
     * overflows. With usable 1000, spacing 20 and widths 400, 400, 300: the sum goes to 420, then
     * 840, then 1140 > 1000, so the third button starts row 1 at 320.
     */
    private int calculateRowsAndWidths(float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        int row = 0;
        float acc = 0;
        // Button Width
        float buttonWidth;
        float dialogControlMargin = mContext.getResources().getDimension(R.dimen.x82);
        float buttonRealWidth = mWidth - dialogControlMargin;
        float minButtonWidth = mContext.getResources().getDimension(R.dimen.x110);

        if (mArrayDataStrings.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < mArrayDataStrings.size(); i++) {
            DataStruct dataStruct = mArrayDataStrings.get(i);
            buttonWidth = -1;
            // A single-space entry only advances the row and keeps width -1, so initWidget skips
            // it. A leading space leaves row 0 empty.
            if (dataStruct.text.equals(" ")) {
                row ++;
                acc = 0;
            } else {
                // Measure Text
                buttonWidth = textPaint.measureText(dataStruct.text) + minButtonWidth;

                if (buttonWidth > buttonRealWidth) {
                    buttonWidth = buttonRealWidth;
                }

                acc += buttonWidth;

                if (acc > buttonRealWidth){
                    row ++;
                    // The overflowing button opens the new row, so its own width seeds the sum.
                    acc = buttonWidth;
                }

                acc += mButtonSpace;
            }

            dataStruct.width = buttonWidth;
            dataStruct.row = row;
        }
        return row;
    }

    private void initWidget(int rows) {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.es_linearlayout_es_multi_keyboard_dialog, null);
        // For an empty list the inflated children are replaced by one centered message, tagged -1,
        // that still reports a click.
        if (rows < 0) {
            contentView.removeAllViews();
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(this);
            textView.setTag(-1);
            textView.setText(mContext.getText(R.string.es_baseapi_baseview_add_contract_in_favorite_title));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.es_baseapi_no_contract_tip_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                    .getDimension(R.dimen.x50));
            contentView.addView(textView);
        } else {
            EsIconTextView esIconTextView = contentView.findViewById(R.id.es_base_selected_contract_search_icon);
            if (mHideSearch) {
                esIconTextView.setVisibility(View.GONE);
            } else {
                // Tag -1 lets onClick report the search icon as index -1.
                esIconTextView.setTag(-1);
                esIconTextView.setOnClickListener(this);
            }

            LinearLayout verticalLayout = new LinearLayout(mContext);
            verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            verticalLayout.setOrientation(LinearLayout.VERTICAL);

            // Uses <= because rows is an index; each pass scans the whole list for entries of that
            // row.
            for (int i = 0; i <= rows; i ++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int)mContext.getResources().getDimension(R.dimen.es_multi_dialog_row_height));
                if (i != 0) {
                    layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.x32);
                }
                linearLayout.setLayoutParams(layoutParams);

                // True until a row's first button is placed, so only the buttons after it get a
                // start margin of the spacing.
                boolean bLastItem = true;
                for (int j = 0; j < mArrayDataStrings.size(); j++) {
                    DataStruct dataStruct = mArrayDataStrings.get(j);
                    if (dataStruct.row == i && dataStruct.width != -1) {
                        ContractLayout button = new ContractLayout(mContext);
                        // The tag is the index in the constructor list, space entries included, so
                        // it matches the caller's list.
                        button.setTag(j);
                        button.setText(dataStruct.text);
                        button.setContractNo(dataStruct.contractNo);
                        button.setOnClickListener(this);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                (int) dataStruct.width, ViewGroup.LayoutParams.MATCH_PARENT);

                        if (!bLastItem) {
                            params.setMarginStart((int) mButtonSpace);
                        } else {
                            bLastItem = false;
                        }

                        button.setLayoutParams(params);
                        linearLayout.addView(button);
                    }
                }
                verticalLayout.addView(linearLayout);
            }

            ScrollView scrollView = contentView.findViewById(R.id.es_base_selected_contract_scroll_view);
            scrollView.addView(verticalLayout);
        }
        setContentView(contentView);
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing and the dialog stays open.
        if (mListener != null) {
            // The tag is an Integer, which is a list index or -1; onSelect runs before dismiss, so
            // the listener then also gets onDismiss.
            mListener.onSelect((int)view.getTag(), this);
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, whether after a selection, by back press or by an outside
        // touch.
        if(mListener != null){
            mListener.onDismiss(this);
        }
    }

    public interface OnEsMultiSelectKeyboardDialogListener {
        void onSelect(int index, EsMultiSelectKeyboardDialog dialog);

        void onDismiss(EsMultiSelectKeyboardDialog dialog);
    }

    /**
     * width -1 marks a row-break entry; row is the zero-based row assigned by
     * calculateRowsAndWidths, and contractNo is null when only one list was given.
     */
    class DataStruct {
        String contractNo;
        public String text;
        public int row;
        public float width;
    }
}
