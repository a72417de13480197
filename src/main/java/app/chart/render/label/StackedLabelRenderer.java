/*
 * Draws label pairs from base height plus base padding. When angleDivisor selects a positive outer
 * extra sum, it adds one more grey label built only from those extras. Each step sets the
 * inherited origin, top and span, then passes them to a DimensionDrawer draw method. Tops come
 * from getConvert() and spans from AppSettings.DEFAULT. Every draw method here sets the span
 * itself before drawing, so a value written by setSpan does not reach those draws as an argument.
 */
package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class StackedLabelRenderer extends DimensionDrawer {
    public StackedLabelRenderer(final ChartConfig convert, final Canvas canvas, final Dimensions margin, boolean mirror) {
        super(convert, canvas, margin, mirror);
    }
    
    public final void drawTop(final float labelY, final byte angleDivisor, final float labelSpacing) {
        this.setOriginY(labelY);
        this.setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawWhiteLabelAt(0.0f, getOriginY(), getTopY(), getSpanHeight(), labelSpacing);
        setOriginY(labelY);
        setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawGreyLabelAt(-(this.getMargin().getWidth() / 2), getOriginY(), getTopY(), getSpanHeight(), 2.0f);
        setOriginY(labelY);
        // The third label is drawn only when the extra span sum is positive; zero or a negative
        // sum skips it. Its y offset is passed inline, so the stored origin stays at labelY.
        if(this.getOuterTreadLength(angleDivisor) + this.getOuterStringerLength(angleDivisor) > 0) {
            // The top is the inner extra sum alone and the span is the outer extra sum alone, with
            // no base height. The y is labelY plus base padding plus scale(10).
            drawGreyLabel(0.0f, this.getOriginY() + this.getConvert().getBasePadding() + this.getConvert().scale(10.0f), this.getInnerStringerLength(angleDivisor) + this.getInnerTreadLength(angleDivisor), this.getOuterStringerLength(angleDivisor) + this.getOuterTreadLength(angleDivisor), 19.0f);
        }
    }
    
    public final void drawSide(final byte angleDivisor, final float labelSpacing) {
        this.setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawWhiteLabelAt(0.0f, 0.0f, getTopY(), getSpanHeight(), labelSpacing);
        // The origin is reset to 0 here, while the white label above passed 0 inline and left the
        // stored value from any earlier call.
        this.setOriginY(0.0f);
        this.setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding() + this.getConvert().getStackHeight() + this.getConvert().getStackPadding());
        this.setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding() + AppSettings.DEFAULT.getStackHeight() + AppSettings.DEFAULT.getStackPadding());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
        // This uses the same positive outer-sum check as drawTop. The extra label sits left by the
        // margin width divided by 2.5, at y 0, with last argument 0.
        if(this.getOuterTreadLength(angleDivisor) + this.getOuterStringerLength(angleDivisor) > 0) {
            this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2.5f), 0.0f, this.getInnerStringerLength(angleDivisor) + this.getInnerTreadLength(angleDivisor), this.getOuterStringerLength(angleDivisor) + this.getOuterTreadLength(angleDivisor), 0.0f);
        }
    }
    
    /**
     * Both labels lie below the axis with the same base top and span. With labelY 50 the origins
     * are -50 and -(50 + scale(14)).
     */
    public final void drawBottom(final float labelY) {
        setOriginY(-labelY);
        setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawWhiteLabel(0.0f, this.getOriginY(), getTopY(), getSpanHeight(), 20.0f);
        setOriginY(-(labelY + this.getConvert().scale(14.0f)));
        setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawGreyLabel(0.0f, this.getOriginY(), getTopY(), getSpanHeight(), 4.0f);
    }


    /**
     * Forwards straight to setSpanHeight with no check. Any draw method in this class sets the
     * span again before it reads it.
     */
    public final void setSpan(final float value) {
        setSpanHeight(value);
    }
}
