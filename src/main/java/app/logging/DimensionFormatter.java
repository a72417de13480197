/*
 * Turns eleven stored layout dimensions into text and hands them to the three logger singletons.
 * Callers store values through the setters, and any field not set stays 0. They then call
 * sendToTrackingLogger, sendToCrashLogger or sendToAppLogger. Each send method passes every
 * dimension through formatValue. That method converts the dimension with AngleHelper.toRealLength
 * using the pixel value given at construction, formats it with the DecimalFormat created then, and
 * turns commas into dots. Fields are read at send time, so a setter called after a send affects
 * only later sends.
 */
package app.logging;

import app.config.AngleHelper;

import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class DimensionFormatter {
    private float paddingBottom;
    private float marginLeft;
    private float paddingTop;
    private float paddingRight;
    private float strokeWidth;
    private float marginTop;
    private float paddingLeft;
    private float textSize;
    private float radius;
    private float marginRight;
    private float lineHeight;
    /**
     * Created once in the constructor, so it keeps the decimal pattern DecimalFormats held at that
     * moment; a later setDecimalSuffix call does not change it.
     */
    private final DecimalFormat format;
    /**
     * Passed as the second argument to every AngleHelper.toRealLength call, and fixed for the
     * object's lifetime.
     */
    private final float pixelValue;

    /**
     * Example: with pattern "#.##" in a locale whose decimal separator is a comma, a converted
     * 12.5 formats as "12,5" and is returned as "12.5"; with the default "#" pattern, half-even
     * rounding gives "12".
     */
    private String formatValue(float values, float valueModel) {
        String formatted = format.format(AngleHelper.toRealLength(values, valueModel));
        Intrinsics.checkNotNullExpressionValue(formatted, "dcm.format(convertPixelT\u2026ueToConvert, valueModel))");
        return StringUtils.toDotDecimal(formatted);
    }

    /**
     * Each of the eleven fields goes to a different track method, in the same field order the
     * other two send methods use; the pairing of field to method differs per logger, so editing
     * one send method leaves the others unchanged.
     */
    public final void sendToTrackingLogger() {
        TrackingLogger.instance.trackScreen(formatValue(paddingLeft, pixelValue));
        TrackingLogger.instance.trackUser(formatValue(paddingTop, pixelValue));
        TrackingLogger.instance.trackPurchase(formatValue(paddingRight, pixelValue));
        TrackingLogger.instance.trackLink(formatValue(paddingBottom, pixelValue));
        TrackingLogger.instance.trackCampaign(formatValue(textSize, pixelValue));
        TrackingLogger.instance.trackCustom(formatValue(lineHeight, pixelValue));
        TrackingLogger.instance.trackEvent(formatValue(radius, pixelValue));
        TrackingLogger.instance.trackSession(formatValue(strokeWidth, pixelValue));
        TrackingLogger.instance.trackTiming(formatValue(marginLeft, pixelValue));
        TrackingLogger.instance.trackError(formatValue(marginTop, pixelValue));
        TrackingLogger.instance.trackAction(formatValue(marginRight, pixelValue));
    }

    public final void sendToCrashLogger() {
        CrashLogger.instance.recordBreadcrumb(formatValue(paddingLeft, pixelValue));
        CrashLogger.instance.recordKey(formatValue(paddingTop, pixelValue));
        CrashLogger.instance.recordLog(formatValue(paddingRight, pixelValue));
        CrashLogger.instance.recordState(formatValue(paddingBottom, pixelValue));
        CrashLogger.instance.recordTag(formatValue(textSize, pixelValue));
        CrashLogger.instance.recordNote(formatValue(lineHeight, pixelValue));
        CrashLogger.instance.recordCrash(formatValue(radius, pixelValue));
        CrashLogger.instance.recordEvent(formatValue(strokeWidth, pixelValue));
        CrashLogger.instance.recordException(formatValue(marginLeft, pixelValue));
        CrashLogger.instance.recordUser(formatValue(marginTop, pixelValue));
        CrashLogger.instance.recordMetadata(formatValue(marginRight, pixelValue));
    }

    public final void sendToAppLogger() {
        AppLogger.instance.logInfo(formatValue(paddingLeft, pixelValue));
        AppLogger.instance.logWarning(formatValue(paddingTop, pixelValue));
        AppLogger.instance.logError(formatValue(paddingRight, pixelValue));
        AppLogger.instance.logState(formatValue(paddingBottom, pixelValue));
        AppLogger.instance.logTiming(formatValue(textSize, pixelValue));
        AppLogger.instance.logDump(formatValue(lineHeight, pixelValue));
        AppLogger.instance.logDebug(formatValue(radius, pixelValue));
        AppLogger.instance.logEvent(formatValue(strokeWidth, pixelValue));
        AppLogger.instance.logNotice(formatValue(marginLeft, pixelValue));
        AppLogger.instance.logTrace(formatValue(marginTop, pixelValue));
        AppLogger.instance.logMetric(formatValue(marginRight, pixelValue));
    }

    /**
     * The setters only store the value; nothing is formatted or sent until a send method runs.
     */
    public final void setRadius(float f) {
        radius = f;
    }

    public final void setPaddingTop(float f) {
        paddingTop = f;
    }

    public final void setPaddingLeft(float f) {
        paddingLeft = f;
    }

    public final void setPaddingRight(float f) {
        paddingRight = f;
    }

    public final void setMarginLeft(float f) {
        marginLeft = f;
    }

    public final void setMarginTop(float f) {
        marginTop = f;
    }

    public final void setStrokeWidth(float f) {
        strokeWidth = f;
    }

    public final void setMarginRight(float f) {
        marginRight = f;
    }

    public final void setTextSize(float f) {
        textSize = f;
    }

    public final void setPaddingBottom(float f) {
        paddingBottom = f;
    }

    public final void setLineHeight(float f) {
        lineHeight = f;
    }

    public DimensionFormatter(float pixelValue) {
        this.pixelValue = pixelValue;
        format = DecimalFormats.createFormat();
    }
}
