/*
 * Replaces every comma in a string with a dot, so "12,5" becomes "12.5"; a string without commas
 * is returned unchanged.
 */
package app.ui.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringUtils {
    public static final String toDotDecimal(String str) {
        Intrinsics.checkNotNullParameter(str, "$this$getDecimalDot");
        return StringsKt.contains(str, ',', false) ? StringsKt.replace(str, ',', '.', false) : str;
    }
}
