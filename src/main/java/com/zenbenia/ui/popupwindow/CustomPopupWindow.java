/*
 * Provides a drop-down menu of text items that sits below and to the left of an anchor, dims the
 * host activity while open and reports the tapped item's position. The outer CustomPopupWindow is
 * a fluent wrapper around one CustomPopupWindowInner: create builds and dims, setItems fills the
 * list, setCallback stores the listener and show positions the window. Rows are built in code as
 * TextViews separated by thin divider Views sized by R.dimen.y1, and the click handler maps a
 * row's text back to its position in the item array.
 */
package com.zenbenia.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

import skin.support.content.res.SkinCompatResources;

public class CustomPopupWindow {
    private CustomPopupWindowInner popupWindow;

    public static CustomPopupWindow create(Activity context) {
        return new CustomPopupWindow(context);
    }

    private CustomPopupWindow(Activity context) {
        popupWindow = new CustomPopupWindowInner(context);
    }

    public CustomPopupWindow setItems(String... items) {
        popupWindow.setItems(items);
        return this;
    }

    public CustomPopupWindow setCallback(onItemClick callback) {
        popupWindow.setCallback(callback);
        return this;
    }

    public void show(View anchor) {
        popupWindow.showAtDropDownLeft(anchor);
    }

    class CustomPopupWindowInner extends PopupWindow implements View.OnClickListener {
        /**
         * 三角形边长
         */
        private int mTriangleHeight;
        /**
         * Horizontal distance from the popup's right edge to the point placed over the anchor's
         * centre; used with mTriangleHeight in showAtDropDownLeft.
         */
        private int mTriangelMarginRight;

        private Activity context;

        private View contentView;

        private LinearLayout mLlContainer;

        private int mWidth;
        private int mHeight;

        private String[] params;

        public CustomPopupWindowInner(Activity context) {
            super(context);
            this.context = context;
            initPopupWindow();
            bindView();
        }

        /**
         * Each call appends rows to the container without removing earlier ones, so a second call
         * adds a second set of rows; listeners are attached only after the rows exist.
         */
        void setItems(String... params) {
            this.params = params;
            addView();
            bindViewOnClick();
        }

        void setCallback(onItemClick callback) {
            this.onItemClick = callback;
        }

        /**
         * Null entries are skipped but keep their array slot, and a divider goes before every
         * non-null item except the one at index 0. For {"A", null, "B"} the container gets A,
         * divider, B; if index 0 is null, the first visible row is preceded by a divider.
         */
        private void addView() {
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                if (param != null) {
                    if (i != 0) {
                        View line = new View(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                context.getResources().getDimensionPixelSize(R.dimen.y1));
                        line.setLayoutParams(layoutParams);
                        line.setBackgroundColor(SkinCompatResources.getColor(context,
                                R.color.es_bg_color_new_custom_dialog_divider_line));
                        mLlContainer.addView(line);
                    }
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.getResources().getDimensionPixelSize(R.dimen.y137));
                    textView.setLayoutParams(layoutParams);
                    textView.setBackground(SkinCompatResources.getDrawable(context,R.drawable.es_bg_popup_window));
                    textView.setText(params[i]);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.x48));
                    textView.setTextColor(SkinCompatResources.getColorStateList(context,
                            R.drawable.es_text_color_popup_window));
                    textView.setGravity(Gravity.CENTER);
                    mLlContainer.addView(textView);
                }
            }
        }

        /**
         * Only TextView children get the listener, so the divider Views are not clickable.
         */
        private void bindViewOnClick() {
            int childCount = mLlContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mLlContainer.getChildAt(i);
                if (view instanceof TextView) {
                    view.setOnClickListener(this);
                }
            }
        }

        private void bindView() {
            mLlContainer = (LinearLayout) contentView.findViewById(R.id.popup_window_container);
        }

        /**
         * The activity is dimmed at construction, to 0.8 alpha when EsSPHelper.getTheme returns
         * true and 0.4 otherwise; the activity window's background is also made transparent, and
         * the dismiss listener restores only the alpha.
         */
        private void initPopupWindow() {
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.es_popup_window, null);
            mWidth = context.getResources().getDimensionPixelOffset(R.dimen.x432);
            mHeight = context.getResources().getDimensionPixelOffset(R.dimen.y320);
            setContentView(contentView);

            mTriangelMarginRight = context.getResources().getDimensionPixelSize(R.dimen.x65);
            mTriangleHeight = context.getResources().getDimensionPixelOffset(R.dimen.y40);

            setWidth(mWidth);
            setHeight(mHeight);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params= context.getWindow().getAttributes();

            if (EsSPHelper.getTheme(context)) {
                params.alpha=0.8f;
            } else {
                params.alpha=0.4f;
            }
            context.getWindow().setAttributes(params);
            context.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params= context.getWindow().getAttributes();
                        params.alpha=1f;
                        context.getWindow().setAttributes(params);
                }
            });
        }

        /**
         * The popup's right edge lands mTriangelMarginRight to the right of the anchor's centre,
         * and its top overlaps the anchor's bottom by mTriangleHeight. For an anchor at screen x
         * 900 with width 100, mWidth 432 and margin 65: x = 900 - 432 + 50 + 65 = 583, so the
         * right edge is 1015, 65 past the centre at 950.
         */
        public void showAtDropDownLeft(View view) {
            if (view.getVisibility() == View.GONE) {
                this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            } else {
                int[] localtion = new int[2];
                view.getLocationOnScreen(localtion);
                this.showAtLocation(view, Gravity.NO_GRAVITY,
                        localtion[0] - mWidth + (view.getWidth() / 2) + mTriangelMarginRight,
                        localtion[1] + view.getHeight() - mTriangleHeight);
            }
        }

        @Override
        public void onClick(View v) {
            // Finds the first array entry equal to the row's text, so duplicate labels all report
            // the first matching position, and the reported index counts skipped nulls.
            String s = ((TextView)v).getText().toString();
            int index = 0;
            for (int i = 0; i < params.length; i++) {
                if (s.equals(params[i])) {
                    index = i;
                    break;
                }
            }
            // A callback must be set before any row is tapped, since it is called without a null
            // check.
            onItemClick.onClickItem(index);

            dismiss();
        }

        public onItemClick onItemClick;
    }

    public interface onItemClick {
        void onClickItem(int position);
    }
}
