/*
 * Fills the shared StairImages singleton with part bitmaps for the stair type that
 * SelectedStairStore currently holds. buildStairs compares that type against StairType constants
 * and calls exactly one private builder. Each builder creates renderer objects, calls their render
 * methods with the Context taken from the stored InputView, and passes each result to a
 * StairImages setter. The builders form families: zigzag builders end with FooterRenderer,
 * one-stringer builders with CardImageBuilderA and CardImageBuilderB, and stringer and bowstring
 * builders with FrontElevationRenderer. The only state this class keeps is the view; every result
 * lives in StairImages.
 */
package app.stairs.drawing3;

import app.config.AppSettings;
import app.config.StairImages;
import app.drawing.bitmap.BannerImageRenderer;
import app.drawing.bitmap.DetailRenderer;
import app.drawing.bitmap.FooterRenderer;
import app.drawing.bitmap.GridImageRenderer;
import app.drawing.bitmap.ListImageRenderer;
import app.drawing.bitmap.ListRenderer;
import app.drawing.bitmap.StairBitmapFactory;
import app.drawing.bitmap.StripeImageRenderer;
import app.drawing.bitmap.SummaryRenderer;
import app.drawing.stairs2.FrontElevationRenderer;
import app.drawing.stairs2.LandingRenderer;
import app.drawing.stairs2.ShareImageRenderer;
import app.drawing.stairs2.StairDrawer;
import app.drawing.stairs2.StairSideRenderer;
import app.drawing.stairs2.StringerRenderer;
import app.drawing.stairs2.UvBitmapBuilder;
import app.drawing.stairs2.WeatherStripBitmapBuilder;
import app.render.card.CardRenderer;
import app.render.card.StairRendererOne;
import app.render.card.StairRendererThree;
import app.render.card.StairRendererTwo;
import app.render.image.BadgeRenderer;
import app.render.image.CardImageBuilderA;
import app.render.image.CardImageBuilderB;
import app.render.image.CardImageBuilderC;
import app.render.image.CardImageBuilderD;
import app.render.image.ChartCardRenderer;
import app.render.image.ScoreCardRenderer;
import app.render.image.SecondaryStripRenderer;
import app.render.image.TableRenderer;
import app.render.image.TertiaryStripRenderer;
import app.share.image.typed.TypedImageBuilderA;
import app.ui.contract.InputView;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Holds no images itself; callers read the results from StairImages.INSTANCE after buildStairs
 * returns.
 */
public final class StairPartsDrawer {
    /**
     * Used only for getContext(), which every render call receives, so it must be non-null
     * whenever buildStairs runs.
     */
    private final InputView mView;

    /**
     * Stores the view without checking it; a null view only fails later, on the first getContext()
     * call inside a builder.
     */
    public StairPartsDrawer(InputView mView){
        this.mView = mView;
    }

