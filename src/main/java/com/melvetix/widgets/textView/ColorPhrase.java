package com.melvetix.widgets.textView;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase in two colours: text between the two separator characters (for example
 * "{" and "}") gets the inner colour, all other text the outer colour. The separators are removed
 * from the result.
 */
public class ColorPhrase {

    private final CharSequence pattern;
    private String separator = "{}";
    private int innerColor = 0xFFE53935;
    private int outerColor = 0xFF757575;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * @param separator two characters, the opening one first, e.g. "{}"
     */
    public ColorPhrase withSeparator(String separator) {
        if (separator == null || separator.length() != 2) {
            throw new IllegalArgumentException("separator must be two characters");
        }
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        this.innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        this.outerColor = color;
        return this;
    }

    public CharSequence format() {
        char open = separator.charAt(0);
        char close = separator.charAt(1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int runStart = 0;
        boolean inner = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // Separators only switch state when expected. An open character inside an inner run,
            // or a close character outside one, is kept as plain text, so "a}b" keeps its "}".
            if (!inner && c == open) {
                span(builder, runStart, outerColor);
                // Runs are counted in builder positions, not pattern positions, because the
                // separators are not copied. For "a{b}c", "a" is 0..1 outer, "b" 1..2 inner and
                // "c" 2..3 outer.
                runStart = builder.length();
                inner = true;
            } else if (inner && c == close) {
                span(builder, runStart, innerColor);
                runStart = builder.length();
                inner = false;
            } else {
                builder.append(c);
            }
        }
        // An unclosed separator colours the rest as inner text.
        span(builder, runStart, inner ? innerColor : outerColor);
        return builder;
    }

    private static void span(SpannableStringBuilder builder, int start, int color) {
        // Empty runs, as in "{}" or a leading "{", get no span.
        if (builder.length() > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
