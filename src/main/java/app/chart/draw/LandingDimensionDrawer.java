/*
 * Places the dimension marks of a stair landing on a shared canvas, taking geometry from the
 * ChartConfig and values from AppSettings.settings. Each draw method moves the one ArrowPainter to
 * an anchor and then draws a tick, a label or a rotated angle text, so the position must be set
 * before each draw. The compute methods and measureRun only return lengths.
 */
package app.chart.draw;

import android.graphics.Canvas;
import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.chart.ArrowPainter;
import app.util.MathUtils;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;
import java.text.DecimalFormat;

/**
 * Draws landing dimension annotations.
 */

public final class LandingDimensionDrawer {

    private final ChartConfig converter;
    private final ArrowPainter drawing;
    private final Canvas canvas;
    private final DecimalFormat degreeFormat;
    private final float inset;

    public LandingDimensionDrawer(ChartConfig convert, Canvas canvas) {
        this.converter = convert;
        this.canvas = canvas;
        this.drawing = new ArrowPainter(convert, canvas);
        this.degreeFormat = DecimalFormats.createPlainFormat();
        // When mirrored, tick offsets move 7 units in: 2f - inset gives scale(2) unmirrored and
        // scale(-5) mirrored.
        this.inset = AppSettings.settings.isMirrored() ? 7f : 0f;
    }

    private float computeStepOffset() {
        return MathUtils.tanOffset(converter.getRailHeight() + converter.getRunOffset(), AppSettings.settings.getRatio());
    }

    public float computeRailHeight() {
        return MathUtils.fitStep(converter.getTotalHeight() - computeStepOffset(), AppSettings.settings.getRatio());
    }

    public void drawLandingWidth(float x, float y) {
        // The tick stands one margin right of the landing's far edge, x plus the landing width.
        drawing.setPosX(x + converter.getLandingWidth() + ChartDefaults.INSTANCE.getMargin());
        drawing.setPosY(y);
        drawing.drawSmallTick(converter.getMarginTop(),
                drawing.getMetrics().resolve(AppSettings.settings.getRiserHeight()), converter.scale(2f - inset));
    }

    public void drawLandingLabel(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(y + converter.getMarginTop());
        drawing.drawBigLabel(converter.getLandingWidth(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRun()), converter.scale(19f));
    }

    public void drawLandingDepth(float x) {
        drawing.setPosX(x);
        // Unlike drawLandingLabel, y comes from the config's inset rather than a caller value.
        drawing.setPosY(converter.getInset());
        drawing.drawBigLabel(converter.getLandingWidth(),
                drawing.getMetrics().resolve(AppSettings.settings.getTotalRun()), converter.scale(19f));
    }

    public void drawAngleLabel(float x, float y) {
        drawing.setPosX(x);
        drawing.setPosY(y - converter.scale(6f));
        // The save and restore pair keeps the rotation to this label, so later draws on the shared
        // canvas are not tilted.
        canvas.save();
        canvas.rotate(-AppSettings.settings.getAngleOfStairs(), drawing.getPosX(), drawing.getPosY());
        drawing.drawAngleLabel(converter.scale(60f),
                StringUtils.toDotDecimal(degreeFormat.format(Float.valueOf(AppSettings.settings.getAngleOfStairs()))) + "°",
                converter.scale(16f));
        canvas.restore();
    }

    public float measureRun() {
        // At 45° the run equals the rise; at 30° a rise of 100 gives about 173. At 0° the tangent
        // is 0 and the quotient becomes infinite or NaN.
        var runLength = converter.getHeightRise() / (float) Math.tan(Math.toRadians(AppSettings.settings.getAngleOfStairs()));
        return converter.getWidth() + converter.getMarginLeft() + converter.getRunDepth() + runLength;
    }
}
