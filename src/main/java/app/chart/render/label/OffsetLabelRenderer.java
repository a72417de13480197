/*
 * Lays out white and grey label pairs for several chart positions. Each method sets the inherited
 * origin, top and span, then hands them to the DimensionDrawer draw methods in that order. Tops
 * come from getConvert() and spans from the matching AppSettings.DEFAULT measure, and a grey label
 * mostly uses the line-height form of its white label's measure. Where a pair shares one origin,
 * it is set once and read by both draws, so a setOriginY placed between them would move only the
 * grey label. Only drawRight reads angleDivisor.
 */
package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.config.AppSettings;
import app.config.ChartConfig;

/**
 * Same layout helpers as the other renderers. Some labels here also add footer height or a stepped
 * amount from getInnerRun and getOuterRun.
 */
public final class OffsetLabelRenderer extends DimensionDrawer {
    /**
     * Passes all arguments to DimensionDrawer unchanged. No state of its own is kept here, so
     * every method reads and writes only the inherited origin, top and span.
     */
    public OffsetLabelRenderer(final ChartConfig convert, final Canvas canvas, final Dimensions margin, boolean mirror) {
        super(convert, canvas, margin, mirror);
    }
    
    public final void drawTop(final float labelY, final float labelSpacing) {
        // Centred on labelY. With header 40 and labelY 100, the origin y is 80.
        this.setOriginY(labelY - this.getConvert().getHeaderHeight() / 2.0f);
        this.setTopY(this.getConvert().getHeaderHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getHeaderHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        // The origin is not set again, so the grey label reuses the centred value stored above. It
        // moves half a margin width left and reads the header line height for top and span.
        this.setTopY(this.getConvert().getHeaderLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getHeaderLineHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2.0f), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    public final void drawSide(final float labelY, final float labelSpacing) {
        // Footer height is added to the half header. With header 40, footer 12 and labelY 100, both
        // title labels get origin y 132.
        this.setOriginY(getConvert().getHeaderHeight() / 2.0f + labelY + getConvert().getFooterHeight());
        this.setTopY(getConvert().getTitleHeight());
        setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        drawWhiteLabelAt(0.0f, getOriginY(), getTopY(), getSpanHeight(), labelSpacing);
        // The grey title label keeps the footer-shifted origin stored above and changes only its
        // top, its span and its x.
        setTopY(getConvert().getTitleLineHeight());
        setSpanHeight(AppSettings.DEFAULT.getTitleLineHeight());
        drawGreyLabelAt(-(this.getMargin().getWidth() / 2.0f), getOriginY(), getTopY(), getSpanHeight(), 2.0f);
        // The body labels ignore footer height. The white one is scale(14) before labelY plus padding,
        // and the grey one is scale(10) past it.
        setOriginY(getConvert().getBasePadding() + labelY - getConvert().scale(14.0f));
        setTopY(getConvert().getBodyHeight());
        setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        drawWhiteLabel(0.0f, getOriginY(), getTopY(), getSpanHeight(), 4.0f);
        setOriginY(labelY + getConvert().getBasePadding() + getConvert().scale(10.0f));
        setTopY(getConvert().getBodyLineHeight());
        setSpanHeight(AppSettings.DEFAULT.getBodyLineHeight());
        drawGreyLabel(0.0f, getOriginY(), getTopY(), getSpanHeight(), 19.0f);
    }
    
    /**
     * Draws a title pair at origin y 0, passed inline, and then a body pair below the axis. No
     * angleDivisor is used here. The grey title grows by getInnerRun(1.5f) on its top and by
     * getOuterRun(1.5f) on its span, while drawInset passes 0.5f to the same helpers.
     */
    public final void drawBottom(final float labelY, final float labelSpacing) {
        this.setTopY(this.getConvert().getTitleHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        this.drawWhiteLabelAt(0.0f, 0.0f, this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setTopY(this.getConvert().getTitleHeight() + this.getInnerRun(1.5f));
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight() + this.getOuterRun(1.5f));
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2), 0.0f, this.getTopY(), this.getSpanHeight(), 2.0f);
        // Negative y. With labelY of 50, the white origin is -50 and the grey one is -(50 + scale(23)).
        this.setOriginY(-labelY);
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawWhiteLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 20.0f);
        this.setOriginY(-(labelY + this.getConvert().scale(23.0f)));
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawGreyLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
    }
    
    /**
     * For both labels x is body height. The white label sits scale(14) before labelY and the grey
     * one at labelY. With labelY 100 these are 100 - scale(14) and 100. The grey label reads the
     * side line height.
     */
    public final void drawLeft(final float labelY) {
        this.setOriginX(this.getConvert().getBodyHeight());
        this.setOriginY(labelY - this.getConvert().scale(14.0f));
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
        this.setOriginX(this.getConvert().getBodyHeight());
        this.setOriginY(labelY);
        this.setTopY(this.getConvert().getSideLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideLineHeight());
        this.drawGreyLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 19.0f);
    }
    
    /**
     * Both labels lie below the axis. With labelY 50 the white origin is -50 and the grey one is
     * -(50 + scale(14)). The grey label's top adds the inner extras and its span adds the outer
     * extras.
     */
    public final void drawRight(final float labelY, final byte angleDivisor) {
        this.setOriginX(this.getConvert().getBodyHeight());
        this.setOriginY(-labelY);
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 20.0f);
        // x moves in by exactly what the top grows, so a larger extra from angleDivisor shifts the grey label
        // and lengthens it together.
        this.setOriginX(this.getConvert().getBodyHeight() - this.getInnerStringerLength(angleDivisor) - this.getInnerTreadLength(angleDivisor));
        this.setOriginY(-(labelY + this.getConvert().scale(14.0f)));
        this.setTopY(this.getConvert().getSideHeight() + this.getInnerStringerLength(angleDivisor) + this.getInnerTreadLength(angleDivisor));
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight() + this.getOuterStringerLength(angleDivisor) + this.getOuterTreadLength(angleDivisor));
        this.drawGreyLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
    }
    
    /**
     * A footer pair placed past labelY by half the header. With header 40 and labelY 100 the
     * shared origin y is 120. It is set once and read by both draws. The grey label reads the
     * footer line height and sits a quarter of the margin width left.
     */
    public final void drawCorner(final float labelY, final float labelSpacing) {
        this.setOriginY(labelY + this.getConvert().getHeaderHeight() / 2);
        this.setTopY(this.getConvert().getFooterHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getFooterHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setTopY(this.getConvert().getFooterLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getFooterLineHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    /**
     * The origin y is the config title height, not a caller value, and both footer labels share
     * it. labelSpacing reaches only the white label. The grey label adds getInnerRun(0.5f) to its
     * top and getOuterRun(0.5f) to its span.
     */
    public final void drawInset(final float labelSpacing) {
        this.setOriginY(this.getConvert().getTitleHeight());
        this.setTopY(this.getConvert().getFooterHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getFooterHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setTopY(this.getConvert().getFooterHeight() + this.getInnerRun(0.5f));
        this.setSpanHeight(AppSettings.DEFAULT.getFooterHeight() + this.getOuterRun(0.5f));
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
}
