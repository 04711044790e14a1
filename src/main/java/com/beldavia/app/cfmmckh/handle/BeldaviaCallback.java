package com.beldavia.app.cfmmckh.handle;

import java.io.Serializable;

/**
 * 退出开户流程时回调调用方：code 为 0 时 message 为页面给出的内容，未完成时 code 为 -9
 */
public interface BeldaviaCallback extends Serializable {

    /**
     * Extends Serializable so the caller can pass it as an Intent extra.
     */
    void beldaviaBack(int code, String message);
}
