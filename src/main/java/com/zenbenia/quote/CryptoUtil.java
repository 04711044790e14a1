package com.zenbenia.quote;

/**
 * 行情快照字段表: 下标为字段编号, 值为字段在 8 字节中的编码方式
 * (1 价格 double, 2 数量 long long, 3 比率 double, 4 日期 long long, 8 8 字节字符串, 0 不解析)。
 * 字段编号的含义见 {@link com.zenbenia.quote.session.QuoteSnapshot}。
 */
final class CryptoUtil {
    /**
     * There are 38 entries, for fields 0 to 37. A field number at or past the length has no entry.
     */
    static final byte[] fieldTypes = {
            1, 1, 2, 1, 1, 1, 1, 1, 1, 1,   // 0-9
            1, 2, 2, 2, 1, 1, 1, 1, 1, 2,   // 10-19
            1, 2, 1, 2, 1, 2, 2, 2, 4, 3,   // 20-29
            3, 3, 3, 3, 3, 3, 3, 3          // 30-37
    };

    private CryptoUtil() {
    }
}
