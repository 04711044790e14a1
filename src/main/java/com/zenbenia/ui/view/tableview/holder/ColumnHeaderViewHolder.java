/*
 * Binds one column header of the quote table, setting its title text and the skin's header
 * background colour and then sizing it from the saved quote text size. A change in the sort state
 * makes the header re-measure after the base class has handled the new state.
 */
package com.zenbenia.ui.view.tableview.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.tableview.ITableView;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.zenbenia.ui.view.tableview.model.ColumnHeader;
import com.zenbenia.ui.view.tableview.sort.SortState;

import skin.support.content.res.SkinCompatResources;

public class ColumnHeaderViewHolder extends AbstractSorterViewHolder {

    private static final String TAG = "ColumnHeaderViewHolder";
    @Nullable
    private final ITableView tableView;
    @NonNull
    private final TextView column_header_textview;
    @NonNull
    private final LinearLayout column_header_container;

    public ColumnHeaderViewHolder(@NonNull View itemView, @Nullable ITableView tableView) {
        super(itemView);
        this.tableView = tableView;
        this.column_header_textview = (TextView) itemView.findViewById(R.id.column_header_textView);
        this.column_header_container = (LinearLayout) itemView.findViewById(R.id.column_header_container);
    }

    public void setColumnHeader(@Nullable ColumnHeader columnHeader) {
        // String.valueOf turns any data object into its text, and null data shows as "null".
        column_header_textview.setText(String.valueOf(columnHeader.getData()));
        column_header_container.setBackgroundColor(SkinCompatResources.getColor(tableView.getContext(), R.color.es_listHeaderBkColor));
        initUI();
        column_header_textview.requestLayout();
    }
    /**
     * Preference values 0 to 3 each pick a font size and a height, and any other value keeps the
     * x44 and y84 defaults. The height is applied to the container, and the font is set in pixels.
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

        ViewGroup.LayoutParams mLinearLayoutParams = column_header_container.getLayoutParams();
        mLinearLayoutParams.height = textHeight;
        column_header_container.setLayoutParams(mLinearLayoutParams);
        column_header_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }
    @Override
    public void onSortingStatusChanged(@NonNull SortState pSortState) {
        super.onSortingStatusChanged(pSortState);

        column_header_textview.requestLayout();
        column_header_container.requestLayout();
        itemView.requestLayout();

    }

}
