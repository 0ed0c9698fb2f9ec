package com.fs.bean.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the maker's framework class, which no registry serves: the conversions between
 * native text and \\uXXXX escapes.
 */
public class BeanUtility
{
    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /** Every non-ASCII character to \\uXXXX. */
    public static String nativeToUnicode(String text)
    {
        StringBuilder b = new StringBuilder();
        for (char c : text.toCharArray())
        {
            b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return b.toString();
    }

    /** Every \\uXXXX back to its character. */
    public static String unicodeToNative(String text)
    {
        Matcher m = ESCAPE.matcher(text);
        return m.replaceAll(r -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(r.group(1), 16))));
    }
}
