package com.zenbenia.data.bean.news;

import java.util.List;

/**
 * A named tag group with an id, an index and its tag names. The tag list is stored as given, not
 * copied.
 */
public class EsNewsTag {
    private int id;
    private String index;
    private String name;
    private List<String> tags;

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }
}
