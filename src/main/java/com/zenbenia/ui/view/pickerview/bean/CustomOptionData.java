package com.zenbenia.ui.view.pickerview.bean;

import java.util.List;

/**
 * One entry of the option picker's wheels (an exchange, a commodity or a series): its number, the
 * name the wheel shows, the object it stands for and the entries of the next wheel.
 */
public class CustomOptionData {

    private String id;
    private String name;
    private Object data;
    /**
     * The entries of the next wheel; null when none were set.
     */
    private List<CustomOptionData> list;

    /**
     * Leaves every field null, so toString returns null until the fields are set.
     */
    public CustomOptionData() {
    }

    public CustomOptionData(String id, String name, Object data) {
        this.id = id;
        this.name = name;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    public List<CustomOptionData> getList() {
        return list;
    }

    public void setList(List<CustomOptionData> list) {
        this.list = list;
    }

    /**
     * The wheel adapters show an entry by its string form: the name.
     */
    @Override
    public String toString() {
        // A null name reaches the wheel as null.
        return name;
    }
}
