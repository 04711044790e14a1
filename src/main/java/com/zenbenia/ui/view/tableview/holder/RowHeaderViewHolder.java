/*
 * Binds one row header of the quote table, showing the row's data as text and sizing the row from
 * the saved quote text size, so that its height matches the cells beside it.
 */
package com.zenbenia.ui.view.tableview.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.zenbenia.ui.view.tableview.model.RowHeader;

public class RowHeaderViewHolder extends AbstractViewHolder {

    @NonNull
    public final TextView row_header_textview;
    public RelativeLayout row_header_container;

    public RowHeaderViewHolder(@NonNull final View pItemView) {
        super(pItemView);
        row_header_textview = (TextView) pItemView.findViewById(R.id.row_header_textview);
        row_header_container = (RelativeLayout) pItemView.findViewById(R.id.row_header_container);
    }

    /**
     * initUI runs on every bind, so a text size preference changed since the last bind takes
     * effect on recycled rows.
     */
    public void setRowHeader(RowHeader rowHeader) {
        row_header_textview.setText(String.valueOf(rowHeader.getData()));
        initUI();
    }

    /**
     * Uses the same mapping as the cell and column holders: preference 0 to 3 picks a font size
     * and row height, and any other value keeps the x44 and y84 defaults. The height goes on the
     * RelativeLayout container, and the font is set in pixels.
     */
    private void initUI() {
        float fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x44);
        int textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.y84);

        int textSize = EsSPHelper.getQuoteTextSize(itemView.getContext());

        if (textSize == 0) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x58);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x112);
        } else if (textSize == 1) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x50);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x100);
        } else if (textSize == 2) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x44);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x84);
        } else if (textSize == 3) {
            fontSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x38);
            textHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x70);
        }

        ViewGroup.LayoutParams mRelativeLayoutParams = row_header_container.getLayoutParams();
        mRelativeLayoutParams.height = textHeight;
        row_header_container.setLayoutParams(mRelativeLayoutParams);

        row_header_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }


}
