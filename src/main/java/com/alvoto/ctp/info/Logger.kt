package com.alvoto.ctp.info

import android.util.Log

class Logger {

    companion object {

        //TODO: Modify this value to open debug log.
        private var isDebugEnabled: Boolean = false

        /**
         * Only writes when debug is enabled, at error level so the message shows under any log
         * filter.
         */
        fun log(tag: String, msg: String) {
            if (isDebugEnabled)
                Log.e(tag, msg)
        }
    }
}
