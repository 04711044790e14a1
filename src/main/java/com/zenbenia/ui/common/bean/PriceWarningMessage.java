package com.zenbenia.ui.common.bean;

/**
 * 价格预警提示的一行: 合约名称、触发类型与价格
 */
public class PriceWarningMessage {
    /**
     * The name is fixed when the object is built; type and value stay null until set.
     */
    private final String name;
    private String type;
    private String value;

    public PriceWarningMessage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
