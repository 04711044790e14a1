package com.beldavia.app.cfmmckh.common;

import java.util.Map;

/**
 * 开户地址查询的结果
 */
public interface HttpCallback {

    /**
     * result holds the fields of a successful query.
     */
    void success(Map<String, Object> result);

    /**
     * A failed query gets a message instead of a result map.
     */
    void fail(String msg);
}
