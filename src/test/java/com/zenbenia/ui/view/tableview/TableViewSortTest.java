package com.zenbenia.ui.view.tableview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.view.tableview.adapter.AbstractTableAdapter;
import com.zenbenia.ui.view.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.zenbenia.ui.view.tableview.model.Cell;
import com.zenbenia.ui.view.tableview.model.ColumnHeader;
import com.zenbenia.ui.view.tableview.model.RowHeader;
import com.zenbenia.ui.view.tableview.sort.SortState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The option table's strike order: rows sort by the strike as a number, their cells going with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableViewSortTest {

    @Test
    public void rowsSortByStrikeNumberWithTheirCells() {
        // The table is never attached or laid out; sorting is checked on the adapter's lists
        // alone.
        TableView tableView = new TableView(RuntimeEnvironment.getApplication());
        Adapter adapter = new Adapter();
        tableView.setAdapter(adapter);
        // Header data are strings: in text order they would run 10, 100, 9.5; as numbers 9.5, 10,
        // 100.
        adapter.setAllItems(Collections.singletonList(new ColumnHeader("0", "Last")),
                Arrays.asList(new RowHeader("0", "10"), new RowHeader("1", "9.5"), new RowHeader("2", "100")),
                Arrays.asList(row("c10"), row("c9.5"), row("c100")));

        tableView.sortRowHeader(SortState.ASCENDING);
        assertEquals(SortState.ASCENDING, tableView.getRowHeaderSortingStatus());
        // 9.5 first and 100 last only under a numeric sort.
        assertEquals("9.5", adapter.getRowHeaderItems().get(0).getData());
        assertEquals("100", adapter.getRowHeaderItems().get(2).getData());
        // The cells follow their row header: row 9.5's cell is now first.
        assertEquals("c9.5", adapter.getCellItems().get(0).get(0).getData());

        tableView.sortRowHeader(SortState.DESCENDING);
        // Descending reverses the numeric order, cells again moving with their rows.
        assertEquals("100", adapter.getRowHeaderItems().get(0).getData());
        assertEquals("c100", adapter.getCellItems().get(0).get(0).getData());
    }

    private static List<Cell> row(String data) {
        // Cell data names its row, so a cell out of step with its header shows in the assertions.
        return Collections.singletonList(new Cell(data, data));
    }

    /**
     * Bind methods do nothing: the test checks the order of the adapter's items, not what the
     * views show.
     */
    private static class Adapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
        private AbstractViewHolder holder(ViewGroup parent) {
            return new AbstractViewHolder(new TextView(parent.getContext())) { };
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
            return holder(parent);
        }

        @Override
        public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable Cell cell, int row, int column) {
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
            return holder(parent);
        }

        @Override
        public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable ColumnHeader header, int column) {
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
            return holder(parent);
        }

        @Override
        public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable RowHeader header, int row) {
        }

        @NonNull
        @Override
        public View onCreateCornerView(@NonNull ViewGroup parent) {
            return new View(parent.getContext());
        }

        @Override
        public int getCellItemViewType(int position) {
            return 0;
        }

        @Override
        public int getColumnHeaderItemViewType(int position) {
            return 0;
        }

        @Override
        public int getRowHeaderItemViewType(int position) {
            return 0;
        }
    }
}
