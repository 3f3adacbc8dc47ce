/*
 * String helpers used for building URLs and checking text: cutting at a delimiter, trimming
 * whitespace or chosen characters from either end, substring search with optional case folding,
 * blank checks and replace-all. indexOf2 is the shared search behind substringBefore, contains and
 * replace. It defers to String.indexOf for case-sensitive String input and otherwise scans
 * candidate offsets itself.
 */
package app.text;

import lang.Checks;
import ranges.Progression;
import ranges.Range;

public abstract class StringsKt extends StringsKtBase {
    /**
     * Cuts at the first occurrence only, so "a/b/c" with "/" gives "a". With no match the whole
     * input comes back, not an empty string.
     */
    public static String substringBefore(String str, String str2) {
        int indexOf2 = indexOf2(str, str2, 0, false);
        if (indexOf2 == -1) {
            return str;
        }
        String substring = str.substring(0, indexOf2);
        Checks.checkNotNullValue(substring, "substring(...)");
        return substring;
    }

    /**
     * Walks inward from both ends: the start index advances over blanks until it finds a non-blank
     * character, then the end index retreats the same way. A character counts as blank if either
     * isWhitespace or isSpaceChar accepts it, so no-break spaces are trimmed too. Example: "  hi "
     * ends with start 2 and end 3, giving "hi". An all-blank string leaves the start past the end
     * and yields an empty sequence.
     */
    public static CharSequence trim(String str) {
        int i4;
        Checks.checkNotNullParameter(str, "<this>");
        int length = str.length() - 1;
        int i5 = 0;
        boolean z4 = false;
        while (i5 <= length) {
            char charAt = str.charAt(!z4 ? i5 : length);
            if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                i4 = 0;
            } else {
                i4 = 1;
            }
            if (!z4) {
                if (i4 == 0) {
                    z4 = true;
                } else {
                    i5++;
                }
            } else if (i4 == 0) {
                break;
            } else {
                length--;
            }
        }
        return str.subSequence(i5, length + 1);
    }

    /**
     * Drops every trailing character that appears in cArr. For example, "a//" with '/' gives "a",
     * and a string made only of those characters becomes empty.
     */
    public static String trimEnd(String str, char... cArr) {
        int length = str.length() - 1;
        while (length >= 0) {
            char charAt = str.charAt(length);
            boolean found = false;
            for (char c : cArr) {
                if (charAt == c) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                break;
            }
            length--;
        }
        return str.subSequence(0, length + 1).toString();
    }

    /**
     * Returns everything from the first character not in cArr onward. For example, "//x" with '/'
     * gives "x", and input made only of those characters returns "".
     */
    public static String trimStart(String str, char... cArr) {
        Checks.checkNotNullParameter(str, "<this>");
        int length = str.length();
        for (int i4 = 0; i4 < length; i4++) {
            char charAt = str.charAt(i4);
            boolean found = false;
            for (char c : cArr) {
                if (charAt == c) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return str.subSequence(i4, str.length()).toString();
            }
        }
        return "";
    }

    public static boolean contains(CharSequence charSequence, String str, boolean z3) {
        Checks.checkNotNullParameter(charSequence, "<this>");
        return indexOf2(charSequence, str, 0, z3) >= 0;
    }

    /**
     * Case-sensitive search on a String returns String.indexOf at once. Otherwise the start is
     * clamped to zero and each candidate offset is tried in turn. String input is compared with
     * case-insensitive regionMatches, and any other CharSequence is compared by the char loop
     * below. Returns -1 when no offset matches.
     */
    public static final int indexOf2(CharSequence charSequence, String str, int i4, boolean z3) {
        Checks.checkNotNullParameter(charSequence, "<this>");
        if (!z3 && (charSequence instanceof String)) {
            return ((String) charSequence).indexOf(str, i4);
        }
        int length = charSequence.length();
        if (i4 < 0) {
            i4 = 0;
        }
        if (length > charSequence.length()) {
            length = charSequence.length();
        }
        Progression indices = new Range(i4, length, 1);
        boolean z4 = charSequence instanceof String;
        int i5 = indices.last;
        if (z4) {
            if (i4 <= i5) {
                while (true) {
                    boolean regionMatches;
                    if (!z3) {
                        regionMatches = str.regionMatches(0, (String) charSequence, i4, str.length());
                    } else {
                        regionMatches = str.regionMatches(z3, 0, (String) charSequence, i4, str.length());
                    }
                    if (regionMatches) {
                        return i4;
                    }
                    if (i4 == i5) {
                        break;
                    }
                    i4++;
                }
            }
        } else if (i4 <= i5) {
            while (true) {
                int length2 = str.length();
                Checks.checkNotNullParameter(charSequence, "other");
                // An offset is skipped when the pattern would run past the end of the input, so
                // the char loop never indexes out of bounds.
                if (i4 >= 0 && str.length() - length2 >= 0 && i4 <= charSequence.length() - length2) {
                    int i7 = 0;
                    while (true) {
                        if (i7 >= length2) {
                            return i4;
                        }
                        char charAt = str.charAt(i7);
                        char charAt2 = charSequence.charAt(i4 + i7);
                        boolean same;
                        if (charAt == charAt2) {
                            same = true;
                        } else if (z3) {
                            // Comparing the uppercase forms, and then the lowercase forms of
                            // those, accepts a pair of characters that agree under either case
                            // mapping.
                            char upper = Character.toUpperCase(charAt);
                            char upper2 = Character.toUpperCase(charAt2);
                            same = upper == upper2
                                    || Character.toLowerCase(upper) == Character.toLowerCase(upper2);
                        } else {
                            same = false;
                        }
                        if (!same) {
                            break;
                        }
                        i7++;
                    }
                }
                if (i4 == i5) {
                    break;
                }
                i4++;
            }
        }
        return -1;
    }

    /**
     * Uses the same blank test as trim. Empty input returns true because no character disproves
     * it, so "" and " \t" are both blank.
     */
    public static boolean isBlank(CharSequence charSequence) {
        Checks.checkNotNullParameter(charSequence, "<this>");
        for (int i4 = 0; i4 < charSequence.length(); i4++) {
            char charAt = charSequence.charAt(i4);
            if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces every non-overlapping occurrence of str2 with str3 from left to right, and returns
     * the input itself when there is none. Example: "a.b.c" with "." and "-" gives "a-b-c". Each
     * later search starts at least one position past the last match, so an empty pattern advances
     * one character per step instead of repeating. A negative capacity estimate, possible only
     * through int overflow, is reported as OutOfMemoryError.
     */
    public static String replace(String str, String str2, String str3) {
        int indexOf2 = indexOf2(str, str2, 0, false);
        if (indexOf2 < 0) {
            return str;
        }
        int length = str2.length();
        int i4 = length >= 1 ? length : 1;
        int length2 = (str.length() - length) + str3.length();
        if (length2 >= 0) {
            StringBuilder sb = new StringBuilder(length2);
            int i5 = 0;
            do {
                sb.append(str, i5, indexOf2);
                sb.append(str3);
                i5 = indexOf2 + length;
                if (indexOf2 < str.length()) {
                    indexOf2 = indexOf2(str, str2, indexOf2 + i4, false);
                } else {
                    sb.append(str, i5, str.length());
                    String sb2 = sb.toString();
                    Checks.checkNotNullValue(sb2, "toString(...)");
                    return sb2;
                }
            } while (indexOf2 > 0);
            sb.append(str, i5, str.length());
            String sb3 = sb.toString();
            Checks.checkNotNullValue(sb3, "toString(...)");
            return sb3;
        }
        throw new OutOfMemoryError();
    }

    /**
     * Splits at the last '.' only, so "a.b.c" gives "c". Input without a dot is returned whole.
     */
    public static String substringAfterLast(String str) {
        int lastIndexOf = str.lastIndexOf('.', str.length() - 1);
        if (lastIndexOf == -1) {
            return str;
        }
        String substring = str.substring(lastIndexOf + 1, str.length());
        Checks.checkNotNullValue(substring, "substring(...)");
        return substring;
    }
}
