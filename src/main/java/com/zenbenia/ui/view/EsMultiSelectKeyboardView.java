/*
 * Lays out a list of strings as wrapping rows of clickable text cells for a multi-select dialog.
 * calculateRowsAndWidths measures each string at the dialog text size, caps it at a maximum width,
 * and moves to a new row when it would overflow; an entry of exactly one space forces a row break.
 * initWidget then builds one horizontal LinearLayout per row and places each measured cell in its
 * row. init also computes borderHeight, a height covering at most five rows, returned by
 * getViewHeight. Only the List constructor supplies strings; the others run init on an empty list
 * and get one empty row.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

import java.util.ArrayList;
import java.util.List;

public class EsMultiSelectKeyboardView extends LinearLayout implements View.OnClickListener{

    /**
     * width is -1 for a row-break entry, otherwise the cell width in pixels; row is the zero-based
     * row index.
     */
    class DataStruct {
        public String text;
        public float width;
        public int row;
    }

    private ArrayList<DataStruct> mArrayDataStrings = new ArrayList<>();
    float borderHeight;
    private Context mContext;

    /**
     * Caps the rows counted in borderHeight; more rows are still built by initWidget.
     */
    private final int MaxRowShown = 4;
    public int getViewHeight() {
        return ((int)borderHeight);
    }

    public EsMultiSelectKeyboardView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EsMultiSelectKeyboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public EsMultiSelectKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public EsMultiSelectKeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        init();
    }

    /**
     * Strings are copied in order before init, since init measures and lays them out immediately.
     */
    public EsMultiSelectKeyboardView(Context context, List<String> mDataSet) {
        super(context);
        mContext = context;
        for (int i = 0; i < mDataSet.size(); i++) {
            DataStruct newData = new DataStruct();
            newData.text = mDataSet.get(i);
            mArrayDataStrings.add(newData);
        }
        init();
    }

    private void init() {
        // calculate the rows and widths of the items from the given data strings
        float textSize = mContext.getResources().getDimension(R.dimen.es_multi_dialog_text_size);
        // The result is the last row index, not a count, so the layout has rowCount + 1 rows.
        int rowCount = calculateRowsAndWidths(textSize);
        // the height covers at most MaxRowShown + 1 rows
        int shownRows = rowCount;
        // Example: last index 6 is capped to 4, so the height covers five rows.
        if (shownRows >= MaxRowShown) {
            shownRows = MaxRowShown;
        }
        // Top margin, plus each shown row's height and margin, plus a bottom pad. Example with row
        // height 40, margin 10, pad 16 and shownRows 2: 10 + 3 × 50 + 16 = 176.
        borderHeight = mContext.getResources().getDimension(R.dimen.es_multi_dialog_control_margin_y)
                + (shownRows+1) *(mContext.getResources().getDimension(R.dimen.es_multi_dialog_row_height)
                + mContext.getResources().getDimension(R.dimen.es_multi_dialog_control_margin_y))
                + mContext.getResources().getDimension(R.dimen.y16);

        initWidget(rowCount);

    }

    private void initWidget(int rowCount)
    {
        // Inflated without a parent, so its layout parameters are set explicitly.
        ViewGroup layoutMulti = (ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.es_linearlayout_es_multi_keyboard_dialog,null);
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutMulti.setLayoutParams(layoutParam);

        LinearLayout parentLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams parentParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(parentParam);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        layoutMulti.addView(parentLayout);

        for (int i = 0; i < rowCount+1; i++) {
            LinearLayout newLinearLayout = new LinearLayout(mContext);
            // Each row has a fixed height, and only rows after the first get a top margin,
            // matching the spacing in borderHeight.
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.es_multi_dialog_row_height));
            if (i != 0) {
                linearParam.topMargin = (int) mContext.getResources().getDimension(R.dimen.es_multi_dialog_control_margin_y);
            }
            newLinearLayout.setLayoutParams(linearParam);

            boolean bStartRow = true;
            for (int j = 0; j < mArrayDataStrings.size(); j++) {
                DataStruct group = mArrayDataStrings.get(j);
                // Break entries keep width -1 and produce no cell.
                if ((group.row == i) && (group.width != -1f)) {

                    TextView newFromText = new TextView(mContext);
                    // The tag is the index into mArrayDataStrings, linking a clicked cell back to
                    // its entry.
                    newFromText.setTag(j);
                    newFromText.setText(group.text);
                    newFromText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.es_multi_dialog_text_size));
                    newFromText.setGravity(Gravity.CENTER);
                    newFromText.setOnClickListener(this);
                    Drawable selectedRadio = mContext.getDrawable(R.drawable.es_selector_es_multi_dialog_items);
                    int selectedColor = mContext.getResources().getColor(R.color.es_selector_es_multi_dialog_textcolor);
                    newFromText.setBackground(selectedRadio);
                    newFromText.setTextColor(selectedColor);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) group.width, LayoutParams.MATCH_PARENT);
                    // Every cell except the first in a row gets a start margin, the same margin_x
                    // that calculateRowsAndWidths adds between items.
                    if (!bStartRow) {
                        params.setMarginStart((int) mContext.getResources().getDimension(R.dimen.es_multi_dialog_control_margin_x));
                    }
                    else {
                        bStartRow = false;
                    }
                    newFromText.setLayoutParams(params);
                    newLinearLayout.addView(newFromText);
                }
            }
            parentLayout.addView(newLinearLayout);
        }
        addView(layoutMulti);
    }

    public static EsMultiSelectKeyboardView EsMultiSelectKeyboardByData(Context context, List<String> mDataSet) {
        EsMultiSelectKeyboardView newMulti = new EsMultiSelectKeyboardView(context, mDataSet);
        return newMulti;
    }


    @Override
    public void onClick(View v) {

    }

    private int calculateRowsAndWidths(float textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);

        int currentRow = 0;
        float currentWidth = 0;

        // An empty list yields row 0, so initWidget still builds a single empty row.
        if (mArrayDataStrings == null || mArrayDataStrings.isEmpty()) {
            return currentRow;
        }

        for (int i = 0; i< mArrayDataStrings.size(); i++) {
            DataStruct oneStruct = mArrayDataStrings.get(i);

            float myslef = -1f;
            // A break ends the current row. As the first entry it leaves row 0 empty.
            if (oneStruct.text.equals(" ")) {
                currentRow++;
                currentWidth = 0;
            }
            else {
                // Text width plus fixed padding, cut to the maximum so one long string fills a row
                // by itself.
                myslef = textPaint.measureText(oneStruct.text) + mContext.getResources().getDimension(R.dimen.x80);
                if (myslef > mContext.getResources().getDimension(R.dimen.es_max_es_multi_dialog_width)) { //only one string
                    myslef = mContext.getResources().getDimension(R.dimen.es_max_es_multi_dialog_width);
                }

                // currentWidth already includes the margin after the previous item. Example with
                // max 600: current 450 plus item 200 is 650, so the item starts row n+1 and
                // current becomes 200; an item of 100 fits, giving 450 + 100 + margin.
                if ((currentWidth + myslef) > mContext.getResources().getDimension(R.dimen.es_max_es_multi_dialog_width)) { //should change to new row
                    currentRow++;
                    currentWidth = myslef;
                }
                else {
                    currentWidth = (currentWidth + myslef) + mContext.getResources().getDimension(R.dimen.es_multi_dialog_control_margin_x);
                }
            }

            // Stored for every entry, including breaks, so initWidget can filter by row and width.
            oneStruct.width = myslef;
            oneStruct.row = currentRow;
        }
        return currentRow;
    }
}
