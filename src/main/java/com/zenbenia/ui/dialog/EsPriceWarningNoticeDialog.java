/*
 * Lists the price-alert messages that EsTradeNotification holds, in a non-cancelable dialog that
 * closes only through its close icon. onCreate builds the list before sizing the window, because
 * the window height depends on the adapter's item count. Each MonitorOrder becomes a
 * PriceWarningMessage with a contract label, a type and a value, or is dropped. Closing dismisses
 * the dialog and then notifies the listener.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.PriceWarningMessage;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EsTradeNotification;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.adapter.EsPriceWarningNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

public class EsPriceWarningNoticeDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mRv;
    private EsIconTextView mItvClose;

    private EsPriceWarningNoticeAdapter mAdapter;

    private EsPriceWarningNoticeDialogListener mCancelListener;

    private Context mContext;

    public EsPriceWarningNoticeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public static EsPriceWarningNoticeDialog create(Context context) {
        return new EsPriceWarningNoticeDialog(context);
    }

    public void setCancelListener(EsPriceWarningNoticeDialogListener listener) {
        mCancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_price_warning_notice_dialog);

        // Back presses and outside touches cannot close the dialog, so the close icon is the only
        // exit, and it always triggers onCancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindView();
        initViewValue();
        bindOnClick();
        initDialogLayoutParams();
    }

    private void initDialogLayoutParams() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (EsSPHelper.getTheme(getContext())) {
                lp.dimAmount = 0.2f;//设置恒亮后黑暗度改变
            } else {
                lp.dimAmount = 0.6f;//设置恒暗后黑暗度改变
            }

            // Requires initViewValue to have run first; otherwise mAdapter is still null.
            final int itemCount = mAdapter.getItemCount();
            final int count = itemCount > 4 ? 4 : itemCount;

            // Height grows with up to four rows and never drops below y550. Example: 6 items
            // counts as 4, giving 4 × y147 + y235; with 1 item, y147 + y235 is used only if it
            // exceeds y550. Further rows scroll inside the RecyclerView.
            lp.height = Math.max(
                    count * mContext.getResources().getDimensionPixelSize(R.dimen.y147) +
                            mContext.getResources().getDimensionPixelSize(R.dimen.y235),
                    mContext.getResources().getDimensionPixelSize(R.dimen.y550));
            dialogWindow.setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initViewValue() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip relayout when item contents change, because the
        // window height is set separately above.
        mRv.setHasFixedSize(true);
        List<MonitorOrder> data = EsTradeNotification.getInstance(getContext().getApplicationContext())
                .getPriceWarningData();
        List<PriceWarningMessage> messages = parseMonitorOrderMessage(data);

        mAdapter = new EsPriceWarningNoticeAdapter();
        mAdapter.setData(messages);
        mRv.setAdapter(mAdapter);
    }

    /**
     * Skips null orders, orders that produce an empty message, and messages that do not split into
     * exactly two parts on ':'. Example: "type:value" gives type "type" and value "value"; a
     * message with two colons splits into three parts and is dropped. The label is the contract
     * name, or the raw contract number when no quote contract is found.
     */
    private List<PriceWarningMessage> parseMonitorOrderMessage(List<MonitorOrder> orders) {
        List<PriceWarningMessage> result = new ArrayList<>();
        for (MonitorOrder order : orders) {
            if (order == null) {
                continue;
            }

            Contract contract = EsDataApi.getQuoteContract(order.getContractNo());
            String message = EstarFieldTransformation.convertMonitorReachToStr(getContext(), contract, order);
            if (TextUtils.isEmpty(message)) {
                continue;
            }
            String[] pair = message.split(":");
            if (pair.length == 2) {
                PriceWarningMessage priceWarningMessage;
                if (contract == null) {
                    priceWarningMessage = new PriceWarningMessage(order.getContractNo());
                } else {
                    priceWarningMessage = new PriceWarningMessage(contract.getContractName());
                }
                priceWarningMessage.setType(pair[0]);
                priceWarningMessage.setValue(pair[1]);
                result.add(priceWarningMessage);
            }
        }
        return result;
    }

    private void bindOnClick() {
        mItvClose.setOnClickListener(this);
    }

    private void bindView() {
        mRv = findViewById(R.id.es_price_warning_notice_rv);
        mItvClose = findViewById(R.id.es_price_warning_notice_close);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mItvClose.getId()) {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing.
            this.dismiss();
            mCancelListener.onCancel();
        }
    }

    public interface EsPriceWarningNoticeDialogListener {
        /**
         * 点击关闭
         */
        void onCancel();
    }
}
