package com.zenbenia.ui.view.tableview.model;

import android.content.Context;

import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the option table for the current series: the 17 quote columns, one row a strike, and
 * in each row the call's (or the put's) contract in every cell. The columns run from position to
 * last price, so the last price stands next to the strike on the right for calls; for puts the
 * strike is on the left and the columns run the other way, as CellViewHolder mirrors them.
 */
public class TableViewModel {

    private final Context mContext;

    public TableViewModel(Context context) {
        mContext = context;
    }

    public List<ColumnHeader> getColumnList(boolean isCall) {
        // The length of this array sets the number of columns. getCellList reads the same array,
        // so headers and rows are always equally wide.
        String[] titles = mContext.getResources().getStringArray(R.array.es_option_list_column_titles);
        List<ColumnHeader> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // For puts, column i takes title n-1-i: with 17 titles, column 0 shows the last and
            // column 16 the first. The ids stay 0 to n-1 in screen order.
            String title = isCall ? titles[i] : titles[titles.length - 1 - i];
            list.add(new ColumnHeader(String.valueOf(i), title));
        }
        return list;
    }

    public List<RowHeader> getRowHeaderList(boolean isCall) {
        List<RowHeader> list = new ArrayList<>();
        List<OptionContractPair> pairs = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        // No series gives an empty list, not null. getCellList does the same, so headers and rows
        // stay equally long.
        if (pairs == null) {
            return list;
        }
        for (int i = 0; i < pairs.size(); i++) {
            list.add(new RowHeader(String.valueOf(i), pairs.get(i).getStrikePrice()));
        }
        return list;
    }

    public List<List<Cell>> getCellList(boolean isCall) {
        List<List<Cell>> list = new ArrayList<>();
        List<OptionContractPair> pairs = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        if (pairs == null) {
            return list;
        }
        int columns = mContext.getResources().getStringArray(R.array.es_option_list_column_titles).length;
        for (int i = 0; i < pairs.size(); i++) {
            OptionContractPair pair = pairs.get(i);
            List<Cell> row = new ArrayList<>();
            for (int j = 0; j < columns; j++) {
                // Every cell of a row holds the same contract; the column alone decides which
                // field is shown.
                row.add(new Cell(j + "-" + i, isCall ? pair.getContract1() : pair.getContract2()));
            }
            list.add(row);
        }
        return list;
    }
}
