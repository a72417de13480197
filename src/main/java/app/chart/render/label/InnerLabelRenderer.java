/*
 * Draws paired labels, a white one and then a grey one, by writing origin, top and span through
 * the inherited setters and passing the matching getters straight to the DimensionDrawer draw
 * methods. Each top is read from getConvert() and each span from the same measure in
 * AppSettings.DEFAULT, so every label keeps its two sources paired. Grey labels sit left by a half
 * or quarter of the margin width, except in drawLeft and drawRight, where x comes from body
 * height. Stored values carry over between calls, and a draw that passes 0 inline leaves the
 * stored origin untouched.
 */
package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class InnerLabelRenderer extends DimensionDrawer {
    /**
     * All four arguments go unchanged to DimensionDrawer. This class keeps no fields of its own,
     * so every method works only through the inherited state.
     */
    public InnerLabelRenderer(final ChartConfig convert, final Canvas canvas, final Dimensions margin, boolean mirror) {
        super(convert, canvas, margin, mirror);
    }
    
    /**
     * Both labels end up on the same origin y, which is set again before the grey draw. The white
     * label sits at x 0, and the grey one sits a quarter of the margin width to its left.
     */
    public final void drawTop(final float labelY, final byte angleDivisor, final float labelSpacing) {
        // The white label is centred on labelY. With a header height of 40 and labelY of 100, the origin y
        // is 80.
        this.setOriginY(labelY - this.getConvert().getHeaderHeight() / 2.0f);
        this.setTopY(this.getConvert().getHeaderHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getHeaderHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setOriginY(labelY - this.getConvert().getHeaderHeight() / 2.0f);
        // The grey label grows by both extra values chosen by angleDivisor, in top and span alike. When all
        // four are zero it matches the white label's top and span.
        this.setTopY(this.getConvert().getHeaderHeight() + this.getInnerTreadLength(angleDivisor) + this.getInnerStringerLength(angleDivisor));
        this.setSpanHeight(AppSettings.DEFAULT.getHeaderHeight() + this.getOuterTreadLength(angleDivisor) + this.getOuterStringerLength(angleDivisor));
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    /**
     * Draws two pairs. First come title labels placed from the half header and labelY, sharing one
     * origin. Then come body labels near labelY plus base padding. In each pair the grey label
     * reads the line-height form of the white label's measure.
     */
    public final void drawSide(final float labelY, final float labelSpacing) {
        // The sign is the reverse of drawTop. The same example, header 40 and labelY 100, gives 120
        // here.
        this.setOriginY(getConvert().getHeaderHeight() / 2.0f + labelY);
        this.setTopY(getConvert().getTitleHeight());
        setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        drawWhiteLabelAt(0.0f, getOriginY(), getTopY(), getSpanHeight(), labelSpacing);
        setOriginY(getConvert().getHeaderHeight() / 2.0f + labelY);
        setTopY(getConvert().getTitleLineHeight());
        setSpanHeight(AppSettings.DEFAULT.getTitleLineHeight());
        drawGreyLabelAt(-(this.getMargin().getWidth() / 2.0f), getOriginY(), getTopY(), getSpanHeight(), 2.0f);
        // The body white origin is scale(14) before labelY plus padding, and the grey one is scale(10)
        // past it. That puts the two origins scale(24) apart.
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
     * Draws a title pair at origin y 0, passed inline, so the stored origin is first changed by
     * setOriginY(-labelY) below. Then it draws a body pair below the axis. Only the grey title
     * label reads angleDivisor, and the body pair ignores it.
     */
    public final void drawBottom(final float labelY, final byte angleDivisor, final float labelSpacing) {
        this.setTopY(this.getConvert().getTitleHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight());
        this.drawWhiteLabelAt(0.0f, 0.0f, this.getTopY(), this.getSpanHeight(), labelSpacing);
        // The inner extras raise the top and the outer extras raise the span, each added to its
        // own source, so top and span can grow by different amounts.
        this.setTopY(this.getConvert().getTitleHeight() + this.getInnerStringerLength(angleDivisor) + this.getInnerTreadLength(angleDivisor));
        this.setSpanHeight(AppSettings.DEFAULT.getTitleHeight() + this.getOuterStringerLength(angleDivisor) + this.getOuterTreadLength(angleDivisor));
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2), 0.0f, this.getTopY(), this.getSpanHeight(), 2.0f);
        this.setOriginY(-labelY);
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawWhiteLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 20.0f);
        // Bottom labels use negative y. With labelY of 50, the white origin is -50 and the grey one is
        // -(50 + scale(23)).
        this.setOriginY(-(labelY + this.getConvert().scale(23.0f)));
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawGreyLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
    }
    
    /**
     * For both labels x is body height, set again before each draw. With labelY 100 the white
     * origin is 100 - scale(14) and the grey one is 100. The grey label takes the side line height
     * in place of the side height.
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
     * Mirrors drawLeft below the axis. The white label sits at -labelY, and the grey one at
     * -(labelY + scale(14)), so the grey one lies further from the axis.
     */
    public final void drawRight(final float labelY, final byte angleDivisor) {
        this.setOriginX(this.getConvert().getBodyHeight());
        this.setOriginY(-labelY);
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 20.0f);
        // The grey x steps back from body height by the inner extra sum. The same sum is added to
        // its top on the next line, so a larger sum both moves the label and lengthens it.
        this.setOriginX(this.getConvert().getBodyHeight() - this.getInnerStringerLength(angleDivisor) - this.getInnerTreadLength(angleDivisor));
        this.setOriginY(-(labelY + this.getConvert().scale(14.0f)));
        this.setTopY(this.getConvert().getSideHeight() + this.getInnerStringerLength(angleDivisor) + this.getInnerTreadLength(angleDivisor));
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight() + this.getOuterStringerLength(angleDivisor) + this.getOuterTreadLength(angleDivisor));
        this.drawGreyLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
    }
}
