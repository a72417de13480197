package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.config.AppSettings;
import app.config.ChartConfig;

/**
 * Center layout: title, header, base and stack heights, with the extra values for angleDivisor only in
 * drawBottom and drawLeft.
 */
public final class CenterLabelRenderer extends DimensionDrawer {
    public CenterLabelRenderer(final ChartConfig convert, final Canvas canvas, final Dimensions margin, boolean mirror) {
        super(convert, canvas, margin, mirror);
    }
    
    public final void drawTop(final float labelY, final float labelSpacing) {
        // The grey label reuses this origin and the same title top and span, so both labels share
        // one vertical placement.
        this.setOriginY(labelY + this.getConvert().getHeaderHeight() / 2.0f);
        this.setTopY(this.getConvert().getTitleHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setTopY(this.getConvert().getTitleHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2.0f), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    public final void drawSide(final float labelY) {
        // White sits scale(14) before labelY, and grey sits at labelY. The grey label's span also adds stack
        // height and stack padding.
        this.setOriginY(labelY - this.getConvert().scale(14.0f));
        this.setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding());
        this.setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding());
        this.drawWhiteLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
        this.setOriginY(labelY);
        this.setTopY(this.getConvert().getBaseHeight() + this.getConvert().getBasePadding() + this.getConvert().getStackHeight() + this.getConvert().getStackPadding());
        this.setSpanHeight(AppSettings.DEFAULT.getBaseHeight() + AppSettings.DEFAULT.getBasePadding() + AppSettings.DEFAULT.getStackHeight() + AppSettings.DEFAULT.getStackPadding());
        this.drawGreyLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 19.0f);
    }
    
    public final void drawBottom(final byte angleDivisor, final float labelSpacing) {
        // The origin y is the config title height for both labels. labelSpacing only reaches the white
        // label's last argument.
        this.setOriginY(this.getConvert().getTitleHeight());
        this.setTopY(this.getConvert().getHeaderHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getHeaderHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setOriginY(this.getConvert().getTitleHeight());
        // Top and span grow by both extra values for angleDivisor. When all are zero, the grey label matches
        // the white one.
        this.setTopY(this.getConvert().getHeaderHeight() + this.getInnerTreadLength(angleDivisor) + this.getInnerStringerLength(angleDivisor));
        this.setSpanHeight(AppSettings.DEFAULT.getHeaderHeight() + this.getOuterTreadLength(angleDivisor) + this.getOuterStringerLength(angleDivisor));
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    public final void drawLeft(final byte angleDivisor, final float labelSpacing) {
        // The y origin is passed as 0 directly, so no stored origin is read here.
        this.setTopY(this.getConvert().getTitleHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        this.drawWhiteLabelAt(0.0f, 0.0f, this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setTopY(this.getConvert().getTitleHeight() + this.getInnerStringerLength(angleDivisor) + this.getInnerTreadLength(angleDivisor));
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight() + this.getOuterStringerLength(angleDivisor) + this.getOuterTreadLength(angleDivisor));
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2), 0.0f, this.getTopY(), this.getSpanHeight(), 2.0f);
    }
}
