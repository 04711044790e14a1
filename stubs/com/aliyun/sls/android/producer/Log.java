/*
 * Stand-in for the SLS log producer's Log (com.aliyun.sls.android.producer), which the registry
 * does not serve: one log record, its fields as key-value pairs.
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    private final Map<String, String> content = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, String> getContent() {
        return content;
    }
}
