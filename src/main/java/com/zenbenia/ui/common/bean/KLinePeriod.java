package com.zenbenia.ui.common.bean;

/**
 * K 线周期: 类型 ('T' 分时, 'M' 分钟, 'H' 小时, 'D' 日, 'W' 周, 'O' 月, 'Q' 季, 'y' 半年, 'Y' 年) 与倍数;
 * 保存为 类型 + 倍数, 例如 "M15"
 */
public class KLinePeriod {
    // 保存的周期无法解析时的类型
    private static final char INVALID_TYPE = '\u0001';

    private final char kLineType;
    private final int kLineSlice;

    public KLinePeriod(char kLineType, int kLineSlice) {
        this.kLineType = kLineType;
        this.kLineSlice = kLineSlice;
    }

    public static KLinePeriod getPeriodObject(String str) {
        if (str == null || str.length() < 2) {
            return new KLinePeriod(INVALID_TYPE, 0);
        }
        try {
            return new KLinePeriod(str.charAt(0), Integer.parseInt(str.substring(1)));
        } catch (NumberFormatException e) {
            return new KLinePeriod(INVALID_TYPE, 0);
        }
    }

    public String getPeriodString() {
        return String.valueOf(kLineType) + kLineSlice;
    }

    /**
     * 请求数据用的类型与倍数, 小时按分钟请求
     */
    public char getKLineType() {
        return kLineType == 'H' ? 'M' : kLineType;
    }

    public int getKLineSlice() {
        return kLineType == 'H' ? kLineSlice * 60 : kLineSlice;
    }

    /**
     * 显示用的类型与倍数
     */
    public char getKLineShowType() {
        return kLineType;
    }

    public int getKLineShowSlice() {
        return kLineSlice;
    }

    /**
     * 名称的写法: 0 分时, 1 日线, 2 分钟 (总带倍数), 3 小时 (总带倍数), 4 其他 (倍数为 1 时不写)
     */
    public int getPeriodName() {
        switch (kLineType) {
            case 'T':
                return 0;
            case 'D':
                return kLineSlice == 1 ? 1 : 4;
            case 'M':
                return 2;
            case 'H':
                return 3;
            default:
                return 4;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KLinePeriod)) {
            return false;
        }
        KLinePeriod other = (KLinePeriod) o;
        return kLineType == other.kLineType && kLineSlice == other.kLineSlice;
    }

    @Override
    public int hashCode() {
        return kLineType * 31 + kLineSlice;
    }
}
