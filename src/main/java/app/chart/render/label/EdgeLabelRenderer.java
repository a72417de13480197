package app.chart.render.label;

import android.graphics.Canvas;

import app.chart.overlay.geometry.Dimensions;
import app.config.AppSettings;
import app.config.ChartConfig;

/**
 * Edge layout draws from side, body and alt line heights. None of its methods read the extra
 * values for angleDivisor except drawRightInset.
 */
public final class EdgeLabelRenderer extends DimensionDrawer {
    public EdgeLabelRenderer(final ChartConfig convert, final Canvas canvas, final Dimensions margin, boolean mirror) {
        super(convert, canvas, margin, mirror);
    }
    
    public final void drawTop(final float labelY, final float labelSpacing) {
        this.setOriginY(labelY);
        // Both labels share origin labelY. The grey one takes its top and span from the alt line height
        // rather than the side height.
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setOriginY(labelY);
        this.setTopY(this.getConvert().getSideAltLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideAltLineHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    public final void drawSide(final float labelSpacing) {
        // The origin y is the config body height, not a caller value; labelSpacing only reaches the white
        // label's last argument.
        this.setOriginY(this.getConvert().getBodyHeight());
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setOriginY(this.getConvert().getBodyHeight());
        this.setTopY(this.getConvert().getSideLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideLineHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    public final void drawBottom(final float labelY) {
        // White starts scale(14) before labelY, and grey sits exactly at labelY.
        this.setOriginY(labelY - this.getConvert().scale(14.0f));
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawWhiteLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
        this.setOriginY(labelY);
        this.setTopY(this.getConvert().getBodyLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyLineHeight());
        this.drawGreyLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 19.0f);
    }
    
    public final void drawLeft(final float labelY, final float labelSpacing) {
        // Both steps compute the same origin, side height plus labelY, and use the same body top and
        // span. Only the x offset and last argument differ.
        this.setOriginY(this.getConvert().getSideHeight() + labelY);
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawWhiteLabelAt(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setOriginY(labelY + this.getConvert().getSideHeight());
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 2), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 2.0f);
    }
    
    public final void drawRight(final float labelY, final float labelSpacing) {
        // The first pair passes 0 for y directly, so any origin left by an earlier call is
        // ignored.
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawWhiteLabelAt(0.0f, 0.0f, this.getTopY(), this.getSpanHeight(), labelSpacing);
        this.setTopY(this.getConvert().getBodyLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyLineHeight());
        this.drawGreyLabelAt(-(this.getMargin().getWidth() / 4), 0.0f, this.getTopY(), this.getSpanHeight(), 2.0f);
        // The second pair uses negative y. With labelY of 50, the white origin is -50 and the grey one
        // is -(50 + scale(23)).
        this.setOriginY(-labelY);
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawWhiteLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 20.0f);
        this.setOriginY(-(labelY + this.getConvert().scale(23.0f)));
        this.setTopY(this.getConvert().getBodyHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getBodyHeight());
        this.drawGreyLabel(0.0f, this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
    }
    
    public final void drawCorner(final float labelY) {
        this.setOriginX(this.getConvert().getBodyHeight());
        this.setOriginY(labelY - this.getConvert().scale(14.0f));
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
        this.setOriginX(this.getConvert().getBodyHeight());
        // The grey origin is scale(10) past labelY and the white one scale(14) before it, 24 scaled
        // units apart.
        this.setOriginY(labelY + this.getConvert().scale(10.0f));
        this.setTopY(this.getConvert().getSideLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideLineHeight());
        this.drawGreyLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 19.0f);
    }
    
    public final void drawRightInset(final float labelY, final byte angleDivisor) {
        this.setOriginX(this.getConvert().getBodyHeight());
        this.setOriginY(-labelY);
        this.setTopY(this.getConvert().getSideHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideHeight());
        this.drawWhiteLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 20.0f);
        // Only x takes the extra offset from angleDivisor. The grey top and span come from the alt line
        // height and do not depend on angleDivisor.
        this.setOriginX(this.getConvert().getBodyHeight() - this.getInnerTreadLength(angleDivisor) - this.getInnerStringerLength(angleDivisor));
        this.setOriginY(-(labelY + this.getConvert().scale(14.0f)));
        this.setTopY(this.getConvert().getSideAltLineHeight());
        this.setSpanHeight(AppSettings.DEFAULT.getSideAltLineHeight());
        this.drawGreyLabel(this.getOriginX(), this.getOriginY(), this.getTopY(), this.getSpanHeight(), 4.0f);
    }
}
