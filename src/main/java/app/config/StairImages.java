/*
 * Keeps the stair drawings as static Bitmap fields behind a single instance, so one screen can
 * store a rendered image and another can read it later. Each field has a plain getter and setter,
 * and a second set of view-named methods reads and writes the same fields; setSideView and
 * setStringerImage, for example, replace the same bitmap. clearImages drops them all at once.
 */
package app.config;

import android.graphics.Bitmap;

public final class StairImages {

    /**
     * instance, INSTANCE and Companion are one object, and the fields are static, so every caller
     * shares the same images.
     */
    public static final StairImages instance = new StairImages();
    public static final StairImages INSTANCE = instance;
    public static final StairImages Companion = instance;

    private StairImages() { }

    /**
     * All nine start as null and return to null after clearImages, so any getter here can return
     * null.
     */
    private static Bitmap stringerImage;
    private static Bitmap riserImage;
    private static Bitmap landingImage;
    private static Bitmap nosingImage;
    private static Bitmap handrailImage;
    private static Bitmap baseImage;
    private static Bitmap curveImage;
    private static Bitmap gapImage;
    private static Bitmap stairImage;

    /**
     * Stores the reference it is given; the bitmap is not copied, so later drawing on it shows
     * through getStringerImage.
     */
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
     * Only drops the references and does not call recycle, so a bitmap still held elsewhere stays
     * usable.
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


    // The images under the names the presenters use for the views they show.
    public final Bitmap getSideView() {
        // getSideView and getSideViewBitmap both read stringerImage, the field written by
        // setStringerImage and setSideView.
        return stringerImage;
    }

    public final Bitmap getSideViewBitmap() {
        return stringerImage;
    }

    /**
     * Both top-view getters read baseImage, which setBaseImage and setTopView write.
     */
    public final Bitmap getTopView() {
        return baseImage;
    }

    public final Bitmap getTopViewBitmap() {
        return baseImage;
    }

    /**
     * Both info-view getters read stairImage, written by setStairImage and setInfoView.
     */
    public final Bitmap getInfoView() {
        return stairImage;
    }

    public final Bitmap getInfoViewBitmap() {
        return stairImage;
    }

    /**
     * nosingImage backs four getters, getBowstringView, getStringerViewBitmap, getUpperStringer
     * and getTreadImage, and is written by setNosingImage or setUpperStringer.
     */
    public final Bitmap getBowstringView() {
        return nosingImage;
    }

    public final Bitmap getStringerViewBitmap() {
        return nosingImage;
    }

    public final Bitmap getUpperStringer() {
        return nosingImage;
    }

    public final Bitmap getTreadImage() {
        return nosingImage;
    }

    /**
     * getTreadViewBitmap reads gapImage, while getTreadImage reads nosingImage.
     */
    public final Bitmap getTreadViewBitmap() {
        return gapImage;
    }

    /**
     * handrailImage is written by both setHandrailImage and setLowerStringer and read by both
     * getHandrailImage and getLowerStringer.
     */
    public final Bitmap getLowerStringer() {
        return handrailImage;
    }

    public final void setSideView(Bitmap b) {
        stringerImage = b;
    }

    public final void setTopView(Bitmap b) {
        baseImage = b;
    }

    public final void setInfoView(Bitmap b) {
        stairImage = b;
    }

    public final void setUpperStringer(Bitmap b) {
        nosingImage = b;
    }

    public final void setLowerStringer(Bitmap b) {
        handrailImage = b;
    }
}
