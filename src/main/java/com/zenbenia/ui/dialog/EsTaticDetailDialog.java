/*
 * A full-width dialog pinned to the bottom of the screen that shows one tactic's icon, name and
 * introduction, with a cancel control that closes it. The constructor only stores the values.
 * onCreate then sets up the window, looks up the views, wires the click and fills the views, in
 * that order, so every view exists before it is used. Touching outside the dialog does not close
 * it.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * 策略详情dialog
 */

public class EsTaticDetailDialog extends Dialog implements View.OnClickListener {

    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }


    ImageView iv_strategy_type;
    TextView tv_strategy_type;
    TextView tv_strategy_description;
    EsIconTextView etv_cancel;
    private LeaveMyDialogListener listener;
    public Context mContext;

    private String mTacticName;

    int mTacticIcon;

    private String mIntroduction;


    /**
     * The values are only stored here; they reach the views in bindViewValue during onCreate.
     */
    public EsTaticDetailDialog(Context context, String tacticName, int tacticIcon, String introduction, LeaveMyDialogListener listener) {
        super(context);
        mContext = context;
        mTacticName = tacticName;
        mTacticIcon = tacticIcon;
        mIntroduction = introduction;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android needs window features requested before any content is added, so this must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_tatic_detail_dialog);

        initDialogLayoutParams();
        // bindOnClick and bindViewValue read the view fields that this call fills, so it must run
        // before both.
        bindView();
        bindOnClick();
        bindViewValue();
        setCanceledOnTouchOutside(false);
    }

    private void bindViewValue() {
        // mTacticIcon is used as a drawable resource id.
        iv_strategy_type.setImageResource(mTacticIcon);
        tv_strategy_type.setText(mTacticName);
        tv_strategy_description.setText(mIntroduction);
    }

    private void bindOnClick() {
        etv_cancel.setOnClickListener(this);
    }

    private void bindView() {
        etv_cancel = (EsIconTextView) findViewById(R.id.es_tatic_detail_dialog_etv_cancel);
        iv_strategy_type = (ImageView) findViewById(R.id.es_tatic_detail_dialog_iv_strategy_type);
        tv_strategy_type = (TextView) findViewById(R.id.es_tatic_detail_dialog_tv_strategy_type);
        tv_strategy_description = (TextView) findViewById(R.id.es_tatic_detail_dialog_tv_strategy_type_description);
    }

    /**
     * Dims the screen behind the dialog by 0.2 when the theme flag is true and 0.6 otherwise. It
     * widens the window to the display's full pixel width (a 1080-pixel-wide display gives a width
     * of 1080) and clears the default frame so only the layout draws.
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
        // Only the cancel control is registered with this listener, and it just closes the dialog.
        if (v.getId() == R.id.es_tatic_detail_dialog_etv_cancel) {
            dismiss();
        }
    }
}
