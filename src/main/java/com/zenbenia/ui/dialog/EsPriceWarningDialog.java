/*
 * Wraps a fragment-based confirm/cancel dialog whose title reads as a fixed prefix followed by the
 * given contract title. The wrapper stores the title and callback on the inner
 * InnesPriceEarningDialog. The inner dialog applies the title when its view is built, and on a
 * button click it calls the callback and dismisses itself. Width, height and the other shared
 * fields come from BaseDialog.
 */
package com.zenbenia.ui.dialog;

import android.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.zenbenia.ui.R;

public class EsPriceWarningDialog {
    private InnesPriceEarningDialog dialog = new InnesPriceEarningDialog();

    private EsPriceWarningDialog() {

    }

    public static EsPriceWarningDialog create() {
        return new EsPriceWarningDialog();
    }

    public EsPriceWarningDialog setTitle(String title) {
        // The title is kept and applied once the view exists, so setTitle may be called before
        // show().
        dialog.setContractTitle(title);
        return this;
    }

    public EsPriceWarningDialog setCallback(BaseDialog.OnClickBtn listener) {
        dialog.setCallback(listener);
        return this;
    }

    public void show(FragmentManager manager) {
        dialog.show(manager);
    }

    public static class InnesPriceEarningDialog extends BaseDialog implements View.OnClickListener {
        private TextView mTvTitle;
        private String mTitle;

        @Override
        void show(FragmentManager fragmanager) {
            // The isAdded check stops a second show while the fragment is already attached, so
            // repeated calls are harmless.
            if (!isAdded()) {
                show(fragmanager, "");
            }
        }

        @Override
        int getDialogLayoutId() {
            return R.layout.es_ui_dialog_price_warning;
        }

        @Override
        protected void initDialogSize() {

            // Fixed pixel size from dimension resources, stored in fields inherited from
            // BaseDialog.
            mDialogWidth = mContext.getResources().getDimensionPixelSize(R.dimen.x749);
            mDialogHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y958);

        }

        @Override
        protected void initView(View v) {
            mTvConfirm = v.findViewById(R.id.tv_pricewarning_confirm);
            mTvCancel = v.findViewById(R.id.tv_pricewarning_cancel);
            mTvTitle = v.findViewById(R.id.tv_pricewarning_title);
            // Applies a title that was set before the view existed; a later setContractTitle
            // updates the TextView directly.
            if (mTitle != null) {
                setContractTitle(mTitle);
            }


            bindViewClick();
        }

        private void bindViewClick() {
            mTvConfirm.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
        }

        void setContractTitle(String title) {
            mTitle = title;
            if (mTvTitle != null) {
                mTvTitle.setText("价格设置预警-" + title);
            }
        }

        void setCallback(OnClickBtn callback) {
            this.mListener = callback;
        }

        @Override
        public void onClick(View v) {
            // With no callback set, clicks are ignored entirely and the dialog does not dismiss
            // itself.
            if (mListener == null) {
                return;
            }
            int id = v.getId();

            if (id == mTvConfirm.getId()) {
                mListener.confirm();
                this.dismiss();

            } else if (id == mTvCancel.getId()) {
                mListener.cancel();
                this.dismiss();
            }
        }

    }
}