    /**
     * Renders the part images of the currently selected stair type into StairImages.
     * */
    public void buildStairs(){
        // The type is read as Enum<?>, so the chain compares references with ==. This matches
        // because each enum constant is a single instance. A null type or any constant not listed
        // here falls through every branch, and StairImages is then left exactly as it was.
        Enum<?> currentType = SelectedStairStore.INSTANCE.getCurrentType();
        if (currentType == StairType.BOWSTRING_L){
            buildBowstringL();
        } else if (currentType == StairType.BOWSTRING_U){
            buildBowstringU();
        } else if (currentType == StairType.STRINGER_L){
            buildStringerL();
        } else if (currentType == StairType.STRINGER_U){
            buildStringerU();
        } else if (currentType == StairType.STRINGER_Z){
            buildStringerZ();
        } else if (currentType == StairType.STRINGER_C){
            buildStringerC();
        } else if (currentType == StairType.STRINGER_WINDER_L){
            buildStringerWinderL();
        } else if (currentType == StairType.STRINGER_WINDER_Z){
            buildStringerWinderZ();
        } else if (currentType == StairType.STRINGER_WINDER_C){
            buildStringerWinderC();
        } else if (currentType == StairType.STRINGER_WINDER_U){
            buildStringerWinderU();
        } else if (currentType == StairType.STRINGER_WINDER_ANGLED_U){
            buildStringerWinderAngledU();

        } else if (currentType == StairType.ONE_STRINGER_L){
            buildOneStringerL();
        } else if (currentType == StairType.ONE_STRINGER_U){
            buildOneStringerU();
        } else if (currentType == StairType.ONE_STRINGER_C){
            buildOneStringerC();
        } else if (currentType == StairType.ONE_STRINGER_Z){
            buildOneStringerZ();
        } else if (currentType == StairType.ONE_STRINGER_WINDER_L){
            buildOneStringerWinderL();
        } else if (currentType == StairType.ONE_STRINGER_WINDER_U){
            buildOneStringerWinderU();
        } else if (currentType == StairType.ONE_STRINGER_WINDER_C){
            buildOneStringerWinderC();
        } else if (currentType == StairType.ONE_STRINGER_WINDER_Z){
            buildOneStringerWinderZ();
        } else if (currentType == StairType.ZIGZAG_L || currentType == StairType.ZIGZAG_L_TREAD_IN){
            buildZigzagL();
        } else if (currentType == StairType.ZIGZAG_U || currentType == StairType.ZIGZAG_U_TREAD_IN){
            buildZigzagU();
        } else if (currentType == StairType.ZIGZAG_WINDER_L || currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN){
            buildZigzagWinderL();
        } else if (currentType == StairType.ZIGZAG_WINDER_U || currentType == StairType.ZIGZAG_WINDER_U_TREAD_IN){
            buildZigzagWinderU();
        } else if (currentType == StairType.ZIGZAG_Z){
            buildZigzagZ();
        } else if (currentType == StairType.ZIGZAG_C){
            buildZigzagC();
        } else if (currentType == StairType.ZIGZAG_WINDER_Z){
            buildZigzagWinderZ();
        } else if (currentType == StairType.ZIGZAG_WINDER_C){
            buildZigzagWinderC();
        }
    }
    /**
     * Fills stringer, riser and base from one SecondaryStripRenderer, then nosing, landing and
     * handrail from three separate CardImageBuilderB instances. It leaves curve and gap untouched.
     */
    private void buildOneStringerZ(){
        SecondaryStripRenderer strip = new SecondaryStripRenderer();
        StairImages.INSTANCE.setStringerImage(strip.renderPrimary(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(strip.renderAlternate(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(strip.renderCompact(mView.getContext()));

        // Each slot here uses a freshly constructed CardImageBuilderB rather than a shared
        // instance, so no renderer state carries over from one slot to the next.
        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setLandingImage(new CardImageBuilderB().renderBody(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        // The overall stair image is set last, after every part slot, in each one-stringer
        // builder.
        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Sets only stringer and base from CardImageBuilderC. It sets no riser, landing, curve or gap,
     * so those slots keep whatever StairImages held before the call.
     */
    private void buildOneStringerU(){
        CardImageBuilderC builder = new CardImageBuilderC();
        StairImages.INSTANCE.setStringerImage(builder.renderCardA(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(builder.renderCardB(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Same slot layout as buildOneStringerZ: three parts, plus nosing, landing and handrail. Here
     * the three parts come from ScoreCardRenderer.
     */
    private void buildOneStringerC(){
        ScoreCardRenderer renderer = new ScoreCardRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderSummary(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderCompact(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderDetail(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setLandingImage(new CardImageBuilderB().renderBody(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Like buildOneStringerU, this leaves landing unset. Unlike it, it also fills riser, using the
     * three CardImageBuilderD panels.
     */
    private void buildOneStringerL(){
        CardImageBuilderD builder = new CardImageBuilderD();
        StairImages.INSTANCE.setStringerImage(builder.renderPanelA(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(builder.renderPanelB(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(builder.renderPanelC(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Winder builders are the only ones that set the gap slot. This one also sets curve, so it
     * fills all five part slots from a single TertiaryStripRenderer.
     */
    private void buildOneStringerWinderZ(){
        TertiaryStripRenderer strip = new TertiaryStripRenderer();
        StairImages.INSTANCE.setStringerImage(strip.renderExtended(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(strip.renderStandard(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(strip.renderCompact(mView.getContext()));
        StairImages.INSTANCE.setCurveImage(strip.renderSimple(mView.getContext()));
        StairImages.INSTANCE.setGapImage(strip.renderDetailed(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setLandingImage(new CardImageBuilderB().renderBody(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Fills four part slots from TableRenderer; it sets gap but not curve.
     */
    private void buildOneStringerWinderU(){
        TableRenderer renderer = new TableRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderLeft(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderRight(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderGrid(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderBrief(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        // Among the one-stringer builders, only this one takes the landing image from renderNotes;
        // the others that set landing use renderBody.
        StairImages.INSTANCE.setLandingImage(new CardImageBuilderB().renderNotes(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Fills all five part slots from ChartCardRenderer, including curve and gap, like
     * buildOneStringerWinderZ.
     */
    private void buildOneStringerWinderC(){
        ChartCardRenderer renderer = new ChartCardRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderSummary(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderHeader(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderChart(mView.getContext()));
        StairImages.INSTANCE.setCurveImage(renderer.renderCompact(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderStrip(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setLandingImage(new CardImageBuilderB().renderBody(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * Sets gap but not curve or landing. Its four part images all come from BadgeRenderer.
     */
    private void buildOneStringerWinderL(){
        BadgeRenderer renderer = new BadgeRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderDetail(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderMain(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderItems(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderTitle(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new CardImageBuilderB().renderSummary(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new CardImageBuilderB().renderHeader(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new CardImageBuilderA().renderBitmap(mView.getContext()));
    }
    /**
     * The zigzag builders set no nosing, landing or handrail slot; they fill only part slots and
     * end with FooterRenderer. This one fills all five part slots, curve and gap included.
     */
    private void buildZigzagWinderC(){
        SummaryRenderer renderer = new SummaryRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderTop(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderSummary(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderDetails(mView.getContext()));
        StairImages.INSTANCE.setCurveImage(renderer.renderFooter(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderList(mView.getContext()));

        // Every zigzag builder produces the overall stair image with the same
        // FooterRenderer.render call, so that image does not depend on which zigzag shape was
        // chosen.
        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * Fills all five part slots from StripeImageRenderer, matching the slot layout of
     * buildZigzagWinderC.
     */
    private void buildZigzagWinderZ(){
        StripeImageRenderer renderer = new StripeImageRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderHeader(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderCompact(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderFooter(mView.getContext()));
        StairImages.INSTANCE.setCurveImage(renderer.renderDetailed(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderWithBadge(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * A non-winder zigzag shape, so only stringer, riser and base are set, all from
     * DetailRenderer.
     */
    private void buildZigzagC(){
        DetailRenderer renderer = new DetailRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderTop(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderSummary(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderDetails(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * Same three-slot layout as buildZigzagC, with ListRenderer as the source.
     */
    private void buildZigzagZ(){
        ListRenderer renderer = new ListRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderTop(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderSummary(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderDetails(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * Reached for both ZIGZAG_L and ZIGZAG_L_TREAD_IN. It fills stringer, riser and base from
     * ListImageRenderer.
     */
    private void buildZigzagL(){
        ListImageRenderer renderer = new ListImageRenderer();

        StairImages.INSTANCE.setStringerImage(renderer.renderTitled(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderPlain(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderBadged(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * Reached for both ZIGZAG_U and ZIGZAG_U_TREAD_IN. It sets only stringer and base, so riser is
     * left as it was.
     */
    private void buildZigzagU(){
        BannerImageRenderer renderer = new BannerImageRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderTagged(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderMeta(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * Reached for both ZIGZAG_WINDER_L and its TREAD_IN form. It fills four part slots from
     * StairBitmapFactory: gap, but no curve.
     */
    private void buildZigzagWinderL(){
        StairBitmapFactory renderer = new StairBitmapFactory();
        StairImages.INSTANCE.setStringerImage(renderer.drawTreadProfile(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.drawHandrailProfile(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.drawStairSideView(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.drawPlanView(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * Reached for both ZIGZAG_WINDER_U and its TREAD_IN form. It sets stringer, base and gap, and
     * leaves riser and curve untouched.
     */
    private void buildZigzagWinderU(){
        GridImageRenderer renderer = new GridImageRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderColumns(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderGrid(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderFooted(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FooterRenderer().render(mView.getContext()));
    }
    /**
     * The stringer builders end with FrontElevationRenderer.renderFront. This one sets no riser,
     * curve or landing slot.
     */
    private void buildStringerWinderAngledU(){
        LandingRenderer renderer = new LandingRenderer();

        StairImages.INSTANCE.setStringerImage(renderer.renderFront(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderSide(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderTop(mView.getContext()));

        // The UvBitmapBuilder pair fills only nosing and handrail, so builders that use it, unlike
        // the ShareImageRenderer ones, never set landing.
        StairImages.INSTANCE.setNosingImage(new UvBitmapBuilder().createMiniBitmap(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new UvBitmapBuilder().createCompactBitmap(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * Fills all five part slots from CardRenderer, then nosing, landing and handrail from
     * ShareImageRenderer.
     */
    private void buildStringerWinderZ(){
        CardRenderer renderer = new CardRenderer();

        StairImages.INSTANCE.setStringerImage(renderer.renderTop(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderSummary(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderDetails(mView.getContext()));
        StairImages.INSTANCE.setCurveImage(renderer.renderFooter(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderList(mView.getContext()));

        // The Z shapes pass the negated mirror setting, while the C shapes pass it unchanged. With
        // isMirrored() returning true, STRINGER_WINDER_Z and STRINGER_Z pass false, and
        // STRINGER_WINDER_C and STRINGER_C pass true. Swapping the negation would swap which shape
        // gets which nosing image.
        StairImages.INSTANCE.setNosingImage(new ShareImageRenderer().renderWithFlag(mView.getContext(), !AppSettings.INSTANCE.isMirrored()));
        StairImages.INSTANCE.setLandingImage(new ShareImageRenderer().renderTypeB(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new ShareImageRenderer().renderTypeA(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));

    }
    /**
     * Fills all five part slots from StairRendererTwo and takes the mirror setting as is, like the
     * other C shape, buildStringerC.
     */
    private void buildStringerWinderC(){
        StairRendererTwo renderer = new StairRendererTwo();

        StairImages.INSTANCE.setStringerImage(renderer.renderFramedStairs(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderLandingStairs(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderHandrailStairs(mView.getContext()));
        StairImages.INSTANCE.setCurveImage(renderer.renderStringerView(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderSideViewStairs(mView.getContext()));

        // No negation here, in contrast to the Z builders; see the flag logic in
        // buildStringerWinderZ.
        StairImages.INSTANCE.setNosingImage(new ShareImageRenderer().renderWithFlag(mView.getContext(), AppSettings.INSTANCE.isMirrored()));
        StairImages.INSTANCE.setLandingImage(new ShareImageRenderer().renderTypeB(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new ShareImageRenderer().renderTypeA(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * Sets four part slots from WeatherStripBitmapBuilder, gap but not curve, and nosing and
     * handrail from UvBitmapBuilder.
     */
    private void buildStringerWinderL(){
        WeatherStripBitmapBuilder renderer = new WeatherStripBitmapBuilder();

        StairImages.INSTANCE.setStringerImage(renderer.createDetailBitmap(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.createHeaderBitmap(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.createHourlyBitmap(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.createWeekBitmap(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new UvBitmapBuilder().createMiniBitmap(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new UvBitmapBuilder().createCompactBitmap(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * Same slot set as buildStringerWinderAngledU: stringer, base, gap, nosing, handrail and
     * stair. Only the part renderer differs, StringerRenderer instead of LandingRenderer.
     */
    private void buildStringerWinderU(){
        StringerRenderer renderer = new StringerRenderer();

        StairImages.INSTANCE.setStringerImage(renderer.renderFront(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderSide(mView.getContext()));
        StairImages.INSTANCE.setGapImage(renderer.renderTop(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new UvBitmapBuilder().createMiniBitmap(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new UvBitmapBuilder().createCompactBitmap(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * A non-winder shape, so no curve or gap. It fills stringer, riser and base from
     * StairRendererThree, and nosing takes the negated mirror flag as the other Z builder does.
     */
    private void buildStringerZ(){
        StairRendererThree renderer = new StairRendererThree();

        StairImages.INSTANCE.setStringerImage(renderer.renderMirroredStairs(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderReversedStairs(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderSideProfile(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new ShareImageRenderer().renderWithFlag(mView.getContext(), !AppSettings.INSTANCE.isMirrored()));
        StairImages.INSTANCE.setLandingImage(new ShareImageRenderer().renderTypeB(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new ShareImageRenderer().renderTypeA(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * Counterpart of buildStringerZ for the C shape. It uses StairRendererOne and passes
     * isMirrored() without negation.
     */
    private void buildStringerC(){
        StairRendererOne renderer = new StairRendererOne();

        StairImages.INSTANCE.setStringerImage(renderer.renderFullStairs(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderPlainStairs(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderSideStairs(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new ShareImageRenderer().renderWithFlag(mView.getContext(), AppSettings.INSTANCE.isMirrored()));
        StairImages.INSTANCE.setLandingImage(new ShareImageRenderer().renderTypeB(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new ShareImageRenderer().renderTypeA(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * Uses the same StairSideRenderer front and side calls as buildBowstringU. The two differ only
     * in how nosing, handrail and the overall stair image are produced.
     */
    private void buildStringerU(){
        StairSideRenderer renderer = new StairSideRenderer();

        StairImages.INSTANCE.setStringerImage(renderer.renderFront(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderSide(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new UvBitmapBuilder().createMiniBitmap(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new UvBitmapBuilder().createCompactBitmap(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * Uses the same StairDrawer side, front and top calls as buildBowstringL, so the stringer,
     * riser and base images of STRINGER_L and BOWSTRING_L come from identical renderer calls.
     */
    private void buildStringerL(){
        StairDrawer renderer = new StairDrawer();

        StairImages.INSTANCE.setStringerImage(renderer.renderSide(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderFront(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderTop(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new UvBitmapBuilder().createMiniBitmap(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new UvBitmapBuilder().createCompactBitmap(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderFront(mView.getContext()));
    }
    /**
     * The bowstring builders take nosing and handrail from TypedImageBuilderA. They build the
     * overall stair image with FrontElevationRenderer.renderSide, where the stringer builders call
     * renderFront.
     */
    private void buildBowstringU(){
        StairSideRenderer renderer = new StairSideRenderer();
        StairImages.INSTANCE.setStringerImage(renderer.renderFront(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderSide(mView.getContext()));

        // Nosing uses renderTypeB and handrail uses renderTypeA. This is the same B-to-nosing,
        // A-to-handrail pairing that the ShareImageRenderer builders use, though here the methods
        // belong to TypedImageBuilderA.
        StairImages.INSTANCE.setNosingImage(new TypedImageBuilderA().renderTypeB(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new TypedImageBuilderA().renderTypeA(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderSide(mView.getContext()));
    }
    /**
     * Fills stringer, riser and base the same way buildStringerL does, then switches to the
     * bowstring sources for nosing, handrail and the stair image. Landing, curve and gap are not
     * set.
     */
    private void buildBowstringL(){
        StairDrawer renderer = new StairDrawer();
        StairImages.INSTANCE.setStringerImage(renderer.renderSide(mView.getContext()));
        StairImages.INSTANCE.setRiserImage(renderer.renderFront(mView.getContext()));
        StairImages.INSTANCE.setBaseImage(renderer.renderTop(mView.getContext()));

        StairImages.INSTANCE.setNosingImage(new TypedImageBuilderA().renderTypeB(mView.getContext()));
        StairImages.INSTANCE.setHandrailImage(new TypedImageBuilderA().renderTypeA(mView.getContext()));

        StairImages.INSTANCE.setStairImage(new FrontElevationRenderer().renderSide(mView.getContext()));
    }
}
