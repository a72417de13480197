/*
 * Draws white and grey label pairs from base height plus base padding. In drawTop and drawBottom
 * the grey label also takes stack height and stack padding. Each method sets the inherited origin,
 * top and span and passes them at once to the DimensionDrawer draw methods. Tops come from
 * getConvert() and spans from AppSettings.DEFAULT, so the two sources stay paired per label.
 */
package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class PointLabelRenderer extends DimensionDrawer {
    public PointLabelRenderer(final ChartConfig convert, final Canvas canvas, final Dimensions margin, boolean mirror) {
        super(convert, canvas, margin, mirror);
    }
    
    public final void drawTop(final float labelY) {
        // White sits scale(14) before labelY, and grey at labelY. The grey label also spans stack height and
        // stack padding.
        setOriginY(labelY - getConvert().scale(14.0f));
        setTopY(getConvert().getBaseHeight() + getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawWhiteLabel(0.0f, getOriginY(), getTopY(), getSpanHeight(), 4.0f);
        setOriginY(labelY);
        setTopY(getConvert().getBaseHeight() + getConvert().getBasePadding() + getConvert().getStackHeight() + getConvert().getStackPadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding() + AppSettings.DEFAULT.getStackHeight() + AppSettings.DEFAULT.getStackPadding());
        drawGreyLabel(0.0f, getOriginY(), getTopY(), getSpanHeight(), 19.0f);
    }
    
    public final void drawSide(final float labelSpacing) {
        // The origin y equals the top here, both being base height plus padding from the config. labelSpacing
        // only reaches the white label's last argument.
        setOriginY(getConvert().getBaseHeight() + getConvert().getBasePadding());
        setTopY(getConvert().getBaseHeight() + getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawWhiteLabelAt(0.0f, getOriginY(), getTopY(), getSpanHeight(), labelSpacing);
        setOriginY(getConvert().getBaseHeight() + getConvert().getBasePadding());
        setTopY(getConvert().getBaseHeight() + getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        // The grey label repeats the white label's origin, top and span exactly. It differs only
        // in sitting half a margin width left and in its fixed last argument of 2.
        drawGreyLabelAt(-(this.getMargin().getWidth() / 2), getOriginY(), getTopY(), getSpanHeight(), 2.0f);
    }
    
    /**
     * Both labels are drawn at origin y 0, passed inline, so no setOriginY runs and the stored
     * origin keeps whatever an earlier call left. The grey label sits a quarter of the margin
     * width left.
     */
    public final void drawBottom(final float labelSpacing) {
        setTopY(getConvert().getBaseHeight() + getConvert().getBasePadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        drawWhiteLabelAt(0.0f, 0.0f, getTopY(), getSpanHeight(), labelSpacing);
        setTopY(getConvert().getBaseHeight() + getConvert().getBasePadding() + getConvert().getStackHeight() + getConvert().getStackPadding());
        setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding() + AppSettings.DEFAULT.getStackHeight() + AppSettings.DEFAULT.getStackPadding());
        drawGreyLabelAt(-(this.getMargin().getWidth() / 4), 0.0f, getTopY(), getSpanHeight(), 2.0f);
    }
}
