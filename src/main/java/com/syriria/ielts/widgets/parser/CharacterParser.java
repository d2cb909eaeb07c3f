/*
 * Turns Chinese text into lowercase ASCII pinyin, either as one joined string or as the first
 * letter of each word. Both methods share one transliterator, built once per instance.
 */
package com.syriria.ielts.widgets.parser;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音，用作排序的关键字
 */
public class CharacterParser {

    /**
     * The chain turns Han characters into Latin letters, strips tone marks to plain ASCII, and
     * lower-cases the result.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    /**
     * 全拼，例如 "北京" -> "beijing"
     */
    public String getSellingWithPolyphone(String chs) {
        // Removes the spaces that the transliteration leaves between syllables.
        return transliterator.transliterate(chs).replace(" ", "");
    }

    /**
     * 每个字拼音的首字母，例如 "北京大学" -> "bjdx"
     */
    public String getSimpleSellingPolyphone(String chs) {
        StringBuilder builder = new StringBuilder();
        // Splits on runs of whitespace. Words that are not Chinese also add their first letter.
        for (String word : transliterator.transliterate(chs).split("\\s+")) {
            // Text that starts with whitespace yields an empty first piece, which is skipped here.
            if (!word.isEmpty()) {
                builder.append(word.charAt(0));
            }
        }
        return builder.toString();
    }
}
