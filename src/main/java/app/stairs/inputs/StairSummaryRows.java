/*
 * Appends labelled result rows for stair measurements to a LinearLayout the caller supplies. Each
 * add method reads its value from the AppSettings singleton at call time and passes it to
 * ResultTable with a string resource label and a unit suffix. Lengths and most other measures go
 * through addFractionRow, counts through addDecimalRow, and the stair angle through addDegreeRow.
 * The unit suffixes and the total rise label are fixed in the constructor, so they reflect the
 * settings as they were when the instance was created. The later block of presenter-named methods
 * each forwards to exactly one measurement method.
 */
package app.stairs.inputs;

import android.content.Context;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;

import java.util.Objects;

import app.config.AppSettings;
import app.storage.prefs.UnitStore;
import app.ui.ResultTable;

// Summary rows table helper for stairs overview.
public final class StairSummaryRows {
   private final Context context;
   /**
    * Builds every row. It is created with the same Context and only assigned in the constructor.
    */
   private ResultTable rowAdder;
   /**
    * Suffix for every length row. It is fixed at construction, so a unit system change after that
    * needs a new instance to show the new label.
    */
   private final String lengthUnit;
   /**
    * Suffix for count rows, taken from the pcs string resource.
    */
   private final String pieceUnit;
   /**
    * Suffix for angle rows, taken from the deg string resource.
    */
   private final String angleUnit;
   /**
    * Label for addTotalRise. An upper floor thickness of 2 selects total_rise_and_upper_floor, and
    * 0 or any negative value selects total_rise.
    */
   private final int totalRiseLabelRes;

   public StairSummaryRows(Context context) {
       this.context = context;
       rowAdder = new ResultTable(context);
       // The singleton is read here only for the unit system and the upper floor thickness. Row
       // values are read again on every add call.
       AppSettings appSettings = AppSettings.instance;
       // When the unit is "fr" the length unit is an empty string, so length rows show no unit
       // text. Every other unit gets the stored unit label.
       this.lengthUnit = !Objects.equals(appSettings.getUnitSystem(), "fr") ? new UnitStore(context).getUnitLabel() : "";
       String string = context.getString(R.string.pcs);
       this.pieceUnit = string;
       String string2 = context.getString(R.string.deg);
       this.angleUnit = string2;
       // The choice depends on the thickness at construction time. If the thickness changes later,
       // the label stays as chosen while the value shown by addTotalRise is current.
       this.totalRiseLabelRes = appSettings.getUpperFloorThickness() > 0 ? R.string.total_rise_and_upper_floor : R.string.total_rise;
   }

   public final void addStringerLength(LinearLayout linearLayout) {
       // The Second and Third stringer length variants use the same label, so their rows differ
       // only by value.
       this.rowAdder.addFractionRow(linearLayout, R.string.stringer_length, AppSettings.instance.getStringerLength(), this.lengthUnit);
   }

