/*
 * Draws a stair elevation on an Android Canvas from block rectangles, paths, arcs, waves, bars,
 * arrows, text labels and dimension lines. The constructor sizes a ChartConfig from AppSettings
 * with the same larger-of-two rule as the plan drawer, and writes its total height into the shared
 * ChartDefaults singleton. The public methods drawStairs, drawLabels, drawWinderStairs,
 * drawFrontLabels and drawMirrored choose private helpers by the stair type in SelectedStairStore
 * or by the signs of angleA and angleB in AppSettings. Most helpers create a fresh painter, set
 * its position from the margin, originY and ChartConfig offsets, and pass it a count from
 * AppSettings.
 */
package app.drawing.stairs5;

import android.content.Context;
import android.graphics.Canvas;

import app.config.AppSettings;
import app.config.ChartConfig;
import app.config.ChartDefaults;
import app.stairs.types.StairSettingsCheck;
import app.stairs.types.ZigzagChecker;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

public final class StairDrawer2 {
    private final float originY;
    private final Context context;
    private ChartConfig config;
    /**
     * Left offset for x, twice the ChartDefaults base size, as in the plan drawer.
     */
    private float margin;

    public StairDrawer2(Context ctx, float y) {
        this.context = ctx;
        this.originY = y;
        this.config = new ChartConfig(ctx);
        
        ChartDefaults cfg = ChartDefaults.INSTANCE;
        this.margin = cfg.getBaseSize() * 2;

        AppSettings s = AppSettings.INSTANCE;
        // Takes the larger of the middle stair length and upper + lower − width. For example,
        // 45 + 72.7 − 36 = 81.7 against a middle length of 108 gives 108.
        float calc = s.getUpperStairLength() + s.getLowerStairLength() - s.getTreadLength();
        float limit = s.getMinimumSize();
        
        // This size is not stored in a field here, so only the config keeps it after construction.
        float finalSize = (limit > calc) ? limit : calc;
        
        config.setWidth(finalSize);
        config.setHeight(finalSize);
        
        // This overwrites the shared ChartDefaults size, so the last drawer constructed decides
        // what other readers see.
        cfg.setSize(config.getTotalHeight());
    }

    public final ChartConfig getConfig() {
        return config;
    }

    /**
     * Draws the dimension lines. The two angle marks appear only when there are enough upper or
     * lower risers for them to have something to measure.
     */
    private final void drawDimensions(Canvas c, boolean active) {
        app.chart.draw.StairDimensionDrawer dim = new app.chart.draw.StairDimensionDrawer(this.config, c, this.originY, active);
        float p = this.margin;
        // The tread, riser and width lines sit at half the margin, and the nose and top lines at
        // the full margin.
        float offset = p / 2;
        
        
        dim.drawTreadLine(offset);

        
        dim.drawRiserDimension(p / 2);
        
        
        dim.drawWidthDimension(p / 2);

        
        dim.drawNoseDimension(p);

        
        dim.drawTopDimension(p);

        
        // The slope line starts past the lower stair and the gap. With margin 40, lower length 70,
        // gap 5 and offset 3, it starts at x = 118.
        dim.drawSlopeDimension(p + this.config.getLowerStairLength() + this.config.getGapSize() + ChartDefaults.INSTANCE.getOffset(), 2f);

        
        AppSettings s = AppSettings.INSTANCE;
        // A single upper riser has no slope to mark, so the left angle needs at least two.
        if (s.getSecondaryCount() > 1) {
            float xPos = p + this.config.getLowerStairLength();
            // These y values do not add originY, which the dimension drawer receives through its
            // constructor instead.
            dim.drawAngleLeft(xPos, this.config.getUpperFlightTop() + this.config.getRiserHeight() + this.config.getThickness());
        }

        
        // The second angle mark is placed at the end of the computed run and needs more than two
        // lower risers.
        if (s.getPrimaryCount() > 2) {
            float runLen = dim.computeRunLength();
            dim.drawAngleLeft(p + runLen, this.config.getTotalHeight() - this.config.getTopMargin() - this.config.getBottomMargin());
        }
    }

    private final void drawFloorLine(Canvas c) {
        app.render.arrow.ArrowRenderer arr = new app.render.arrow.ArrowRenderer(this.config);
        arr.setPosX(this.margin + this.config.getInnerSize());
        arr.setPosY(this.originY + this.config.getUpperFlightTop());
        arr.drawRightArrow(c, this.config.getStepCount());
    }

