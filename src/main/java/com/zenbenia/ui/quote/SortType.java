package com.zenbenia.ui.quote;

/**
 * 列表排序方式: 默认、按持仓顺序、倒序
 */
public enum SortType {
    /**
     * Ordinals follow declaration order, so reordering these changes any ordinal() a caller relies
     * on.
     */
    DEFAULT,
    POSITIONSEQ,
    REVERSEDORDER
}
