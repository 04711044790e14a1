package com.zenbenia.data.bean.news;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class EsNewsDataTest {

    @Test
    public void aNewsItemOfTheNewsServerFillsTheBean() {
        // The keys are the news server's capitalised names, NewsID included, and the bean has to
        // take them as they stand.
        EsNewsData news = JSON.parseObject(
                "{\"NewsID\":7,\"NewsTitle\":\"Copper\",\"NewsPublishTime\":\"2024-05-06 10:00\",\"NewsTag\":\"CU\"}",
                EsNewsData.class);
        assertEquals(7, news.getNewsID());
        assertEquals("Copper", news.getNewsTitle());
        assertEquals("2024-05-06 10:00", news.getNewsPublishTime());
        assertEquals("CU", news.getNewsTag());
    }
}