    private final void drawRiserLabels(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        int f = 1;
        // With any lower riser the side bars span two riser heights. The tread thickness is
        // subtracted only when there are fewer than two. With riser 20, winder rise 10 and
        // thickness 5: no riser gives 25, one gives 45, and two or more give 50.
        if (s.getPrimaryCount() > 0) {
            f = 2;
        }
        float off = 0f;
        if (s.getPrimaryCount() > 1) {
            off = 0f;
        } else {
            off = this.config.getThickness();
        }
        float len = this.config.getTickSize() * 1.6f;
        float h = this.config.getRiserHeight() * f;
        // The height is the stretched riser span plus the winder rise, less the thickness when it
        // applies.
        float total = h + this.config.getWinderRise() - off;

        app.chart.decor.BlockDecoration blk = new app.chart.decor.BlockDecoration(this.config, c);
        
        blk.setPosX(this.margin + this.config.getFlightLength());
        // All three rectangles share this y, because the later bars change only posX.
        blk.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getMiddleFlightRise() + this.config.getWinderRise() + this.config.getThickness());
        blk.drawRectangle(len, total);

        // The middle tick spans two risers only with more than two winders. With riser 20 that is
        // 40 rather than 20.
        float s2 = (s.getWinderCount() > 2) 
            ? (this.config.getRiserHeight() * 2f) 
            : this.config.getRiserHeight();

        blk.drawRectangle(this.config.getTickSize(), s2);
        
