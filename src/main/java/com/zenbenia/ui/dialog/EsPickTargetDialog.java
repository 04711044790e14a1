/*
 * Shows a bottom-anchored dialog where the user toggles a set of character-coded items for one
 * target type and gets the chosen ones back. The builder's setters store the type, the already
 * picked characters and a listener in the inner dialog. onCreate then builds the grid, so all
 * three must be set before show(). Each item's selection is kept in its TextView's selected flag.
 * mAllList records the characters in the same order the views are added, which lets the finish
 * button map grid positions back to characters and pass them to onChooseFinish.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EstarFieldTransformation;

import java.util.LinkedList;
import java.util.List;

public class EsPickTargetDialog {

    private EsInnerPickTargetDialog mDialog;

    public static EsPickTargetDialog build(Context context) {
        return new EsPickTargetDialog(context);
    }

    private EsPickTargetDialog(Context context) {
        mDialog = new EsInnerPickTargetDialog(context);
    }

    public EsPickTargetDialog setTargetType(char type) {
        if (mDialog != null) {
            mDialog.setType(type);
        }
        return this;
    }

    public EsPickTargetDialog setPicked(List<Character> picked) {
        if (mDialog != null) {
            mDialog.setPicked(picked);
        }
        return this;
    }

    public EsPickTargetDialog setListener(onChooseFinish listener) {
        if (mDialog != null) {
            mDialog.setListener(listener);
        }
        return this;
    }

    /**
     * Gravity and a transparent background are set on the window before show(), so they apply when
     * the dialog first appears.
     */
    public void show() {
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(0));
        mDialog.show();
    }

    public interface onChooseFinish {
        /**
         * 选择指标完毕回调
         * params picked:选择的指标
         */
        void pickFinish(List<Character> picked);
    }

    /**
     * Static nested dialog; it reaches the caller only through mListener.
     */
    private final static class EsInnerPickTargetDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
        private GridLayout mLayout;
        private TextView mTitle;
        private View mClose;
        private Button mFinish;

        /**
         * The blank default matches no case in initView, which leaves the grid empty.
         */
        private char mType = ' ';
        /**
         * mPicked comes from the caller and is only read. mAllList is rebuilt in initView and
         * indexed in step with the grid's children.
         */
        private List<Character> mPicked, mAllList;

        private onChooseFinish mListener;
        private final Context mContext;

        EsInnerPickTargetDialog(@NonNull Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle bd) {
            setContentView(R.layout.es_pick_target_dialog_layout);
            initView();
        }

        private void initView() {
            mLayout = (GridLayout) findViewById(R.id.es_pick_target_layout);
            // Clears any children from the layout file, so grid positions line up with mAllList
            // from zero.
            mLayout.removeAllViews();
            mTitle = (TextView) findViewById(R.id.es_pick_target_title);
            mClose = findViewById(R.id.es_pick_target_close);
            mClose.setOnClickListener(this);
            mFinish = (Button) findViewById(R.id.es_pick_target_chosen_button);
            mFinish.setOnClickListener(this);

            mAllList = new LinkedList<>();
            // Each type adds its items in a fixed order, and that order is the order of the list
            // reported on finish. An unknown type leaves the title as laid out and the grid empty.
            switch (mType) {
                case 'R':
                    mTitle.setText("RSI");
                    initGridItem('A');
                    initGridItem('B');
                    initGridItem('R');
                    initGridItem('Q');
                    break;
                case 'K':
                    mTitle.setText("KDJ");
                    initGridItem('A');
                    initGridItem('B');
                    initGridItem('D');
                    initGridItem('C');
                    break;
                case 'B':
                    mTitle.setText("BOLL");
                    initGridItem('I');
                    initGridItem('J');
                    initGridItem('K');
                    initGridItem('L');
                    initGridItem('M');
                    initGridItem('N');
                    initGridItem('O');
                    initGridItem('P');
                    break;
                case 'M':
                    mTitle.setText("MACD");
                    initGridItem('A');
                    initGridItem('B');
                    initGridItem('D');
                    initGridItem('C');
                    initGridItem('E');
                    initGridItem('F');
                    initGridItem('G');
                    initGridItem('H');
                    break;
                default:
                    break;
            }
        }

        public void setListener(onChooseFinish listener) {
            this.mListener = listener;
        }

        public void setPicked(List<Character> picked) {
            this.mPicked = picked;
        }

        public void setType(char type) {
            this.mType = type;
        }

        /**
         * Adds the character to mAllList and its view to the grid in the same call, which keeps
         * the two in step. mPicked must be non-null here because contains is called on it.
         */
        private void initGridItem(final char monitorType) {
            mAllList.add(monitorType);
            View c = LayoutInflater.from(mContext).inflate(R.layout.es_pick_target_item_layout, mLayout, false);
            final TextView text = (TextView) c.findViewById(R.id.es_pick_target_item_button);
            text.setText(EstarFieldTransformation.convertMonitorTypeToStr(mContext, monitorType));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips the selected flag and swaps the background between the
                    // picked and unpicked drawables.
                    if (text.isSelected()) {
                        text.setBackgroundResource(R.drawable.es_pick_target_item_no_pick);
                        text.setSelected(false);
                    } else {
                        text.setBackgroundResource(R.drawable.es_pick_target_item_pick);
                        text.setSelected(true);
                    }
                }
            });
            if (mPicked.contains(monitorType)) {
                text.setBackgroundResource(R.drawable.es_pick_target_item_pick);
                text.setSelected(true);
            } else {
                // Unpicked items keep the background from the item layout; only the flag is
                // cleared.
                text.setSelected(false);
            }
            mLayout.addView(c);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == mClose.getId()) {
                dismiss();
            } else if (id == mFinish.getId()) {
                // Collects the selected items in grid order. For example, type 'K' fills the grid
                // with A, B, D, C, and selecting the second and fourth items gives [B, C]. A
                // listener must be set before finishing, and the dialog closes after the callback.
                List<Character> list = new LinkedList<>();
                TextView t;
                for (int count = 0; count < mLayout.getChildCount(); count++) {
                    t = (TextView) mLayout.getChildAt(count).findViewById(R.id.es_pick_target_item_button);
                    if (t.isSelected()) {
                        list.add(mAllList.get(count));
                    }
                }
                mListener.pickFinish(list);
                dismiss();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Returns false, so touches are never consumed here.
            return false;
        }
    }
}
