package com.zenbenia.ui.quote.kline.bean;

import android.text.TextUtils;

/**
 * 指标的一个参数: 名称与取值; 保存为 "名称:取值"
 */
public class KLineParam {
    /**
     * Separator between name and value in the saved form.
     */
    private static final String SPLIT = ":";

    private String name;
    private String value;

    public KLineParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 由保存的 "名称:取值" 还原参数, 格式不对时返回 null
     */
    public static KLineParam getParamObject(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        int index = str.indexOf(SPLIT);
        // Rejects a missing colon (-1), an empty name (":5") and an empty value ("MA:"). Only the
        // first colon splits, so "a:b:c" gives name "a" and value "b:c".
        if (index <= 0 || index == str.length() - 1) {
            return null;
        }
        return new KLineParam(str.substring(0, index), str.substring(index + 1));
    }

    /**
     * Reads back through getParamObject only when the name has no colon and neither part is empty.
     */
    public String getParamString() {
        return name + SPLIT + value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
