/*
 * Draws the plan sheet's label and value tables and its footer onto a PDF page canvas, top to
 * bottom, using a single vertical cursor, cursorY, that every drawing step reads and advances. Row
 * lists and section titles are captured from DrawingState and string resources when the object is
 * built. drawSections always draws the input and result sections, then the upper, middle and lower
 * level sections only when their lists are non-empty. Each section draws its title and a left
 * column of titles, then rewinds the cursor to draw the matching right column of values. The
 * bottom of the last table drawn is handed to DrawingState as its scale factor.
 */
package app.export.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.config.AppSettings;
import app.config.ReportSender;
import app.export.model.LabelValue;
import app.export.state.DrawingState;

import com.brivetor.prostairscalculator.R;

import java.util.ArrayList;
import java.util.List;

public final class PlanSheetRenderer {
    private final ArrayList<LabelValue> inputRows;
    private final ArrayList<LabelValue> resultRows;
    private final ArrayList<LabelValue> upperLevelRows;
    private final ArrayList<LabelValue> middleLevelRows;
    private final ArrayList<LabelValue> lowerLevelRows;
    private final String inputsTitle;
    private final String resultsTitle;
    private final String upperLevelTitle;
    private final String middleLevelTitle;
    private final String lowerLevelTitle;
    /**
     * Shared vertical position in page units, starting at 156. drawSectionTitle,
     * drawLeftBackground, the two table loops and drawFooter move it down; drawRightBackground
     * moves it back to savedY.
     */
    private float cursorY;
    private final float rowHeight;
    private final float textSize;
    private final float baseline;
    private Paint fillPaint;
    private Paint textPaint;
    /**
     * Top of the table currently being drawn, recorded by drawLeftBackground so the right column
     * can start at the same height.
     */
    private float savedY;
    private final Context context;

    public PlanSheetRenderer(Context context) {
        this.context = context;
        fillPaint = new Paint();
        textPaint = new Paint();
        DrawingState state = DrawingState.instance;
        // The inputs section shows the side items and the results section the top items. The
        // upper, middle and lower level sections show the stringer, info and winder items in that
        // order.
        inputRows = state.getSideItems();
        resultRows = state.getTopItems();
        upperLevelRows = state.getStringerItems();
        middleLevelRows = state.getInfoItems();
        lowerLevelRows = state.getWinderItems();
        String string = context.getString(R.string.inputs);
        inputsTitle = string;
        String string2 = context.getString(R.string.results);
        resultsTitle = string2;
        String string3 = context.getString(R.string.upper_level);
        upperLevelTitle = string3;
        String string4 = context.getString(R.string.middle_level);
        middleLevelTitle = string4;
        String string5 = context.getString(R.string.lower_level);
        lowerLevelTitle = string5;
        cursorY = 156.0f;
        rowHeight = 34.0f;
        textSize = 24.0f;
        // The text baseline sits 34 / 2 + 24 / 3 = 25 below a row's top edge, so 24-size text
        // lands inside each 34-high row.
        baseline = (rowHeight / ((float) 2)) + (textSize / ((float) 3));
    }

