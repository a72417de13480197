/*
 * Builds DecimalFormat objects with half-even rounding. The fraction part of createFormat's
 * pattern comes from a static suffix stored by setDecimalSuffix; getDecimalSuffix derives a suffix
 * from the stored unit but does not store it.
 */
package app.ui.util;

import android.content.Context;

import app.storage.prefs.UnitStore;

import kotlin.jvm.internal.Intrinsics;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class DecimalFormats {
    private static String decimalSuffix = "";

    public static final DecimalFormat createFormat() {
        // With the default empty suffix the pattern is "#", so 2.5 gives "2" and 3.5 gives "4";
        // with ".##", at most two fraction digits are shown.
        DecimalFormat formatter = new DecimalFormat("#" + decimalSuffix);
        formatter.setRoundingMode(RoundingMode.HALF_EVEN);
        return formatter;
    }

    public static final DecimalFormat createPlainFormat() {
        DecimalFormat formatter = new DecimalFormat("#.#");
        formatter.setRoundingMode(RoundingMode.HALF_EVEN);
        return formatter;
    }

    public static final String getDecimalSuffix(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String unit = new UnitStore(context).getUnit();
        // The cases are the String hash codes of "cm", "in" and "mm", and equals rejects other
        // strings that share a hash; any other unit gets "" and whole-number output.
        switch(unit.hashCode()) {
            case 3178: { if(unit.equals("cm")) return ".##"; } break;
            case 3365: { if(unit.equals("in")) return ".##"; } break;
            case 3488: { if(unit.equals("mm")) return ".##"; } break;
        }
        return "";
    }

    public static final void setDecimalSuffix(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        decimalSuffix = str;
    }
}