        // The right bar's left edge is pulled back by its own width len, so its right edge ends at
        // flightLength plus innerSize.
        blk.setPosX(this.margin + this.config.getFlightLength() + this.config.getInnerSize() - len);
        blk.drawRectangle(len, total);
    }

    /**
     * Style 2 starts both bars at y. Other styles start the left bar one riser lower and give the
     * right bar one extra riser. Either way the right bar covers two risers plus the winder rise,
     * minus the tread thickness, measured from y.
     */
    private final void drawSlopeMarks(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        float extra = (s.getWinderCount() == 2) ? this.config.getRiserHeight() : 0f;
        
        // Side bars are 1.6 tick sizes wide, while the middle tick uses a single tick size.
        float len = this.config.getTickSize() * 1.6f;
        float y = this.originY + this.config.getUpperFlightTop() + this.config.getThickness();
        // With riser 20, winder rise 10 and thickness 5, h1 is 25 for other styles. Style 2 adds
        // one riser and gets 45.
        float h1 = this.config.getRiserHeight() + this.config.getWinderRise() + extra - this.config.getThickness();

        app.chart.decor.BlockDecoration blk = new app.chart.decor.BlockDecoration(this.config, c);

        blk.setPosX(this.margin + this.config.getFlightLength());
        
        blk.setPosY((s.getWinderCount() == 2) ? y : this.config.getRiserHeight() + y);
        blk.drawRectangle(len, h1);
        
        // The tick reuses the left bar's position and is one riser shorter. That is 5 for other
        // styles and 25 for style 2 in the example above.
        blk.drawRectangle(this.config.getTickSize(), h1 - this.config.getRiserHeight());

        // For other styles the right bar is 25 + 20 = 45. Style 2 keeps h1, which is also 45, so
        // both styles reach the same total height from y.
        float endH = (s.getWinderCount() != 2) ? (h1 + this.config.getRiserHeight()) : h1;
        
        blk.setPosX(this.margin + this.config.getFlightLength() + this.config.getInnerSize() - len);
        blk.setPosY(y);
        blk.drawRectangle(len, endH);
    }

    private final void drawTreadLabel(Canvas c) {
        app.chart.TrackRenderer trk = new app.chart.TrackRenderer(this.config);
        trk.setPosX(this.margin);
        trk.setPosY(this.originY);
        // The bar length covers the gap plus the lower stair length, measured from the margin.
        trk.drawHorizontalBar(c, this.config.getGapSize() + this.config.getLowerStairLength());
    }

    private final void drawTreadCount(Canvas c) {
        app.chart.label.TextLabelPainter txt = new app.chart.label.TextLabelPainter(this.config);
        txt.setPosX(this.margin + this.config.getFlightLength());
        txt.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getWinderRise());
        
        AppSettings s = AppSettings.INSTANCE;
        // The text sits at the end of the flight, lowered by the upper flight top plus the winder
        // rise.
        txt.drawSideRisers(c, s.getCenterCount());
    }

    private final void drawRiserCount(Canvas c) {
        app.chart.highlight.ArrowPainter arr = new app.chart.highlight.ArrowPainter(this.config);
        arr.setPosX(this.margin + this.config.getFlightLength());
        arr.setPosY(this.originY + this.config.getUpperFlightTop());
        
        AppSettings s = AppSettings.INSTANCE;
        arr.drawArrow(c, s.getNumberTreadsSecond());
    }

    private final void drawTopMark(Canvas c) {
        app.chart.highlight.ArrowPainter arr = new app.chart.highlight.ArrowPainter(this.config);
        arr.setPosX(this.margin + this.config.getFlightLength());
        arr.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getMiddleFlightRise() + this.config.getWinderRise());
        arr.drawArrowTop(c);
    }

    private final void drawBottomMark(Canvas c) {
        app.chart.highlight.ArrowPainter arr = new app.chart.highlight.ArrowPainter(this.config);
        arr.setPosX(this.margin + this.config.getFlightLength());
        arr.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getThickness() + this.config.getMiddleFlightRise() + this.config.getWinderRise());
        arr.drawArrowBottom(c);
    }

    private final void drawStepNumbers(Canvas c) {
        app.chart.highlight.ArrowPainter arr = new app.chart.highlight.ArrowPainter(this.config);
        arr.setPosX(this.margin + this.config.getFlightLength());
        arr.setPosY(this.originY + this.config.getUpperFlightTop());
        arr.drawArrowMiddle(c);
    }

    private final void drawLeftDimension(Canvas c) {
        app.chart.label.TextLabelPainter txt = new app.chart.label.TextLabelPainter(this.config);
        // Shifting left by the marker gap keeps the text clear of the stringer drawn at the
        // margin.
        txt.setPosX(this.margin - this.config.getMarkerGap());
        // The y value is the bottom of the drawing area, given by total height less both margins,
        // then raised one riser and lowered one thickness.
        txt.setPosY(this.originY + this.config.getTotalHeight() - this.config.getRiserHeight() + this.config.getThickness() - this.config.getTopMargin() - this.config.getBottomMargin());
        
        AppSettings s = AppSettings.INSTANCE;
        txt.drawTextRight(c, s.getNumberTreadsSecond(), true);
    }

    private final void drawRightDimension(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        app.chart.label.TextLabelPainter txt = new app.chart.label.TextLabelPainter(this.config);
        // The x position is the end of the lower stair, pulled back by the marker width and gap,
        // so the text ends just before it.
        txt.setPosX(this.margin + this.config.getLowerStairLength() - this.config.getMarkerWidth() - this.config.getMarkerGap());
        txt.setPosY(this.originY + this.config.getUpperFlightTop() - this.config.getRiserHeight() + this.config.getThickness());
        
        txt.drawTextRight(c, s.getNumberTreadsFourth(), true);
    }

    private final void drawTreadSize(Canvas c) {
        app.chart.label.TextLabelPainter txt = new app.chart.label.TextLabelPainter(this.config);
        txt.setPosX(this.margin + this.config.getFlightLength());
        txt.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getWinderRise());
        
        AppSettings s = AppSettings.INSTANCE;
        txt.drawSideRisers(c, s.getCenterCount());
    }

    private final void drawStringerDimension(Canvas c) {
        drawRiserLabels(c);
        
        AppSettings s = AppSettings.INSTANCE;
        // The path is doubled when any lower riser exists, which matches the doubling in
        // drawRiserLabels.
        int val = (s.getPrimaryCount() > 0) ? 2 : 1;
        
        app.chart.decor.BlockDecoration blk = new app.chart.decor.BlockDecoration(this.config, c);
        blk.setPosX(this.margin + this.config.getFlightLength());
        blk.setPosY(this.originY + this.config.getMiddleFlightRise() + this.config.getWinderRise() + this.config.getThickness());

        // The path is drawn at the block's own stored position, passing the doubling factor so the
        // path length follows the riser labels.
        blk.drawPathB(blk.getPosX(), blk.getPosY(), val);
    }

    private final void drawRiserDimension(Canvas c) {
        app.chart.decor.BlockDecoration blk = new app.chart.decor.BlockDecoration(this.config, c);
        blk.setPosX(this.margin + this.config.getFlightLength());
        blk.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getThickness());

        // The slope marks are drawn right after the path set, at their own positions computed from
        // the flight top.
        blk.drawPathSet();
        drawSlopeMarks(c);
    }

    private final void drawWinderStringer(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        
        app.chart.decor.SegmentedBar seg = new app.chart.decor.SegmentedBar(this.config);
        
        seg.setPosX(this.margin - this.config.getMarkerGap());
        // The y value is the bottom of the drawing area, the same base the left dimension text
        // starts from before its riser offset.
        seg.setPosY(this.originY + this.config.getTotalHeight() - this.config.getTopMargin() - this.config.getBottomMargin());
        
        // A lower riser count of zero or less draws no segments.
        if (s.getPrimaryCount() > 0) {
            seg.drawSegments(c, s.getPrimaryCount());
        }
    }

    private final void drawWinderTread(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        
        app.chart.decor.WaveDecoration wav = new app.chart.decor.WaveDecoration(this.config);
        
        wav.setPosX(this.margin + this.config.getLowerStairLength());
        wav.setPosY(this.originY + this.config.getUpperFlightTop() - this.config.getTopOffset());
        
        if (s.getSecondaryCount() > 0) {
            wav.drawWave(c, s.getSecondaryCount());
        }

        // The label panel is drawn even when the wave is skipped for a zero upper riser count.
        drawWinderLabel(c);
    }

    private final void drawHandrailDimension(Canvas c) {
        chart.render.shaded.ShadedBarRenderer bar = new chart.render.shaded.ShadedBarRenderer(this.config);
        
        bar.setPosX(this.margin + this.config.getFlightLength());
        bar.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getMiddleFlightRise() + this.config.getWinderRise());
        
        // These stacked bars start lower than the bars in drawNosing by the middle flight rise
        // plus the winder rise.
        bar.drawStackedBars(c, AppSettings.INSTANCE.getWinderCount());
    }

    private final void drawNosing(Canvas c) {
        chart.render.shaded.ShadedBarRenderer bar = new chart.render.shaded.ShadedBarRenderer(this.config);
        
        bar.setPosX(this.margin + this.config.getFlightLength());
        bar.setPosY(this.originY + this.config.getUpperFlightTop());
        
        bar.drawBars(c, AppSettings.INSTANCE.getWinderCount());
    }

    private final void drawStringerBars(Canvas c) {
        chart.render.shaded.ArcDrawer arc = new chart.render.shaded.ArcDrawer(this.config);
        
        arc.setPosX(this.margin - this.config.getMarkerGap());
        arc.setPosY(this.originY + this.config.getTotalHeight() - this.config.getRiserHeight() - this.config.getTopMargin() - this.config.getBottomMargin());
        
        arc.drawArcLeft(c, AppSettings.INSTANCE.getPrimaryCount(), false);
    }

    private final void drawSupport(Canvas c) {
        AppSettings s = AppSettings.INSTANCE;
        
        // For example, 5 upper risers with the check ready give 4 to the centre arc. The zigzag
        // branch below still passes 5.
        int cnt = s.getSecondaryCount();
        // When the settings check reports ready, the centre arc gets one step fewer than the upper
        // riser count.
        if (new StairSettingsCheck().getReady()) {
            cnt -= 1;
        }
        
        chart.render.shaded.ArcDrawer arc = new chart.render.shaded.ArcDrawer(this.config);
        arc.setPosX(this.margin + this.config.getLowerStairLength() - this.config.getMarkerGap() - this.config.getMarkerWidth());
        arc.setPosY(this.originY + this.config.getUpperFlightTop() - this.config.getRiserHeight());
        
        // A fresh checker is created on each call, so its answer is read at draw time.
        ZigzagChecker chk = new ZigzagChecker();
        
        // Only a zigzag type without a custom layout uses the right arc. That branch passes the
        // full upper riser count and returns early, so the adjusted count is not used for it.
        if (!s.isCustomLayout()) {
            if (chk.isZigzagType()) {
                int v = s.getSecondaryCount();
                arc.drawArcRight(c, v, false);
                return;
            }
        }

        // The centre arc receives the possibly reduced count and a true flag, while the side arcs
        // in this class pass false.
        arc.drawArcCenter(c, cnt, true);
    }

    private final void drawTreadNumbers(Canvas c) {
        chart.render.shaded.ArcDrawer arc = new chart.render.shaded.ArcDrawer(this.config);
        arc.setPosX(this.margin + this.config.getFlightLength());
        arc.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getWinderRise());
        
        // The arcs get one more than the centre count, so 3 centre treads pass 4.
        arc.drawSideArcs(c, AppSettings.INSTANCE.getCenterCount() + 1);
    }

    private final void drawWinderLabel(Canvas c) {
        app.chart.TrackRenderer trk = new app.chart.TrackRenderer(this.config);
        
        // The panel sits past both the lower stair and the upper flight, at originY.
        trk.setPosX(this.margin + this.config.getLowerStairLength() + this.config.getUpperFlightLength());
        trk.setPosY(this.originY);
        trk.drawPanel(c);
    }

    private final void drawAngleMark(Canvas c) {
        app.chart.decor.BlockDecoration blk = new app.chart.decor.BlockDecoration(this.config, c);
        blk.setPosX(this.margin + this.config.getFlightLength());
        blk.setPosY(this.originY + this.config.getUpperFlightTop() + this.config.getWinderRise() + this.config.getRiserHeight());
        
        // The bars span the middle flight rise and start one riser below the winder rise.
        blk.drawBars(this.config.getMiddleFlightRise(), false, 0f);
    }

    public final void drawStairs(Canvas c) {
        SelectedStairStore s = SelectedStairStore.INSTANCE;
        // Only the STRINGER_WINDER_Z type draws lower riser segments. Every other type draws the
        // floor line arrow instead.
        if (s.getCurrentType() == StairType.STRINGER_WINDER_Z) {
            drawWinderStringer(c);
        } else {
            drawFloorLine(c);
        }
        
        drawStringerBars(c);
        drawLeftDimension(c);
        drawTreadLabel(c);
        
        AppSettings a = AppSettings.INSTANCE;
        // The dimension drawer is active only when the layout is not mirrored.
        drawDimensions(c, !a.isMirrored());
    }

    public final void drawLabels(Canvas c) {
        AppSettings store = AppSettings.INSTANCE;

        // A positive angleA wins regardless of angleB, and angleB is checked only when angleA is
        // zero or less. For example, A = 0 and B = 30 picks drawRiserDimension.
        float aStart = store.getAngleA();
        if (aStart > 0f) {
            drawStepNumbers(c);
        } else if (store.getAngleB() <= 0f) {
            drawRiserCount(c);
        } else {
            // This branch also draws the slope marks, since drawRiserDimension calls
            // drawSlopeMarks.
            drawRiserDimension(c);
        }
        
        // Nosing bars are drawn in every branch.
        drawNosing(c);
    }

    public final void drawWinderStairs(Canvas c) {
        SelectedStairStore s = SelectedStairStore.INSTANCE;
        if (s.getCurrentType() == StairType.STRINGER_WINDER_Z) {
            drawWinderTread(c);
        } else {
            drawFloorLine(c);
        }
        
        // Support arcs and the right dimension are drawn for every stair type, after the
        // type-specific part.
        drawSupport(c);
        drawRightDimension(c);
    }

    public final void drawFrontLabels(Canvas c) {
        AppSettings store = AppSettings.INSTANCE;
        
        // This uses the same precedence as drawLabels: angleA first, then angleB.
        float sA = store.getAngleA();
        if (sA > 0f) {
            drawTreadSize(c);
        } else {
            float sB = store.getAngleB();
            if (sB <= 0f) {
                drawTreadCount(c);
            } else {
                drawAngleMark(c);
            }
        }
        
        // Tread number arcs are drawn in every branch.
        drawTreadNumbers(c);
    }

    public final void drawMirrored(Canvas c) {
        float mid = this.margin + this.config.getFlightLength();
        
        // flip horizontally around the left edge of the run, then shift back by the run width
        c.save();
        // Combined with the translate, a drawn x maps to 2·mid + innerSize − x. So x = mid lands
        // at mid + innerSize and the reverse, which flips the run band onto itself.
        c.scale(-1f, 1f, mid, 0f);
        float xShift = this.config.getInnerSize();
        c.translate(-xShift, 0f);
        
        // The stringer dimension is always drawn once here. When angleA is zero or less and angleB
        // is positive, the branch below draws it a second time.
        drawStringerDimension(c);
        
        AppSettings s = AppSettings.INSTANCE;
        float a = s.getAngleA();
        
        if (a > 0f) {
            drawBottomMark(c);
        } else if (s.getAngleB() <= 0f) {
            drawTopMark(c);
        } else {
            drawStringerDimension(c);
        }

        drawHandrailDimension(c);
        // Restore undoes the mirror and shift, so later draw calls use unflipped coordinates.
        c.restore();
    }
}
