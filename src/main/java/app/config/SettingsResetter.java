/*
 * Returns the AppSettings singleton to a blank state before a new stair is entered. The lengths
 * and angles listed below go to zero, counts and selections go to int zero, and a few flags and
 * the tread level name get fixed start values. The class keeps no state of its own, so any
 * instance gives the same result. Every reader of AppSettings.instance sees the changes at once.
 */
package app.config;

public final class SettingsResetter {

    /**
     * Changes the existing AppSettings object in place rather than replacing it, so code already
     * holding AppSettings.instance sees the new values without fetching it again.
     */
    public final void resetSettings() {
        // numerical fields:
        AppSettings appSettings = AppSettings.instance;
        appSettings.setTotalRise(0.0f);
        appSettings.setTotalRun(0.0f);
        appSettings.setStairWidth(0.0f);
        appSettings.setTreadDepth(0.0f);
        appSettings.setRiserHeight(0.0f);
        appSettings.setNosingDepth(0.0f);
        appSettings.setTreadThickness(0.0f);
        appSettings.setRiserThickness(0.0f);
        appSettings.setStringerWidth(0.0f);
        appSettings.setStringerThickness(0.0f);
        appSettings.setHeadroom(0.0f);
        appSettings.setFloorThickness(0.0f);
        appSettings.setOpeningLength(0.0f);
        appSettings.setLandingLength(0.0f);
        appSettings.setLandingWidth(0.0f);
        appSettings.setLandingOffset(0.0f);
        appSettings.setUpperFloorThickness(0.0f);
        appSettings.setLowerFloorThickness(0.0f);
        appSettings.setCornerWidth(0.0f);
        appSettings.setCornerOffset(0.0f);
        appSettings.setStairGap(0.0f);
        appSettings.setBowstringThickness(0.0f);
        appSettings.setCurveRadius(0.0f);
        appSettings.setCurveAngle(0.0f);
        appSettings.setWallClearance(0.0f);
        appSettings.setHandrailHeight(0.0f);
        appSettings.setBalusterSpacing(0.0f);
        appSettings.setPostWidth(0.0f);
        appSettings.setPostHeight(0.0f);
        appSettings.setSkirtBoardHeight(0.0f);
        appSettings.setMaxRiserHeight(0.0f);

        // Counts and selection indices take the int 0 rather than 0.0f.
        appSettings.setStepCount(0);
        appSettings.setRiserCount(0);
        appSettings.setTreadCount(0);
        appSettings.setLandingStep(0);
        appSettings.setStairTypeIndex(0);
        appSettings.setTurnDirection(0);
        appSettings.setWinderCount(0);
        appSettings.setMiddleTreadCount(0);
        appSettings.setLowerTreadCount(0);
        appSettings.setBalusterCount(0);
        appSettings.setPostCount(0);

        // Calculated outputs are cleared alongside the inputs, so none of them survives from the
        // previous stair.
        appSettings.setCalculatedRiserHeight(0.0f);
        appSettings.setCalculatedTreadDepth(0.0f);
        appSettings.setCalculatedRun(0.0f);
        appSettings.setStringerLength(0.0f);
        appSettings.setMiddleStringerLength(0.0f);
        appSettings.setStringerLengthThird(0.0f);
        appSettings.setStringerCutLength(0.0f);
        appSettings.setStairAngle(0.0f);
        appSettings.setTopCutAngle(0.0f);
        appSettings.setBottomCutAngle(0.0f);
        appSettings.setHeadroomClearance(0.0f);
        appSettings.setComfortValue(0.0f);
        appSettings.setBlondelValue(0.0f);
        appSettings.setLastTreadDepth(0.0f);
        appSettings.setFirstRiserHeight(0.0f);
        appSettings.setLastRiserHeight(0.0f);
        appSettings.setFirstTreadDepth(0.0f);
        appSettings.setCalculatedOpeningLength(0.0f);
        appSettings.setHandrailLength(0.0f);
        appSettings.setThroatDepth(0.0f);
        appSettings.setStringerBoardWidth(0.0f);
        appSettings.setTotalStringerHeight(0.0f);
        appSettings.setTotalTreadArea(0.0f);

        // Curved-stair and walkline values are zeroed here whatever the stair type.
        appSettings.setCurveInnerRadius(0.0f);
        appSettings.setCurveOuterRadius(0.0f);
        appSettings.setCurveInnerLength(0.0f);
        appSettings.setCurveOuterLength(0.0f);
        appSettings.setWalklineRadius(0.0f);
        appSettings.setWalklineLength(0.0f);
        appSettings.setInnerTreadDepth(0.0f);
        appSettings.setOuterTreadDepth(0.0f);
        appSettings.setCenterTreadDepth(0.0f);
        appSettings.setWinderAngle(0.0f);
        appSettings.setTurnAngle(0.0f);

        // stairPitch is the only value here set through a double rather than a float or int.
        appSettings.setStairPitch(0.0);
        // Unlike every other value in this method, optionEnabled resets to true rather than to
        // zero or false.
        appSettings.setOptionEnabled(true);
        // The tread level name is the subtitle of the saving screen; only calculators with a tread
        // level spinner set it again, so it must not carry over from the previous stair.
        appSettings.setTreadLevelName("");
        // inputsCleared becomes true only after every value above has been set.
        appSettings.setInputsCleared(true);
    }

    /**
     * prepare has an empty body; calling it changes nothing in AppSettings.
     */
    public final void prepare() { }
}
