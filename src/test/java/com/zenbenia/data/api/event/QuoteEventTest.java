package com.zenbenia.data.api.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QuoteEventTest {

    @Test
    public void aChainedBuilderKeepsBothItsOwnAndTheBaseFields() {
        // The base setters keep the QuoteEvent builder's type, so setContractNo can follow them
        // and buildEvent still gives a QuoteEvent.
        QuoteEvent event = new QuoteEvent.Builder(33)
                .setSrvErrorCode(5)
                .setUserNo("u1")
                .setData("payload")
                .setContractNo("SHFE|F|CU|2405")
                .buildEvent();
        assertEquals(33, event.getAction());
        assertEquals(5, event.getSrvErrorCode());
        assertEquals("u1", event.getUserNo());
        assertEquals("payload", event.getData());
        assertEquals("SHFE|F|CU|2405", event.getContractNo());
    }
}
