package com.beldavia.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框：标题、内容、确认按钮；type 为 2 时另有取消按钮
 */
public class NormalDialog extends AlertDialog {

    protected NormalDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String msg;
        private String ok;
        private String cancel;
        /**
         * 1 gives a single confirm button. Only 2 adds the cancel button; any other value behaves
         * like 1.
         */
        private int type = 1;
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setOk(String ok) {
            this.ok = ok;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOkListener(DialogInterface.OnClickListener okListener) {
            this.okListener = okListener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * Builds a new dialog on every call and does not show it. The cancel text and listener are
         * ignored unless type is 2. A null listener leaves that button simply dismissing the
         * dialog.
         */
        public NormalDialog create() {
            NormalDialog dialog = new NormalDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(msg);
            dialog.setButton(BUTTON_POSITIVE, ok, okListener);
            if (type == 2) {
                dialog.setButton(BUTTON_NEGATIVE, cancel, cancelListener);
            }
            return dialog;
        }
    }
}
