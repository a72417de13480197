package app.ui.util;

import d.o.c.i;
import d.s.e;

public final class StringUtils {
    public static final String toDotDecimal(String str) {
        i.e(str, "$this$getDecimalDot");
        // Returns str unchanged unless the first check holds.
        return e.e(str, ',', false, 2, (Object)null) ? e.c(str, ',', '.', false, 4, (Object)null) : str;
    }
}