   public final void addStringerLengthSecond(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.stringer_length, AppSettings.instance.getStringerLengthSecond(), this.lengthUnit);
   }

   public final void addStringerWidth(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.stringer_width, AppSettings.instance.getStringerWidth(), this.lengthUnit);
   }

   public final void addTopRunDepth(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.top_run_depth, AppSettings.instance.getTopRunDepth(), this.lengthUnit);
   }

   public final void addTopTreadDepth(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.top_tread_depth, AppSettings.instance.getTopTreadDepth(), this.lengthUnit);
   }

   public final void addTopTreadDiameter(LinearLayout linearLayout) {
       // The value is twice the top tread depth. A depth of 15 shows 30 under the diameter label.
       this.rowAdder.addFractionRow(linearLayout, R.string.top_tread_diameter, AppSettings.instance.getTopTreadDepth() * 2, this.lengthUnit);
   }

   public final void addNumSteps(LinearLayout linearLayout) {
       // addNumSteps and addNumberTreads both read getNumSteps and differ only in their label.
       this.rowAdder.addDecimalRow(linearLayout, R.string.num_steps, AppSettings.instance.getNumSteps(), this.pieceUnit);
   }

   public final void addTotalRise(LinearLayout linearLayout) {
       // Uses the label picked in the constructor, not a fixed resource.
       this.rowAdder.addFractionRow(linearLayout, this.totalRiseLabelRes, AppSettings.instance.getTotalRise(), this.lengthUnit);
   }

   public final void addTotalRiseLowerLevel(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_rise_lower_level, AppSettings.instance.getTotalRiseLower(), this.lengthUnit);
   }

   public final void addTotalRiseMiddleLevel(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_rise_middle_level, AppSettings.instance.getTotalRiseMiddle(), this.lengthUnit);
   }

   public final void addTotalRiseUpperLevel(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_rise_upper_level, AppSettings.instance.getTotalRiseUpper(), this.lengthUnit);
   }

   public final void addTotalRun(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_run, AppSettings.instance.getTotalRun(), this.lengthUnit);
   }

   public final void addTotalRunLowerLevel(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_run_lower_level, AppSettings.instance.getTotalRunLower(), this.lengthUnit);
   }

   public final void addTotalRunMiddleLevel(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_run_middle_level, AppSettings.instance.getTotalRunMiddle(), this.lengthUnit);
   }

   public final void addTotalRunUpperLevel(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.total_run_upper_level, AppSettings.instance.getTotalRunUpper(), this.lengthUnit);
   }

   public final void addTreadDepth(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_depth, AppSettings.instance.getTreadDepth(), this.lengthUnit);
   }

   public final void addTreadDepthAlt(LinearLayout linearLayout) {
       // Alt variants reuse the main labels and read a separate setting.
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_depth, AppSettings.instance.getTreadDepthAlt(), this.lengthUnit);
   }

   public final void addTreadDepthInner(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_depth_inner, AppSettings.instance.getTreadDepthInner(), this.lengthUnit);
   }

   public final void addTreadDepthOuter(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_depth_outer, AppSettings.instance.getTreadDepthOuter(), this.lengthUnit);
   }

   public final void addTreadThickness(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_thickness, AppSettings.instance.getTreadThickness(), this.lengthUnit);
   }

   public final void addTreadThicknessAlt(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_thickness, AppSettings.instance.getTreadThicknessAlt(), this.lengthUnit);
   }

   public final void addTreadLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.tread_length, AppSettings.instance.getTreadLength(), this.lengthUnit);
   }

   public final void addUpperFloorThickness(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.upper_floor_thickness, AppSettings.instance.getUpperFloorThickness(), this.lengthUnit);
   }

   public final void addUpperStairLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.upper_stair_length, AppSettings.instance.getUpperStairLength(), this.lengthUnit);
   }

   public final void addWinderDepthInside(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.winder_depth_inside, AppSettings.instance.getWinderDepthInside(), this.lengthUnit);
   }

   public final void addHeightFloorRiser(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.height_floor_riser, AppSettings.instance.getHeightFloorRiser(), this.lengthUnit);
   }

   public final void addSpiralInsideLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.spiral_inside_length, AppSettings.instance.getSpiralInsideLength(), this.lengthUnit);
   }

   public final void addSpiralInsideRadius(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.spiral_inside_radius, AppSettings.instance.getSpiralInsideRadius(), this.lengthUnit);
   }

   public final void addLandingLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.landing_length, AppSettings.instance.getLandingLength(), this.lengthUnit);
   }

   public final void addLowerFloorThickness(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.lower_floor_thickness, AppSettings.instance.getLowerFloorThickness(), this.lengthUnit);
   }

   public final void addLowerStairLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.lower_stair_length, AppSettings.instance.getLowerStairLength(), this.lengthUnit);
   }

   public final void addMiddleStairLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.middle_stair_length, AppSettings.instance.getMiddleStairLength(), this.lengthUnit);
   }

   public final void addNosing(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.nosing, AppSettings.instance.getNosing(), this.lengthUnit);
   }

   public final void addNumberRisers(LinearLayout linearLayout) {
       // Riser counts use a decimal row with the pcs suffix. All four riser variants share one
       // label.
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_risers, AppSettings.instance.getNumberRisers(), this.pieceUnit);
   }

   public final void addNumberRisersSecond(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_risers, AppSettings.instance.getNumberRisersSecond(), this.pieceUnit);
   }

   public final void addNumberRisersThird(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_risers, AppSettings.instance.getNumberRisersThird(), this.pieceUnit);
   }

   public final void addNumberRisersFourth(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_risers, AppSettings.instance.getNumberRisersFourth(), this.pieceUnit);
   }

   public final void addNumberTreads(LinearLayout linearLayout) {
       // Reads getNumSteps rather than a dedicated tread count. Second to Fourth read their own
       // settings.
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_treads, AppSettings.instance.getNumSteps(), this.pieceUnit);
   }

   public final void addNumberTreadsSecond(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_treads, AppSettings.instance.getNumberTreadsSecond(), this.pieceUnit);
   }

   public final void addNumberTreadsThird(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_treads, AppSettings.instance.getNumberTreadsThird(), this.pieceUnit);
   }

   public final void addNumberTreadsFourth(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.number_treads, AppSettings.instance.getNumberTreadsFourth(), this.pieceUnit);
   }

   public final void addNumWinders(LinearLayout linearLayout) {
       this.rowAdder.addDecimalRow(linearLayout, R.string.num_winders, AppSettings.instance.getNumWinders(), this.pieceUnit);
   }

   public final void addSpiralOutsideLength(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.spiral_outside_length, AppSettings.instance.getSpiralOutsideLength(), this.lengthUnit);
   }

   public final void addRiserCircumference(LinearLayout linearLayout, int i) {
       // Takes element i of the riser circumference collection and casts it to Number. i must be a
       // valid index, and the element must be numeric or the cast fails.
       this.rowAdder.addFractionRow(linearLayout, R.string.riser_circumference, ((Number) AppSettings.instance.getRiserCircumferences().get(i)).floatValue(), this.lengthUnit);
   }

   public final void addRiserHeight(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.riser_height, AppSettings.instance.getRiserHeight(), this.lengthUnit);
   }

   public final void addRiseThickness(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.rise_thickness, AppSettings.instance.getRiseThickness(), this.lengthUnit);
   }

   public final void addRotationAngle(LinearLayout linearLayout) {
       // The rotation angle goes through addFractionRow with the degree suffix, unlike
       // addStairAngle, which uses addDegreeRow.
       this.rowAdder.addFractionRow(linearLayout, R.string.rotation_angle, AppSettings.instance.getRotationAngle(), this.angleUnit);
   }

   public final void addRunDepth(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.run_depth, AppSettings.instance.getRunDepth(), this.lengthUnit);
   }

   public final void addShaftDiameter(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.shaft_diameter, AppSettings.instance.getShaftDiameter(), this.lengthUnit);
   }

   public final void addStairAngle(LinearLayout linearLayout) {
       // The only row built with addDegreeRow.
       this.rowAdder.addDegreeRow(linearLayout, R.string.stair_angle, AppSettings.instance.getStairAngle(), this.angleUnit);
   }

   public final void addStringerLengthThird(LinearLayout linearLayout) {
       this.rowAdder.addFractionRow(linearLayout, R.string.stringer_length, AppSettings.instance.getStringerLengthThird(), this.lengthUnit);
   }

   // The rows under the names the presenters call them by.
   public final void addTitle(LinearLayout linearLayout) {
       // addTitle and addTotalRiseRow both add the riser height row.
       addRiserHeight(linearLayout);
   }

   public final void addTotalRiseRow(LinearLayout linearLayout) {
       addRiserHeight(linearLayout);
   }

   public final void addLengthWarning(LinearLayout linearLayout) {
       // addLengthWarning, addUpperLimitRow and addLimitWarningRow each add the height floor riser
       // row and nothing else.
       addHeightFloorRiser(linearLayout);
   }

   public final void addUpperLimitRow(LinearLayout linearLayout) {
       addHeightFloorRiser(linearLayout);
   }

   public final void addLowerLimitRow(LinearLayout linearLayout) {
       // Adds the top run depth row.
       addTopRunDepth(linearLayout);
   }

   public final void addLimitWarningRow(LinearLayout linearLayout) {
       addHeightFloorRiser(linearLayout);
   }

   public final void addDetailedRows(LinearLayout linearLayout) {
       // addDetailedRows, addAlternateLayoutRow and addTreadRow each add a single tread depth row
       // from getTreadDepth.
       addTreadDepth(linearLayout);
   }

   public final void addAlternateLayoutRow(LinearLayout linearLayout) {
       addTreadDepth(linearLayout);
   }

   public final void addTreadRow(LinearLayout linearLayout) {
       addTreadDepth(linearLayout);
   }

   public final void addBasicRows(LinearLayout linearLayout) {
       // addBasicRows and addStandardLayoutRow each add only the total run row.
       addTotalRun(linearLayout);
   }

   public final void addStandardLayoutRow(LinearLayout linearLayout) {
       addTotalRun(linearLayout);
   }

   public final void addStepsInfo(LinearLayout linearLayout) {
       // Both step aliases add the first riser count row.
       addNumberRisers(linearLayout);
   }

   public final void addStepCountRow(LinearLayout linearLayout) {
       addNumberRisers(linearLayout);
   }

   public final void addRiseInfo(LinearLayout linearLayout) {
       // Both rise aliases add the tread count row, which reads getNumSteps.
       addNumberTreads(linearLayout);
   }

   public final void addRiseRow(LinearLayout linearLayout) {
       addNumberTreads(linearLayout);
   }

   public final void addRunInfo(LinearLayout linearLayout) {
       // addRunInfo adds the third stringer length, while addStringerRow adds the first.
       addStringerLengthThird(linearLayout);
   }

   public final void addStringerRow(LinearLayout linearLayout) {
       addStringerLength(linearLayout);
   }

   public final void addAngleInfo(LinearLayout linearLayout) {
       // addAngleInfo, addInfoRow and addAngleRow each add the stair angle degree row.
       addStairAngle(linearLayout);
   }

   public final void addInfoRow(LinearLayout linearLayout) {
       addStairAngle(linearLayout);
   }

   public final void addAngleRow(LinearLayout linearLayout) {
       addStairAngle(linearLayout);
   }

   public final void addFooter(LinearLayout linearLayout) {
       // Adds the stringer width row.
       addStringerWidth(linearLayout);
   }

   public final void addRunRow(LinearLayout linearLayout) {
       // Adds the run depth row.
       addRunDepth(linearLayout);
   }

   public final void addRiserSpacing(LinearLayout linearLayout) {
       // addRiserSpacing and addRiserHeightOuter each add the inner tread depth row.
       addTreadDepthInner(linearLayout);
   }

   public final void addRiserHeightOuter(LinearLayout linearLayout) {
       addTreadDepthInner(linearLayout);
   }

   public final void addLowerStepsRow(LinearLayout linearLayout) {
       // The lower level rows use the Second riser and tread counts, the lower level rise and run
       // totals, and the first stringer length.
       addNumberRisersSecond(linearLayout);
   }

   public final void addLowerRiseRow(LinearLayout linearLayout) {
       addTotalRiseLowerLevel(linearLayout);
   }

   public final void addLowerTreadRow(LinearLayout linearLayout) {
       addNumberTreadsSecond(linearLayout);
   }

   public final void addLowerRunRow(LinearLayout linearLayout) {
       addTotalRunLowerLevel(linearLayout);
   }

   public final void addLowerStringerRow(LinearLayout linearLayout) {
       addStringerLength(linearLayout);
   }

   public final void addUpperStepsRow(LinearLayout linearLayout) {
       // The upper level rows use the Fourth riser and tread counts, the upper level rise and run
       // totals, and the third stringer length.
       addNumberRisersFourth(linearLayout);
   }

   public final void addUpperRiseRow(LinearLayout linearLayout) {
       addTotalRiseUpperLevel(linearLayout);
   }

   public final void addUpperTreadRow(LinearLayout linearLayout) {
       addNumberTreadsFourth(linearLayout);
   }

   public final void addUpperRunRow(LinearLayout linearLayout) {
       addTotalRunUpperLevel(linearLayout);
   }

   public final void addUpperStringerRow(LinearLayout linearLayout) {
       addStringerLengthThird(linearLayout);
   }
}
