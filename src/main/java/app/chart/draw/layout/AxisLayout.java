/*
 * Computes horizontal offsets for a sloped axis from riser, tread, gap and angle values. measure
 * adds the diagonal length to the top offset.
 */
package app.chart.draw.layout;

import app.config.AppSettings;
import app.config.ChartConfig;

public final class AxisLayout {
    private final ChartConfig converter;

    public AxisLayout(ChartConfig convert) {
        this.converter = convert;
    }

    public final float computeTopOffset() {
        float diag = (float) (converter.riserHeight() * 3 - (converter.upperOffset() + converter.lowerOffset()));
        // Rise over tangent: a diag of 48 at 45 degrees gives 48, so treadDepth 25 and gap 0
        // return 75 - 48 = 27. An angle of zero makes the tangent zero and tanVal infinite.
        float tanVal = diag / ((float) Math.tan(Math.toRadians(AppSettings.INSTANCE.angle())));
        return (converter.treadDepth() * 3) + converter.gap() - tanVal;
    }

    public final float computeBottomOffset() {
        AppSettings settings = AppSettings.INSTANCE;
        float verticalStep = settings.useThreeSteps()
            ? settings.riserHeight() * 3f
            : settings.riserHeight() * 4f;
        // Both branches leave three risers: 3r, or 4r minus r. Unlike computeTopOffset, every
        // input here is an AppSettings value rather than a ChartConfig one.
        float diag = verticalStep - (settings.useThreeSteps() ? 0f : settings.riserHeight());
        float horizontalDrop = (diag - settings.upperOffset() - settings.lowerOffset()) / (float) Math.tan(settings.getSlopeRadians());
        return (settings.treadDepth() * 3) + settings.gap() - horizontalDrop;
    }

    public final float computeDiagonalLength() {
        float angle = AppSettings.INSTANCE.angle();
        // Thickness 20 at 30 degrees gives 20 / 0.5 = 40. At zero degrees the sine is zero and the
        // result is infinite.
        return converter.thickness() / (float) Math.sin(Math.toRadians(angle));
    }


    /** The width the axis takes: the top offset plus the diagonal, as the dimension drawers total it. */
    public final float measure() {
        return computeTopOffset() + computeDiagonalLength();
    }
}
