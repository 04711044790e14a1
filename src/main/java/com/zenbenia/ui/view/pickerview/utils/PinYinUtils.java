/*
 * Converts Chinese characters to toneless Hanyu Pinyin with pinyin4j, one character at a time,
 * keeping characters that have no pinyin unchanged. The last lookup result is kept in the shared
 * pinyin field between calls, so one instance should not be used from several threads at once.
 */
package com.zenbenia.ui.view.pickerview.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {
    private HanyuPinyinOutputFormat format = null;
    private String[] pinyin;

    public PinYinUtils() {
        format = new HanyuPinyinOutputFormat();
        // Without tones, "中" gives "zhong" rather than a form with a tone number or mark.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyin = null;
    }

    /**
     * 将字符转换成拼音
     */
    public String getCharPinYin(char src) {
        try {
            // For a character with no pinyin reading, such as a Latin letter, pinyin4j returns
            // null here.
            pinyin = PinyinHelper.toHanyuPinyinStringArray(src, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (pinyin == null)
            return null;
        return pinyin[0];// 永远取多音字中的第一个，
    }

    /**
     * 将字符串一汉字个字符的形式转换
     */
    public String getStringPinYin(String src) {
        StringBuffer des = new StringBuffer();
        // Syllables are joined with no separator, so "中A" becomes "zhongA".
        for (int i = 0; i < src.length(); i++) {
            String t = getCharPinYin(src.charAt(i));
            if (t == null)
                des.append(src.charAt(i));
            else
                des.append(t);
        }
        return des.toString();
    }
}
