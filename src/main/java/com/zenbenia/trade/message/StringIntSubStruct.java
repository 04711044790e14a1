/*
 * Reuses the parent's decoding unchanged: constructing one parses the same 36-byte layout.
 */
package com.zenbenia.trade.message;

public final class StringIntSubStruct extends StringIntStruct {
    public StringIntSubStruct(byte[] data) {
        super(data);
    }
}
