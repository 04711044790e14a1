package com.beldavia.app.sjkh.handle;

import android.app.Activity;

import java.io.Serializable;
import java.util.Map;

/**
 * 开户结果同步给开户公司：调用方经 Intent 的 "openAccountResponseHandler" 传入
 */
public interface IOpenAccountResponseHandler extends Serializable {

    /**
     * Extends Serializable so the caller can pass it as an Intent extra.
     */
    void resultHandler(Activity activity, Map<String, Object> result);

    void faultHandler(Activity activity, Map<String, Object> result);
}
