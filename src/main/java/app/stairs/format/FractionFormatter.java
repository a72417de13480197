/*
 * Turns a length into inch-fraction text such as 2" 3/8. The fractional part is rounded to two
 * decimals, scaled to the configured denominator and reduced by the greatest common divisor.
 * findDenominator leaves its numerator and divisor in fields that toFractionString reads straight
 * after, so the two must run in that order.
 */
package app.stairs.format;

import app.config.AppSettings;
import app.ui.util.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class FractionFormatter {
    private int denominator = AppSettings.instance.getFractionDenominator();
    private int roundedNumerator;
    private int gcdValue;

    private final float parseTwoDecimals(final float value) {
        // The value is a fraction below or at 1, so its text starts with two characters such as 0.
        // and dropping them leaves the digits; 0.38 gives 38.
        return Float.parseFloat(kotlin.text.StringsKt.drop(String.valueOf(value), 2)) ;
    }

    private final int gcd(int a, int b) {
        return (b == 0) ? a : gcd(b, a % b);
    }

    private final DecimalFormat createFractionFormat() {
        final DecimalFormat format = new DecimalFormat("#.##");
                             format.setRoundingMode(RoundingMode.HALF_EVEN);
        return format;
    }

    private final float fractionalPart(float value) {
        double n = Math.floor(value);
        String formatted = createFractionFormat().format(value - n);
        return Float.parseFloat(StringUtils.toDotDecimal(formatted));
    }

    private final int decimalPlaces(float value) {
       return kotlin.text.StringsKt.drop(String.valueOf(value), 2).length();
    }

    private final float adjustedValue(float value) {
        // Both branches give the fraction times 100, and subtracting value*(100 - denominator)
        // leaves value*denominator: 0.38 at denominator 8 gives 38 - 34.96 = 3.04, and 0.5 takes
        // the one-digit branch as 50 - 46 = 4.
        return (decimalPlaces(value) == 1 ? value * 100 : parseTwoDecimals(value))
                -(value * (100 - this.denominator));
    }

    private final int findDenominator(float value) {

        roundedNumerator = Math.round(adjustedValue(fractionalPart(value)));
        gcdValue         = gcd(roundedNumerator, denominator);
        // At 8, 0.38 rounds to 3 with gcd 1, so the result is 8; 0.0 rounds to 0 and gcd(0, d) is
        // d, so the result is 1 and the retries run up to 64.
        int result       = denominator / gcdValue;
        // A whole result is retried with a finer denominator, up to 64
        if (1 == (result == 1 && denominator == 8? 1 : 0)) {

            this.denominator = 16; result = findDenominator(value);

        } else if (1 == (result == 1 && denominator == 16? 1 : 0)) {

            this.denominator = 32; result = findDenominator(value);

        } else if (1 == (result == 1 && denominator == 32? 1 : 0)) {

            this.denominator = 64; result = findDenominator(value);
        }
        // The field goes back to the setting before every return, inner calls included, so the
        // next value starts from the configured denominator, while roundedNumerator and gcdValue
        // keep the innermost call's values. For 2.97 at 8, numerators 8 and 16 reduce to whole
        // results and 32 gives 31, so the result is 31/32.
        this.denominator = AppSettings.instance.getFractionDenominator();  return result;
    }

    public final String toFractionString(float value) {

        int saveDenominator         = findDenominator(value);
        int numerator               = roundedNumerator / gcdValue;
        // Rounding up to a full unit gives numerator and denominator both 1, so the whole part is
        // rounded up: 2.999 formats as 3" with no fraction.
        int wholeNumber             = (int) (numerator == saveDenominator
                                             ? Math.ceil(value) : Math.floor(value));
        String str                  = "";
        // A zero whole part prints nothing, so 0.0 gives an empty string, and a whole number keeps
        // a trailing space after the inch mark.
        if (wholeNumber > 0) { str  = wholeNumber + "\" "; }

        if (saveDenominator  >  1) { str += numerator + "/" + saveDenominator; }

        return str;
    }
}
