/*
 * Renders a page's drawing sections, given as a list of LinearLayout views, into bitmaps through
 * one shared BitmapRenderer. Each method serves one page layout: it reads a fixed number of
 * leading entries (two, three or four), passes each to toBitmap with a float chosen for that
 * position, and returns the bitmaps in the same index order. The list must hold at least as many
 * entries as the method reads, or List.get throws IndexOutOfBoundsException; extra entries are
 * ignored.
 */
package app.stairs.drawing;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import app.export.BitmapRenderer;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PageBitmaps {

    /**
     * One renderer instance serves every method, so the sections of a page are rendered one after
     * another with the same renderer.
     */
    private final BitmapRenderer drawer = new BitmapRenderer();

    /**
     * Three sections; the third gets 270 while the first two get 295.
     */
    public ArrayList<Bitmap> threeViewBitmapsA(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 295.0f),
                drawer.toBitmap(lv.get(2), 270.0f)
        });
    }

    /**
     * Four sections with 295, 275, 275, 270; fourViewBitmapsB and fourViewBitmapsC pass exactly
     * the same values.
     */
    public ArrayList<Bitmap> fourViewBitmapsA(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 275.0f),
                drawer.toBitmap(lv.get(3), 270.0f)
        });
    }

    public ArrayList<Bitmap> fourViewBitmapsB(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 275.0f),
                drawer.toBitmap(lv.get(3), 270.0f)
        });
    }

    public ArrayList<Bitmap> fourViewBitmapsC(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 275.0f),
                drawer.toBitmap(lv.get(3), 270.0f)
        });
    }

    /**
     * Same values as fourViewBitmapsA but with the last two swapped, so the third section gets 270
     * and the fourth 275; fourViewBitmapsE matches this one.
     */
    public ArrayList<Bitmap> fourViewBitmapsD(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 270.0f),
                drawer.toBitmap(lv.get(3), 275.0f)
        });
    }

    /**
     * The only layout that passes 300, for its middle section, and it ends with 290.
     */
    public ArrayList<Bitmap> threeViewBitmapsB(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 300.0f),
                drawer.toBitmap(lv.get(2), 290.0f)
        });
    }

    public ArrayList<Bitmap> fourViewBitmapsE(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 270.0f),
                drawer.toBitmap(lv.get(3), 275.0f)
        });
    }

    /**
     * Two sections, with the smaller value (250) on the first, reversing the usual order where
     * index 0 gets 295.
     */
    public ArrayList<Bitmap> twoViewBitmaps(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 250.0f),
                drawer.toBitmap(lv.get(1), 295.0f)
        });
    }

    public ArrayList<Bitmap> threeViewBitmapsC(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 295.0f),
                drawer.toBitmap(lv.get(2), 270.0f)
        });
    }

    /**
     * Like threeViewBitmapsA except that the last two sections get 275 and 260.
     */
    public ArrayList<Bitmap> threeViewBitmapsD(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 260.0f)
        });
    }

    /**
     * Four sections ending with 250, the smallest trailing value of the four-section layouts.
     */
    public ArrayList<Bitmap> fourViewBitmapsF(List<? extends LinearLayout> lv) {
        return CollectionsKt.arrayListOf(new Bitmap[]{
                drawer.toBitmap(lv.get(0), 295.0f),
                drawer.toBitmap(lv.get(1), 275.0f),
                drawer.toBitmap(lv.get(2), 275.0f),
                drawer.toBitmap(lv.get(3), 250.0f)
        });
    }
}
