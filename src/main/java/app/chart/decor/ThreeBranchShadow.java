/*
 * Draws three sloping shadow quadrilaterals, each filled and then stroked. The left one is sized
 * from the stored value height and total step count, the middle one from a given height and index,
 * and the right one from a given height, index and left margin. Each builder traces a start point,
 * steps back by depth / sin(scale), rises along the slope, then moves y by depth / cos(scale)
 * before closing. All three move the painter's shared position cursor, so callers set the position
 * before each draw.
 */
package app.chart.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.BasePainter;
import app.config.AppSettings;
import app.config.ChartConfig;

public final class ThreeBranchShadow extends BasePainter {
    public ThreeBranchShadow(final ChartConfig convert) {
        super(convert);
    }

    private final Path buildLeftPath() {
        // Extended mode keeps marginTop in the height; the stringer-to-tread gap is always taken off.
        float topOffsetBase = AppSettings.INSTANCE.isExtended() ? getValueHeight() - getSpacing() :
                            getValueHeight() - getSpacing() - getMarginTop();
        // E.g. value height 200, spacing 20, marginTop 10 and gap 5, not extended, give 200 − 20 −
        // 10 − 5 = 165.
        float topOffset = topOffsetBase - getConvert().getStringerTreadGap();

        // Horizontal run of that rise on the slope.
        float edgeStep = topOffset / (float) Math.tan(getScale());
        // After the zig-zag step back and the slope run, the top vertex lands exactly barSpacing ×
        // totalSteps + marginLeft right of the entry x.
        float diagonalDrop = getBarSpacing() * AppSettings.INSTANCE.getTotalSteps() + getMarginLeft() - edgeStep;
        // The stringer depth projected for the scale angle; e.g. depth 10 at 30 degrees gives
        // zigZagX 20 and zigZagY about 11.5.
        float zigZagX = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        float zigZagY = getConvert().getStringerDepth() / (float) Math.cos(getScale());

        Path shadowPath = new Path();
        setPosX(getPosX() + (diagonalDrop + zigZagX));
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - zigZagX);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + edgeStep);
        setPosY(getPosY() - topOffset);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosY(getPosY() + zigZagY);
        shadowPath.lineTo(getPosX(), getPosY());

        shadowPath.close();

        return shadowPath;
    }

    private final Path buildMiddlePath(final float baseHeight, final int index) {
        // The zig-zag step back cancels the start offset, so the top vertex ends barSpacing ×
        // index right of the entry x, with no margin term.
        float shiftX = getBarSpacing() * index;
        float zigZagX = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        float zigZagY = getConvert().getStringerDepth() / (float) Math.cos(getScale());

        Path shadowPath = new Path();
        setPosX(getPosX() + zigZagX);
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - zigZagX);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + shiftX);
        setPosY(getPosY() - baseHeight);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosY(getPosY() + zigZagY);
        shadowPath.lineTo(getPosX(), getPosY());
        shadowPath.close();

        return shadowPath;
    }

    private final Path buildRightPath(final float baseHeight, final int index) {
        float bandBaseHeight = AppSettings.INSTANCE.isExtended() ? baseHeight :
                            baseHeight - getMarginTop();
        // Height less the tread thickness and the stringer-to-tread gap, and less marginTop outside extended mode.
        float bandHeight = bandBaseHeight - getSpacing() - getConvert().getStringerTreadGap();

        float bandOffset = bandHeight / (float) Math.tan(getScale());
        // As in the left path, the top vertex ends barSpacing × index + marginLeft right of the
        // entry x.
        float diagonalDrop = getBarSpacing() * index + getMarginLeft() - bandOffset;
        float zigZagX = getConvert().getStringerDepth() / (float) Math.sin(getScale());
        float zigZagY = getConvert().getStringerDepth() / (float) Math.cos(getScale());

        Path shadowPath = new Path();
        setPosX(getPosX() + (diagonalDrop + zigZagX));
        shadowPath.moveTo(getPosX(), getPosY());
        setPosX(getPosX() - zigZagX);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosX(getPosX() + bandOffset);
        setPosY(getPosY() - bandHeight);
        shadowPath.lineTo(getPosX(), getPosY());
        setPosY(getPosY() + zigZagY);
        shadowPath.lineTo(getPosX(), getPosY());

        shadowPath.close();

        return shadowPath;
    }

    public final void drawLeft(final Canvas canvas) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);
        Path part = buildLeftPath();
        canvas.drawPath(part, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(part, getPaint());
    }

    public final void drawMiddle(final Canvas canvas, final float baseHeight, final int index) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);
        Path part = buildMiddlePath(baseHeight, index);
        canvas.drawPath(part, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(part, getPaint());
    }

    public final void drawRight(final Canvas canvas, final float baseHeight, final int index) {
        setupPaint(Color.parseColor("#bfbfbf"), 2f, Paint.Style.FILL);
        Path part = buildRightPath(baseHeight, index);

        canvas.drawPath(part, getPaint());

        setupPaint(Color.parseColor("#9c9c9c"), getConvert().dp(0.6f), Paint.Style.STROKE);
        canvas.drawPath(part, getPaint());
    }
}
