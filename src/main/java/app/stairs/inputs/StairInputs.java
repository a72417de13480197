/*
 * Creates a fixed set of EditText, Spinner and TextView objects from a single Context and hands
 * them out through getters, so the calculator screens can work with views built in code. Each view
 * is made once in the constructor and kept in a final field, so a getter returns the same instance
 * on every call. A large share of the getters return a view that is also reachable under other
 * names, so callers fetching two different names may hold one widget: text, selection or adapter
 * set through one name is seen through all of its aliases. The constructor sets no ids, adapters
 * or listeners; StairInputIdBinder.assignInputIds later gives two of the EditTexts resource ids.
 */
package app.stairs.inputs;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public final class StairInputs {
    private final Context context;
    private final EditText riseInput;
    private final EditText stepsInput;
    private final EditText treadInput;
    private final EditText zigzagThicknessInput;
    private final EditText runInput;
    private final EditText lengthInput;
    private final EditText widthInput;
    private final EditText thicknessInput;
    private final EditText depthInput;
    private final Spinner typeSpinner;
    private final Spinner cornerSpinner;
    private final Spinner landingSpinner;
    private final Spinner stepSpinner;
    private final Spinner stringerSpinner;
    private final Spinner windingSpinner;
    private final Spinner treadSpinner;
    private final Spinner nosingSpinner;
    private final Spinner widthSpinner;
    private final Spinner platformSpinner;
    private final Spinner riserSpinner;
    private final Spinner tiltSpinner;
    private final Spinner bowSpinner;
    private final Spinner tailSpinner;
    private final Spinner rakeSpinner;
    private final Spinner edgeSpinner;
    private final Spinner profileSpinner;
    private final Spinner shapeSpinner;
    private final Spinner sideSpinner;
    private final Spinner pitchSpinner;
    private final Spinner windingLengthSpinner;
    private final Spinner supportSpinner;
    private final Spinner angleSpinner;
    private final Spinner sideLengthSpinner;
    private final Spinner tapeSpinner;
    private final Spinner heightSpinner;
    private final TextView titleLabel;
    private final TextView valueLabel;
    private final TextView unitLabel;
    // Views the screens reach under further names; a name for the same row returns the same view.
    private final Spinner riseSpinner;
    private final Spinner slopeSpinner;
    private final Spinner widthLimitSpinner;
    private final Spinner halfWidthSpinner;
    private final Spinner sideGapSpinner;
    private final Spinner cutHeightSpinner;
    private final Spinner offsetSpinner;
    private final Spinner mainSpinner;
    private final Spinner spacerSpinner;
    private final Spinner runSpinner;
    private final Spinner headroomSpinner;
    private final Spinner floorSpinner;
    private final Spinner firstSpinner;
    private final Spinner depthSpinner;
    private final Spinner lastSpinner;
    private final Spinner extraSpinner;
    private final Spinner treadSupportWidthUnit;
    private final Spinner lengthFraction;
    private final EditText treadSupportWidthInput;
    private final EditText treadSupportAngleInput;
    private final EditText countInput;
    private final EditText headroomInput;
    private final EditText floorInput;
    private final EditText slopeDepthInput;
    private final EditText widthValueInput;
    private final EditText spacingField;
    private final EditText nosingField;
    private final EditText landingInput;
    private final EditText middleLevelInput;
    private final EditText landingOffsetInput;
    private final EditText stringerAngleInput;
    private final EditText landingDepthInput;
    private final EditText topLandingInput;
    private final EditText stringerField;
    private final EditText topRunField;
    private final EditText firstExtraField;
    private final EditText secondExtraField;

    /**
     * Builds every view against the same context and gives each field its own new instance, so no
     * two fields share a view; all sharing comes from the getters below. No view is attached to
     * another or to a parent here, so the order of these assignments carries no meaning, and
     * fields can be added or reordered as long as each final field is assigned exactly once.
     */
    public StairInputs(Context context) {
        this.context = context;
        this.riseInput = new EditText(context);
        this.stepsInput = new EditText(context);
        this.treadInput = new EditText(context);
        this.zigzagThicknessInput = new EditText(context);
        this.runInput = new EditText(context);
        this.lengthInput = new EditText(context);
        this.widthInput = new EditText(context);
        this.thicknessInput = new EditText(context);
        this.depthInput = new EditText(context);
        this.typeSpinner = new Spinner(context);
        this.cornerSpinner = new Spinner(context);
        this.landingSpinner = new Spinner(context);
        this.stepSpinner = new Spinner(context);
        this.stringerSpinner = new Spinner(context);
        this.windingSpinner = new Spinner(context);
        this.treadSpinner = new Spinner(context);
        this.nosingSpinner = new Spinner(context);
        this.widthSpinner = new Spinner(context);
        this.platformSpinner = new Spinner(context);
        this.riserSpinner = new Spinner(context);
        this.tiltSpinner = new Spinner(context);
        this.bowSpinner = new Spinner(context);
        this.tailSpinner = new Spinner(context);
        this.rakeSpinner = new Spinner(context);
        this.edgeSpinner = new Spinner(context);
        this.profileSpinner = new Spinner(context);
        this.shapeSpinner = new Spinner(context);
        this.sideSpinner = new Spinner(context);
        this.pitchSpinner = new Spinner(context);
        this.windingLengthSpinner = new Spinner(context);
        this.supportSpinner = new Spinner(context);
        this.angleSpinner = new Spinner(context);
        this.sideLengthSpinner = new Spinner(context);
        this.tapeSpinner = new Spinner(context);
        this.heightSpinner = new Spinner(context);
        this.titleLabel = new TextView(context);
        this.valueLabel = new TextView(context);
        this.unitLabel = new TextView(context);
        this.riseSpinner = new Spinner(context);
        this.slopeSpinner = new Spinner(context);
        this.widthLimitSpinner = new Spinner(context);
        this.halfWidthSpinner = new Spinner(context);
        this.sideGapSpinner = new Spinner(context);
        this.cutHeightSpinner = new Spinner(context);
        this.offsetSpinner = new Spinner(context);
        this.mainSpinner = new Spinner(context);
        this.spacerSpinner = new Spinner(context);
        this.runSpinner = new Spinner(context);
        this.headroomSpinner = new Spinner(context);
        this.floorSpinner = new Spinner(context);
        this.firstSpinner = new Spinner(context);
        this.depthSpinner = new Spinner(context);
        this.lastSpinner = new Spinner(context);
        this.extraSpinner = new Spinner(context);
        this.treadSupportWidthUnit = new Spinner(context);
        this.lengthFraction = new Spinner(context);
        this.treadSupportWidthInput = new EditText(context);
        this.treadSupportAngleInput = new EditText(context);
        this.countInput = new EditText(context);
        this.headroomInput = new EditText(context);
        this.floorInput = new EditText(context);
        this.slopeDepthInput = new EditText(context);
        this.widthValueInput = new EditText(context);
        this.spacingField = new EditText(context);
        this.nosingField = new EditText(context);
        this.landingInput = new EditText(context);
        this.middleLevelInput = new EditText(context);
        this.landingOffsetInput = new EditText(context);
        this.stringerAngleInput = new EditText(context);
        this.landingDepthInput = new EditText(context);
        this.topLandingInput = new EditText(context);
        this.stringerField = new EditText(context);
        this.topRunField = new EditText(context);
        this.firstExtraField = new EditText(context);
        this.secondExtraField = new EditText(context);
    }

    public final Spinner getPitchSpinner() {
        return this.pitchSpinner;
    }

    public final Spinner getStringerSpinner() {
        return this.stringerSpinner;
    }

    public final Spinner getTiltSpinner() {
        return this.tiltSpinner;
    }

    public final Spinner getTapeSpinner() {
        return this.tapeSpinner;
    }

    public final Spinner getTreadSpinner() {
        return this.treadSpinner;
    }

    public final Spinner getWindingLengthSpinner() {
        return this.windingLengthSpinner;
    }

    public final Spinner getTypeSpinner() {
        return this.typeSpinner;
    }

    public final Spinner getSupportSpinner() {
        return this.supportSpinner;
    }

    public final Spinner getSideSpinner() {
        return this.sideSpinner;
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }

    public final TextView getValueLabel() {
        return this.valueLabel;
    }

    public final TextView getUnitLabel() {
        return this.unitLabel;
    }

    public final EditText getTreadInput() {
        return this.treadInput;
    }

    public final EditText getDepthInput() {
        return this.depthInput;
    }

    public final EditText getLengthInput() {
        return this.lengthInput;
    }

    public final EditText getStepsInput() {
        return this.stepsInput;
    }

    public final EditText getRiseInput() {
        return this.riseInput;
    }

    public final EditText getRunInput() {
        return this.runInput;
    }

    public final EditText getThicknessInput() {
        return this.thicknessInput;
    }

    public final EditText getWidthInput() {
        return this.widthInput;
    }

    public final EditText getZigzagThicknessInput() {
        return this.zigzagThicknessInput;
    }

    public final Spinner getStepSpinner() {
        return this.stepSpinner;
    }

    public final Spinner getRiserSpinner() {
        return this.riserSpinner;
    }

    public final Spinner getShapeSpinner() {
        return this.shapeSpinner;
    }

    public final Spinner getHeightSpinner() {
        return this.heightSpinner;
    }

    public final Spinner getTailSpinner() {
        return this.tailSpinner;
    }

    public final Spinner getEdgeSpinner() {
        return this.edgeSpinner;
    }

    public final Spinner getCornerSpinner() {
        return this.cornerSpinner;
    }

    public final Spinner getAngleSpinner() {
        return this.angleSpinner;
    }

    public final Spinner getWidthSpinner() {
        return this.widthSpinner;
    }

    public final Spinner getSideLengthSpinner() {
        return this.sideLengthSpinner;
    }

    public final Spinner getNosingSpinner() {
        return this.nosingSpinner;
    }

    public final Spinner getBowSpinner() {
        return this.bowSpinner;
    }

    public final Spinner getPlatformSpinner() {
        return this.platformSpinner;
    }

    public final Spinner getRakeSpinner() {
        return this.rakeSpinner;
    }

    public final Spinner getWindingSpinner() {
        return this.windingSpinner;
    }

    public final Spinner getLandingSpinner() {
        return this.landingSpinner;
    }

    public final Spinner getProfileSpinner() {
        return this.profileSpinner;
    }

    /**
     * This getter and the next five all return landingSpinner, the widget that getLandingSpinner
     * also returns. The total rise range, unit and fraction names and getRiseUnitSpinner therefore
     * cannot hold different selections or adapters, and setting an adapter through one replaces it
     * for the rest. getRiseSpinner, by contrast, returns its own riseSpinner.
     */
    public final Spinner getTotalRiseRangeInput() {
        return this.landingSpinner;
    }

    public final Spinner getTotalRiseUnit() {
        return this.landingSpinner;
    }

    public final Spinner getTotalRiseSpinner() {
        return this.landingSpinner;
    }

    public final Spinner getTotalRiseFraction() {
        return this.landingSpinner;
    }

    public final Spinner getRiseUnitSpinner() {
        return this.landingSpinner;
    }

    public final Spinner getTotalRiseUnitSpinner() {
        return this.landingSpinner;
    }

    /**
     * These seven getters, the height-or-steps range, unit and fraction names and the steps unit
     * names, are all stepSpinner, which getStepSpinner returns too. The steps unit label from
     * getStepsUnitLabel is a different view (titleLabel), and nothing here ties it to this
     * spinner.
     */
    public final Spinner getHeightOrStepsRangeInput() {
        return this.stepSpinner;
    }

    public final Spinner getStepsUnit() {
        return this.stepSpinner;
    }

    public final Spinner getStepsUnitSpinner() {
        return this.stepSpinner;
    }

    public final Spinner getStepsSpinner() {
        return this.stepSpinner;
    }

    public final Spinner getHeightOrStepsFraction() {
        return this.stepSpinner;
    }

    public final Spinner getHeightOrStepsUnit() {
        return this.stepSpinner;
    }

    public final Spinner getHeightOrStepsUnitSpinner() {
        return this.stepSpinner;
    }

    /**
     * Returns platformSpinner, the same view as getPlatformSpinner and the four getStaircase
     * getters further down, not heightSpinner from getHeightSpinner.
     */
    public final Spinner getHeightUnitSpinner() {
        return this.platformSpinner;
    }

    /**
     * These six getters return stringerSpinner, shared with getStringerSpinner, so the riser unit,
     * tread-or-run and run unit names all read one selection. getRiserSpinner returns
     * riserSpinner, getRunSpinner returns its own runSpinner, and getStringerUnitSpinner returns
     * nosingSpinner, so none of them belongs to this group.
     */
    public final Spinner getRiserUnitSpinner() {
        return this.stringerSpinner;
    }

    public final Spinner getTreadOrRunSpinner() {
        return this.stringerSpinner;
    }

    public final Spinner getTreadOrRunUnit() {
        return this.stringerSpinner;
    }

    public final Spinner getTreadOrRunUnitSpinner() {
        return this.stringerSpinner;
    }

    public final Spinner getRunUnit() {
        return this.stringerSpinner;
    }

    public final Spinner getRunUnitSpinner() {
        return this.stringerSpinner;
    }

    /**
     * These six tread length and tread unit getters return tiltSpinner, the view of
     * getTiltSpinner, not treadSpinner. getTreadSpinner and the tread thickness getters below hold
     * a separate widget.
     */
    public final Spinner getTreadLengthRangeInput() {
        return this.tiltSpinner;
    }

    public final Spinner getTreadLengthUnit() {
        return this.tiltSpinner;
    }

    public final Spinner getTreadLengthFraction() {
        return this.tiltSpinner;
    }

    public final Spinner getTreadLengthSpinner() {
        return this.tiltSpinner;
    }

    public final Spinner getTreadLengthUnitSpinner() {
        return this.tiltSpinner;
    }

    public final Spinner getTreadUnitSpinner() {
        return this.tiltSpinner;
    }

    /**
     * treadSpinner backs getTreadSpinner, the seven tread thickness and thickness getters that
     * start here, and getWinderUnitSpinner further down, nine names in all for one spinner.
     * getTreadThickSecondSpinner returns windingLengthSpinner instead.
     */
    public final Spinner getTreadThicknessRangeInput() {
        return this.treadSpinner;
    }

    public final Spinner getTreadThicknessUnit() {
        return this.treadSpinner;
    }

    public final Spinner getTreadThicknessSpinner() {
        return this.treadSpinner;
    }

    public final Spinner getTreadThicknessFraction() {
        return this.treadSpinner;
    }

    public final Spinner getTreadThicknessUnitSpinner() {
        return this.treadSpinner;
    }

    public final Spinner getTreadThickSpinner() {
        return this.treadSpinner;
    }

    public final Spinner getThicknessSpinner() {
        return this.treadSpinner;
    }

    /**
     * The four nosing getters return widthSpinner, the widget of getWidthSpinner and
     * getAngleUnitSpinner, and not nosingSpinner. getNosingSpinner returns a different view, so
     * code that mixes getNosingSpinner with getNosingUnit is handling two spinners.
     */
    public final Spinner getNosingRangeInput() {
        return this.widthSpinner;
    }

    public final Spinner getNosingUnit() {
        return this.widthSpinner;
    }

    public final Spinner getNosingFraction() {
        return this.widthSpinner;
    }

    public final Spinner getNosingUnitSpinner() {
        return this.widthSpinner;
    }

    /**
     * The five rise thickness getters and getStringerUnitSpinner all return nosingSpinner, the
     * view behind getNosingSpinner.
     */
    public final Spinner getRiseThicknessUnit() {
        return this.nosingSpinner;
    }

    public final Spinner getRiseThicknessSpinner() {
        return this.nosingSpinner;
    }

    public final Spinner getRiseThicknessFraction() {
        return this.nosingSpinner;
    }

    public final Spinner getRiseThicknessUnitSpinner() {
        return this.nosingSpinner;
    }

    public final Spinner getRiseThickSpinner() {
        return this.nosingSpinner;
    }

    /**
     * These three diameter names return bowSpinner, which getBowSpinner also returns.
     */
    public final Spinner getShaftDiameterUnit() {
        return this.bowSpinner;
    }

    public final Spinner getDiameterSpinner() {
        return this.bowSpinner;
    }

    public final Spinner getTopDiameterSpinner() {
        return this.bowSpinner;
    }

    /**
     * Returns windingSpinner, while getLandingLengthSpinner and getLandingLengthUnitSpinner just
     * below return edgeSpinner, so two unit names that differ only by a suffix lead to different
     * widgets.
     */
    public final Spinner getLandingLengthUnit() {
        return this.windingSpinner;
    }

    public final Spinner getLandingLengthSpinner() {
        return this.edgeSpinner;
    }

    public final Spinner getLandingLengthUnitSpinner() {
        return this.edgeSpinner;
    }

    /**
     * getLandingUnitSpinner and getLandingUnit both return profileSpinner, which is separate from
     * the landingSpinner returned by getLandingSpinner.
     */
    public final Spinner getLandingUnitSpinner() {
        return this.profileSpinner;
    }

    public final Spinner getLandingUnit() {
        return this.profileSpinner;
    }

    /**
     * The three landing width getters return sideSpinner, the view of getSideSpinner.
     */
    public final Spinner getLandingWidthRangeInput() {
        return this.sideSpinner;
    }

    public final Spinner getLandingWidthFraction() {
        return this.sideSpinner;
    }

    public final Spinner getLandingWidthUnit() {
        return this.sideSpinner;
    }

    /**
     * The tread-or-steps range, fraction and unit getters return riserSpinner, shared with
     * getRiserSpinner. getTreadOrStepsSelector and getTreadOrStepsAltRangeInput are TextViews and
     * return valueLabel instead.
     */
    public final Spinner getTreadOrStepsRangeInput() {
        return this.riserSpinner;
    }

    public final Spinner getTreadOrStepsFraction() {
        return this.riserSpinner;
    }

    public final Spinner getTreadOrStepsUnit() {
        return this.riserSpinner;
    }

    public final Spinner getStaircaseRangeInput() {
        return this.platformSpinner;
    }

    public final Spinner getStaircaseFraction() {
        return this.platformSpinner;
    }

    public final Spinner getStaircaseUnit() {
        return this.platformSpinner;
    }

    public final Spinner getStaircaseSpinner() {
        return this.platformSpinner;
    }

    /**
     * Shares pitchSpinner with getPitchSpinner. The tread depth text field itself is runInput,
     * reached through getTreadDepthLabel, and it is a separate widget from this spinner.
     */
    public final Spinner getTreadDepthSpinner() {
        return this.pitchSpinner;
    }

    /**
     * getStringerWidthUnit and getStringerWidthRangeInput return rakeSpinner, the view of
     * getRakeSpinner; the stringer unit spinner just below is nosingSpinner.
     */
    public final Spinner getStringerWidthUnit() {
        return this.rakeSpinner;
    }

    public final Spinner getStringerUnitSpinner() {
        return this.nosingSpinner;
    }

    public final Spinner getStringerWidthRangeInput() {
        return this.rakeSpinner;
    }

    /**
     * windingLengthSpinner backs getWindingLengthSpinner and these three getters, so the second
     * tread thickness spinner and the stringer-to-tread gap unit and range are one widget.
     */
    public final Spinner getTreadThickSecondSpinner() {
        return this.windingLengthSpinner;
    }

    public final Spinner getStringerTreadGapUnit() {
        return this.windingLengthSpinner;
    }

    public final Spinner getHeightBetweenStringerTreadRangeInput() {
        return this.windingLengthSpinner;
    }

    /**
     * Shares widthSpinner with getWidthSpinner and the nosing getters, so the angle unit and the
     * nosing unit cannot differ.
     */
    public final Spinner getAngleUnitSpinner() {
        return this.widthSpinner;
    }

    public final Spinner getWinderUnitSpinner() {
        return this.treadSpinner;
    }

    /**
     * The winder depth unit and the three flight spacing or space-between-flights getters all
     * return shapeSpinner, which is also reachable through getShapeSpinner.
     */
    public final Spinner getWinderDepthUnit() {
        return this.shapeSpinner;
    }

    public final Spinner getFlightSpacingFraction() {
        return this.shapeSpinner;
    }

    public final Spinner getSpaceBetweenFlightsUnit() {
        return this.shapeSpinner;
    }

    public final Spinner getSpaceBetweenFlightsRangeInput() {
        return this.shapeSpinner;
    }

    /**
     * From here to getExtraSpinner, each getter returns the spinner of its own field, except
     * getUpperFloorSpinner, which returns typeSpinner, the view that getTypeSpinner also gives
     * out.
     */
    public final Spinner getRiseSpinner() {
        return this.riseSpinner;
    }

    public final Spinner getSlopeSpinner() {
        return this.slopeSpinner;
    }

    public final Spinner getWidthLimitSpinner() {
        return this.widthLimitSpinner;
    }

    public final Spinner getHalfWidthSpinner() {
        return this.halfWidthSpinner;
    }

    public final Spinner getSideGapSpinner() {
        return this.sideGapSpinner;
    }

    public final Spinner getCutHeightSpinner() {
        return this.cutHeightSpinner;
    }

    public final Spinner getUpperFloorSpinner() {
        return this.typeSpinner;
    }

    public final Spinner getOffsetSpinner() {
        return this.offsetSpinner;
    }

    public final Spinner getMainSpinner() {
        return this.mainSpinner;
    }

    public final Spinner getSpacerSpinner() {
        return this.spacerSpinner;
    }

    public final Spinner getRunSpinner() {
        return this.runSpinner;
    }

    public final Spinner getHeadroomSpinner() {
        return this.headroomSpinner;
    }

    public final Spinner getFloorSpinner() {
        return this.floorSpinner;
    }

    public final Spinner getFirstSpinner() {
        return this.firstSpinner;
    }

    public final Spinner getDepthSpinner() {
        return this.depthSpinner;
    }

    public final Spinner getLastSpinner() {
        return this.lastSpinner;
    }

    public final Spinner getExtraSpinner() {
        return this.extraSpinner;
    }

    /**
     * getTreadSupportWidthRangeInput and getTreadSupportWidthUnit return the same spinner, held in
     * the field named treadSupportWidthUnit.
     */
    public final Spinner getTreadSupportWidthRangeInput() {
        return this.treadSupportWidthUnit;
    }

    public final Spinner getTreadSupportWidthUnit() {
        return this.treadSupportWidthUnit;
    }

    public final Spinner getLengthFraction() {
        return this.lengthFraction;
    }

    /**
     * getTreadDepthLabel and getWidth both hand back runInput, the EditText of getRunInput, which
     * assignInputIds gives the tread_depth id. Text set through any of the three names shows in
     * one field.
     */
    public final EditText getTreadDepthLabel() {
        return this.runInput;
    }

    public final EditText getWidth() {
        return this.runInput;
    }

    /**
     * This getter and getHeight below return zigzagThicknessInput, the same EditText as
     * getZigzagThicknessInput, which assignInputIds gives the tread_thickness_zigzag id.
     */
    public final EditText getTreadThickLabel() {
        return this.zigzagThicknessInput;
    }

    /**
     * depthInput, the EditText of getDepthInput, is also returned here and by
     * getHeightBetweenStringerTreadInput, getLandingOffsetInput and getTopLandingInput. The
     * stringer-to-tread gap, landing offset and top landing values therefore all read and write
     * one field.
     */
    public final EditText getStringerTreadGapInput() {
        return this.depthInput;
    }

    public final EditText getHeight() {
        return this.zigzagThicknessInput;
    }

    public final EditText getHeightBetweenStringerTreadInput() {
        return this.depthInput;
    }

    /**
     * getTreadSupportWidthInput, getNosingInput and getLandingLengthInput all return widthInput,
     * the EditText of getWidthInput, so a tread support width, a nosing and a landing length
     * entered through them overwrite each other.
     */
    public final EditText getTreadSupportWidthInput() {
        return this.widthInput;
    }

    /**
     * getTreadSupportAngleInput, getStringerAngleInput and getAngleInput return thicknessInput,
     * the same EditText as getThicknessInput.
     */
    public final EditText getTreadSupportAngleInput() {
        return this.thicknessInput;
    }

    /**
     * lengthInput, the EditText of getLengthInput, is returned by the two middle steps getters,
     * getCountInput and getLandingDepthInput. getStepsLabel also returns it, typed as a TextView;
     * an EditText is a TextView, so that upcast needs no cast.
     */
    public final EditText getMiddleStepsInput() {
        return this.lengthInput;
    }

    public final EditText getStepsMiddleInput() {
        return this.lengthInput;
    }

    public final EditText getCountInput() {
        return this.lengthInput;
    }

    /**
     * Both flight spacing getters return treadInput, the EditText of getTreadInput.
     */
    public final EditText getFlightSpacingInput() {
        return this.treadInput;
    }

    public final EditText getSpaceBetweenFlightsInput() {
        return this.treadInput;
    }

    /**
     * getHeadroomInput, getFloorInput, getSlopeDepthInput, getWidthValueInput, getSpacingField,
     * getNosingField, getLandingInput and getMiddleLevelInput each return a view of their own.
     * getNosingInput and getLandingLengthInput, which sit among them, return the shared
     * widthInput, so getNosingField and getNosingInput are two different EditTexts.
     */
    public final EditText getHeadroomInput() {
        return this.headroomInput;
    }

    public final EditText getFloorInput() {
        return this.floorInput;
    }

    public final EditText getSlopeDepthInput() {
        return this.slopeDepthInput;
    }

    public final EditText getWidthValueInput() {
        return this.widthValueInput;
    }

    public final EditText getSpacingField() {
        return this.spacingField;
    }

    public final EditText getNosingField() {
        return this.nosingField;
    }

    public final EditText getNosingInput() {
        return this.widthInput;
    }

    public final EditText getLandingInput() {
        return this.landingInput;
    }

    public final EditText getLandingLengthInput() {
        return this.widthInput;
    }

    public final EditText getMiddleLevelInput() {
        return this.middleLevelInput;
    }

    public final EditText getLandingOffsetInput() {
        return this.depthInput;
    }

    public final EditText getStringerAngleInput() {
        return this.thicknessInput;
    }

    public final EditText getAngleInput() {
        return this.thicknessInput;
    }

    public final EditText getLandingDepthInput() {
        return this.lengthInput;
    }

    public final EditText getTopLandingInput() {
        return this.depthInput;
    }

    /**
     * The four getters ending in Field each return their own EditText, and no other getter shares
     * it.
     */
    public final EditText getStringerField() {
        return this.stringerField;
    }

    public final EditText getTopRunField() {
        return this.topRunField;
    }

    public final EditText getFirstExtraField() {
        return this.firstExtraField;
    }

    public final EditText getSecondExtraField() {
        return this.secondExtraField;
    }

    /**
     * getStepsUnitLabel, getRiserUnitView, getStepsOption, getStepsOptions,
     * getHeightOrStepsSelector, getHeightOrStepsHint, getStepsUnitChoices and
     * getHeightOrStepsAltRangeInput all return titleLabel, the view of getTitleLabel.
     * getStepsLabel is the exception and returns lengthInput.
     */
    public final TextView getStepsUnitLabel() {
        return this.titleLabel;
    }

    public final TextView getRiserUnitView() {
        return this.titleLabel;
    }

    /**
     * getRiseUnitLabel and the four landing unit, hint and choices getters return unitLabel, the
     * same TextView as getUnitLabel.
     */
    public final TextView getRiseUnitLabel() {
        return this.unitLabel;
    }

    public final TextView getStepsOption() {
        return this.titleLabel;
    }

    public final TextView getStepsOptions() {
        return this.titleLabel;
    }

    public final TextView getHeightOrStepsSelector() {
        return this.titleLabel;
    }

    public final TextView getHeightOrStepsHint() {
        return this.titleLabel;
    }

    public final TextView getStepsUnitChoices() {
        return this.titleLabel;
    }

    public final TextView getStepsLabel() {
        return this.lengthInput;
    }

    /**
     * getTreadOrStepsAltRangeInput, getRunUnitLabel and getTreadOrStepsSelector return valueLabel,
     * the view of getValueLabel.
     */
    public final TextView getTreadOrStepsAltRangeInput() {
        return this.valueLabel;
    }

    public final TextView getLandingUnitLabel() {
        return this.unitLabel;
    }

    public final TextView getRunUnitLabel() {
        return this.valueLabel;
    }

    public final TextView getLandingUnitView() {
        return this.unitLabel;
    }

    public final TextView getLandingHint() {
        return this.unitLabel;
    }

    public final TextView getLandingUnitChoices() {
        return this.unitLabel;
    }

    public final TextView getTreadOrStepsSelector() {
        return this.valueLabel;
    }

    public final TextView getHeightOrStepsAltRangeInput() {
        return this.titleLabel;
    }
    /**
     * getStringerTopInput and getStringerBottomInput return riseInput and stepsInput, the
     * EditTexts of getRiseInput and getStepsInput, so the stringer top and bottom values share
     * fields with the rise and steps entries.
     */
    public final EditText getStringerTopInput() {
        return this.riseInput;
    }

    public final EditText getStringerBottomInput() {
        return this.stepsInput;
    }
}
