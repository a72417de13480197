/*
 * Formats a length for display either as a dot-decimal number or, through FractionFormatter, as an
 * inch fraction. The choice is made from the unit system stored in AppSettings.
 */
package app.stairs.format;

import app.config.AppSettings;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import java.text.DecimalFormat;

public final class LengthFormatter {

    private final FractionFormatter fractionFormatter  = new FractionFormatter();
    private final DecimalFormat decimalFormat;
    private final String lang;

    public LengthFormatter() {
        decimalFormat = DecimalFormats.createFormat();
        // The unit system is read only here, so an instance keeps its format after the setting
        // changes; a new LengthFormatter picks up the change.
        lang          = AppSettings.instance.getUnitSystem();
    }

    public final String format(final float value) {
        // "fr" selects the fractional format
        return ! "fr".equals(lang)?
                StringUtils.toDotDecimal(decimalFormat.format(value)) :
                    fractionFormatter.toFractionString(value);
    }

    /**
     * resolve, toPosition and convert are format under the callers' names.
     */
    public final String resolve(final float value) {
        return format(value);
    }

    public final String toPosition(final float value) {
        return format(value);
    }

    public final String convert(final float value) {
        return format(value);
    }
}
