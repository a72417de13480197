package app.config;

import android.graphics.Bitmap;

/**
 * Shared holder for the stair bitmaps. The fields are static, so a bitmap set here stays
 * referenced beyond any one activity until it is replaced or clearImages runs.
 */
public final class StairImages {

    public static final StairImages instance = new StairImages();

    private StairImages() { }

    private static Bitmap stringerImage;
    private static Bitmap riserImage;
    private static Bitmap landingImage;
    private static Bitmap nosingImage;
    private static Bitmap handrailImage;
    private static Bitmap baseImage;
    private static Bitmap curveImage;
    private static Bitmap gapImage;
    private static Bitmap stairImage;

    public final void setStringerImage(Bitmap b) {
        stringerImage = b;
    }

    public final Bitmap getStairImage() {
        return stairImage;
    }

    public final Bitmap getStringerImage() {
        return stringerImage;
    }

    public final Bitmap getRiserImage() {
        return riserImage;
    }

    public final Bitmap getHandrailImage() {
        return handrailImage;
    }

    public final Bitmap getLandingImage() {
        return landingImage;
    }

    public final void setNosingImage(Bitmap b) {
        nosingImage = b;
    }

    public final Bitmap getNosingImage() {
        return nosingImage;
    }

    public final void setBaseImage(Bitmap b) {
        baseImage = b;
    }

    public final Bitmap getBaseImage() {
        return baseImage;
    }

    public final Bitmap getGapImage() {
        return gapImage;
    }

    public final Bitmap getCurveImage() {
        return curveImage;
    }

    /**
     * Drops every bitmap reference at once, and the getters return null until the setters run
     * again. The bitmaps are not recycled here; they are only released for collection once nothing
     * else holds them.
     */
    public final void clearImages() {

        stringerImage = null;
        riserImage    = null;
        landingImage  = null;
        nosingImage   = null;
        handrailImage = null;
        baseImage     = null;
        curveImage    = null;
        gapImage      = null;
        stairImage    = null;

    }

    public final void setRiserImage(Bitmap b) {
        riserImage = b;
    }

    public final void setHandrailImage(Bitmap b) {
        handrailImage = b;
    }

    public final void setLandingImage(Bitmap b) {
        landingImage = b;
    }

    public final void setGapImage(Bitmap b) {
        gapImage = b;
    }

    public final void setCurveImage(Bitmap b) {
        curveImage = b;
    }

    public final void setStairImage(Bitmap mBitmap) {
        stairImage = mBitmap;
    }

}