    /**
     * The background is drawn first: it moves the cursor down one row and stores the table top in
     * savedY. Titles are then drawn at x 60, one row of 34 apart.
     */
    private final void drawLeftTable(Canvas canvas, List<LabelValue> list) {
        drawLeftBackground(canvas, list.size());
        setTextPaint(Color.DKGRAY, textSize);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            canvas.drawText(list.get(i).getTitle(), 60.0f, cursorY + baseline, textPaint);
            cursorY += rowHeight;
        }
    }

    /**
     * Must follow drawLeftTable on the same list, because the background call rewinds the cursor
     * to savedY and the values at x 570 must line up with their titles. After the loop the cursor
     * is back at the bottom of the table.
     */
    private final void drawRightTable(Canvas canvas, List<LabelValue> list) {
        drawRightBackground(canvas, list.size());
        setTextPaint(Color.DKGRAY, textSize);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            canvas.drawText(list.get(i).getValue(), 570.0f, cursorY + baseline, textPaint);
            cursorY += rowHeight;
        }
        // Each section overwrites this value, so after drawSections it holds the bottom of the
        // last table drawn. With the start traced in drawSections and three input rows, that is
        // 281.8 + 102 = 383.8.
        DrawingState.instance.setScaleFactor(cursorY);
    }

    /**
     * An empty list gives a zero-height box, but the cursor still moves down one row.
     */
    private final void drawLeftBackground(Canvas canvas, int i) {
        cursorY += rowHeight;
        savedY = cursorY;
        // The fill goes first and a 0.8-wide outline is drawn over the same rectangle, so the
        // border stays visible on top of the fill.
        setFillPaint(Color.parseColor("#e8eef0"), 1.0f, Paint.Style.FILL);
        canvas.drawRect(50.0f, cursorY, 560.0f, cursorY + (rowHeight * ((float) i)), this.fillPaint);
        setFillPaint(Color.parseColor("#6d7678"), 0.8f, Paint.Style.STROKE);
        canvas.drawRect(50.0f, cursorY, 560.0f, cursorY + (rowHeight * ((float) i)), this.fillPaint);
    }

    private final void drawRightBackground(Canvas canvas, int i) {
        // Rewinding here is what makes the value column start at the same y as the title column.
        cursorY = savedY;
        setFillPaint(Color.parseColor("#e8eef0"), 1.0f, Paint.Style.FILL);
        canvas.drawRect(560.0f, cursorY, 719.0f, cursorY + (rowHeight * ((float) i)), this.fillPaint);
        setFillPaint(Color.parseColor("#6d7678"), 0.8f, Paint.Style.STROKE);
        canvas.drawRect(560.0f, cursorY, 719.0f, cursorY + (rowHeight * ((float) i)), this.fillPaint);
    }

    private final void setFillPaint(int i, float f, Paint.Style style) {
        // reset clears the previous colour, width and style, so a STROKE setting does not carry
        // over into the next fill.
        fillPaint.reset();
        fillPaint.setColor(i);
        fillPaint.setStrokeWidth(f);
        fillPaint.setStyle(style);
        fillPaint.setAntiAlias(true);
    }

    private final void setTextPaint(int i, float f) {
        // reset also restores the default fill style, which is why drawFooter can use this paint
        // to draw a solid underline rectangle.
        textPaint.reset();
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        textPaint.setColor(i);
        textPaint.setTextSize(f);
        textPaint.setAntiAlias(true);
    }

    /**
     * Title, then left table, then right table is a fixed order: the right table depends on the
     * savedY that the left table sets.
     */
    private final void drawSection(Canvas canvas, String str, List<LabelValue> list) {
        drawSectionTitle(canvas, str);
        drawLeftTable(canvas, list);
        drawRightTable(canvas, list);
    }

    private final void drawSectionTitle(Canvas canvas, String str) {
        // Adds half a row of space above each title. The title baseline then sits 34 / 1.6 = 21.25
        // below the moved cursor.
        cursorY += rowHeight / ((float) 2);
        setTextPaint(Color.parseColor("#e15200"), 26.0f);
        canvas.drawText(str, 50.0f, cursorY + (rowHeight / 1.6f), textPaint);
    }

    /**
     * Worked start: 156 + 40.8 + 34 = 230.8. The first title moves the cursor to 247.8 and draws
     * at 269.05. The left background moves it to 281.8, and n rows end at 281.8 + 34n.
     */
    public final void drawSections(Canvas canvas) {
        // Start below the page title
        cursorY += 1.2f * rowHeight;
        cursorY += rowHeight;
        drawSection(canvas, inputsTitle, inputRows);
        drawSection(canvas, resultsTitle, resultRows);
        // Emptiness is checked on DrawingState at call time, while the rows drawn come from the
        // lists captured in the constructor. The input and result sections are drawn even when
        // their lists are empty.
        if (!DrawingState.instance.getStringerItems().isEmpty()) {
            drawSection(canvas, upperLevelTitle, upperLevelRows);
        }
        if (!DrawingState.instance.getInfoItems().isEmpty()) {
            drawSection(canvas, middleLevelTitle, middleLevelRows);
        }
        if (!DrawingState.instance.getWinderItems().isEmpty()) {
            drawSection(canvas, lowerLevelTitle, lowerLevelRows);
        }
    }

    /**
     * Draws the header, then a 2-high rule from x 50 to 1530 starting a third of a row below the
     * header baseline, then the footer text 40.8 lower. On a fresh renderer, as PdfExporter uses
     * it, the header baseline is at 156, the rule spans 167.33 to 169.33 and the footer text is at
     * 196.8.
     */
    public final void drawFooter(Canvas canvas) {
        String str = ReportSender.instance.getHeader();
        String footerText = AppSettings.instance.getFooterText();
        setTextPaint(Color.parseColor("#1c9dba"), 32.0f);
        canvas.drawText(str, 50.0f, cursorY, textPaint);
        canvas.drawRect(50.0f, cursorY + (rowHeight / ((float) 3)), 1530.0f, (cursorY + (rowHeight / ((float) 3))) + 2.0f, textPaint);
        cursorY += rowHeight * 1.2f;
        setTextPaint(Color.parseColor("#305796"), 26.0f);
        canvas.drawText(footerText, 50.0f, cursorY, textPaint);
        cursorY += rowHeight;
    }
}
