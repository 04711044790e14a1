/*
 * A full-width dialog pinned to the bottom of the screen that lays out a grid of tactic cells,
 * each an icon above a name, and passes a tapped view's tag to the caller's listener before
 * closing. onCreate sets up the window and finds the views, but the cells are built in
 * onWindowFocusChanged, because only then does the grid have a measured width to split among its
 * columns. Every tap, whether on a cell or on the detail or hide control, goes through one onClick
 * that casts the view's tag to Integer. The caller therefore receives either a cell index or one
 * of those two control ids.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.List;

/**
 * 策略列表dialog
 */

public class EsTaticListDialog extends Dialog implements View.OnClickListener {

    public interface LeaveMyDialogListener {
        /**
         * position is the clicked view's tag: a cell index for grid cells, or the resource id for
         * the detail or hide control.
         */
        public void onClick(View v, int position);
    }


    GridLayout gl_strategy;
    EsIconTextView itv_detail, itv_hide;
    public Context mContext;
    private List<Integer> mData;
    private LeaveMyDialogListener listener;

    private List<Integer> mIcons;
    private List<String> mNames;

    public EsTaticListDialog(Context context, List<Integer> data, LeaveMyDialogListener listener) {
        super(context);
        mContext = context;
        mData = data;
        this.listener = listener;
    }

    /**
     * Only this constructor fills mIcons and mNames, which bindViewValue reads; the list-of-data
     * constructor leaves them null, and its grid stays empty.
     */
    public EsTaticListDialog(Context context, List icons, List names, LeaveMyDialogListener listener) {
        super(context);
        mContext = context;
        mIcons = icons;
        mNames = names;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_tatic_list_dialog);

        initDialogLayoutParams();
        bindView();
        bindOnClick();
        setCanceledOnTouchOutside(false);
    }

    private void bindOnClick() {
        // Each tag is the view's own resource id, boxed as Integer, so the Integer cast in onClick
        // also works for these controls and the id arrives as the position argument.
        itv_detail.setTag(R.id.es_tatic_list_dialog_etv_detail);
        itv_hide.setTag(R.id.es_tatic_list_dialog_etv_hide);
        itv_detail.setOnClickListener(this);
        itv_hide.setOnClickListener(this);
    }

    /**
     * The grid is filled on focus because its width is only known after layout. Focus can be
     * gained more than once, so the grid is cleared before the cells are added again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            gl_strategy.removeAllViews();
            bindViewValue();
        }
    }

    private void bindView() {
        gl_strategy = (GridLayout) findViewById(R.id.es_tatic_list_dialog_gl_strategy);
        itv_detail = (EsIconTextView) findViewById(R.id.es_tatic_list_dialog_etv_detail);
        itv_hide = (EsIconTextView) findViewById(R.id.es_tatic_list_dialog_etv_hide);
    }

    private void bindViewValue() {
        if (mIcons == null) {
            return;
        }
        int columnCount = gl_strategy.getColumnCount();
        gl_strategy.getRowCount();
        // Splits the measured width among the columns after taking out the gaps between them. For
        // example, width 1000, four columns and a 14 px gap give (1000 - 3*14) / 4 = 239 with
        // integer division.
        int width = gl_strategy.getWidth();

        //item之间的间距
        int interiorMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x14);

        //计算得到一个item的宽度
        int oneItemWidth = (width - (columnCount - 1) * interiorMargin) / columnCount;


        for (int i = 0; i < mIcons.size(); i++) {
            RelativeLayout rlLayout = new RelativeLayout(mContext);
            rlLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.y170);
            layoutParams.width = oneItemWidth;
            // The margin logic assumes rows of four cells: indexes 0, 4, 8 and so on start a row
            // and get no left gap.
            if (i % 4 != 0) {
                layoutParams.leftMargin = interiorMargin;
            }
            // Indexes 4 and up sit in the second row or later, so they get a top gap below the row
            // above.
            if (i > 3) {
                layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.y54);
            }
            rlLayout.setLayoutParams(layoutParams);
            if (i < mIcons.size()) {
                // The index stored as the tag is what onClick hands to the listener as the
                // position.
                rlLayout.setTag(i);
            }
            // The dialog handles cell taps itself, so a cell tap also closes it.
            rlLayout.setOnClickListener(this);


            ImageView iconView = new ImageView(mContext);

            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            // The icon fills the cell width at height y118; the text's top margin of y128 places
            // the name just below it.
            iconParams.width = layoutParams.width;
            iconParams.height = mContext.getResources().getDimensionPixelOffset(R.dimen.y118);
            iconView.setLayoutParams(iconParams);
            iconView.setImageResource(mIcons.get(i));

            EsFixTextView textView = new EsFixTextView(mContext);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            // mNames must hold at least as many entries as mIcons, or this get throws
            // IndexOutOfBoundsException.
            textView.setText(mNames.get(i));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.es_btnPressColor));
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            textParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.y128);
            textParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            textParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(textParams);
            // The size is given in raw pixels, so it is not scaled by the user's font setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
            textView.setTextAppearance(mContext, R.style.es_tatic_list_dialog_selector_color);


            rlLayout.addView(iconView);
            rlLayout.addView(textView);

            gl_strategy.addView(rlLayout);
        }

    }

    /**
     * Same window setup as the detail dialog: dim by 0.2 or 0.6 depending on the theme flag, full
     * display width, bottom-centred, transparent background.
     */
    private void initDialogLayoutParams() {
        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        if (EsSPHelper.getTheme(mContext)) {
            params.dimAmount = 0.2f;  //设置黑暗度
        } else {
            params.dimAmount = 0.6f;  //设置黑暗度

        }
        Display d = m.getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        params.width = point.x;// 设置宽度

        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    @Override
    public void onClick(View v) {

        // Every clickable view here must carry an Integer tag, and the listener must be non-null;
        // the listener is notified before the dialog closes.
        listener.onClick(v, (Integer) v.getTag());
        dismiss();
    }
}
