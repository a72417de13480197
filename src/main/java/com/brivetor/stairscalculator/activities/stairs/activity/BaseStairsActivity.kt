/*
 * Base activity for the stair screens that implements InputView, so calculation code can reach the
 * screen's inputs, labels and result layouts through it. onCreate builds the input fields and
 * spinners and loads saved flags into AppSettings. The setup hooks all run initScreen, which sets
 * the chart margins, the usable screen width, the unit and the precision button. Many public
 * methods are plain aliases forwarding to openActivity, resetInputs, initScreen or
 * getTitleResource. Leaving with back clears the shared image store and settings, and onDestroy
 * empties the four result layouts.
 */
package com.brivetor.stairscalculator.activities.stairs.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.stairs.core.ViewIds
import app.config.AppSettings
import app.config.ChartDefaults
import app.config.SettingsResetter
import app.config.StairImages
import app.core.ui.OptionalInputsDialogFragment
import app.core.ui.SettingsDialog
import app.ui.contract.InputView
import app.stairs.ui.layout.StairTitleResolver
import app.core.storage.FileStorage
import app.storage.prefs.PrecisionStore
import app.storage.prefs.TopTreadStore
import app.storage.prefs.UnitStore
import app.ui.util.DecimalFormats
import com.brivetor.prostairscalculator.R
import com.brivetor.stairscalculator.activities.main.HelpActivity

/**
 * Base activity of the stairs screens: it holds the input fields, the spinners
 * and the result layouts shared by the screens.
 */
open class BaseStairsActivity : AppCompatActivity(), InputView, SettingsDialog.OnSettingsListener,
    OptionalInputsDialogFragment.InputsDialogListener {

    /**
     * Null until onCreate. Every input getter unwraps it with !!, so calling any of them before
     * onCreate throws.
     */
    private var inputFields: StairsInputFields? = null

    /**
     * Resolved once when the activity object is constructed, before onCreate runs. Every title
     * getter returns this same value.
     */
    private val titleResourceId: Int = StairTitleResolver.getTitleResource()
    /**
     * Each spinner is created in setUpViews with the application context and is not added to any
     * layout in this class. Other code reaches them through these getters, which are read-only
     * from outside.
     */
    var windersSpinner: Spinner? = null
        private set
    var totalRiseOrStepsSpinner: Spinner? = null
        private set
    var riserOrStepsSpinner: Spinner? = null
        private set
    var treadOrStepsSpinner: Spinner? = null
        private set
    var staircaseLengthSpinner: Spinner? = null
        private set
    var treadRunSpinner: Spinner? = null
        private set
    var landingSpinner: Spinner? = null
        private set
    /**
     * Created in setUpViews. getHeightLabel unwraps it with !!, so it throws until onCreate has
     * run.
     */
    private var heightLabel: TextView? = null
    override fun getHeightLabel(): TextView = heightLabel!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are built with the application context, not the activity. createInputs runs
        // on them before setUpViews and before any getter can hand them out.
        inputFields = StairsInputFields(applicationContext).also { fields ->
            fields.createInputs()
        }
        setUpViews()
    }

    private fun setUpViews() {
        riserOrStepsSpinner = Spinner(applicationContext)
        treadOrStepsSpinner = Spinner(applicationContext)
        landingSpinner = Spinner(applicationContext)
        staircaseLengthSpinner = Spinner(applicationContext)
        treadRunSpinner = Spinner(applicationContext)
        windersSpinner = Spinner(applicationContext)
        totalRiseOrStepsSpinner = Spinner(applicationContext)

        heightLabel = TextView(applicationContext)

        // Each id comes from R, which lets these spinners be found by id once they are placed in a
        // view tree.
        treadRunSpinner?.id = R.id.spin_tread_run
        riserOrStepsSpinner?.id = R.id.spin_riser_or_steps
        staircaseLengthSpinner?.id = R.id.spin_staircase_length
        treadOrStepsSpinner?.id = R.id.spin_tread_or_steps
        totalRiseOrStepsSpinner?.id = R.id.spin_total_rise_or_steps
        windersSpinner?.id = R.id.spin_winders

        // Reads the decimal suffix using this activity as the context and stores it in
        // DecimalFormats through the static setter.
        val decimal = DecimalFormats.getDecimalSuffix(this)
        DecimalFormats.setDecimalSuffix(decimal)

        // Each flag is read from its own text file and parsed with Kotlin's toBoolean. That gives
        // true only for the text "true", ignoring case, and any other content such as "yes"
        // becomes false.
        AppSettings.setStairsDirection(
            FileStorage.readFile(this, "stairs_direction.txt", "false").toBoolean()
        )
        AppSettings.setBowstring(
            FileStorage.readFile(this, "bowstring.txt", "true").toBoolean()
        )
        AppSettings.setSpace(
            FileStorage.readFile(this, "space.txt", "true").toBoolean()
        )
        AppSettings.setFloors(
            FileStorage.readFile(this, "floors.txt", "false").toBoolean()
        )

        // Unlike the four flags above, the top-tread flag comes from TopTreadStore rather than
        // from a text file.
        AppSettings.setTopTread(
            TopTreadStore(this).isTopTread
        )
    }

    /**
     * Left empty, so settings changes reported through this callback have no effect in this
     * activity.
     */
    override fun onSettingsChanged(unit: String, changeStairs: Boolean) {
    }

    override fun getUnit(): String = getString(R.string.error_more_inputs)

    /**
     * Opens SettingsDialog in a new fragment transaction under the tag "units". It redraws nothing
     * by itself.
     */
    override fun refresh() {
        val fragmentTransaction = (getSupportFragmentManager()).beginTransaction()

        val dialogFragment = SettingsDialog()
        dialogFragment.show(fragmentTransaction, "units")
    }

    open fun initScreen() {
        // On devices whose external storage is not emulated, the export button is hidden with
        // INVISIBLE. It therefore still takes up its space in the layout.
        if (!Environment.isExternalStorageEmulated()) {
            val exportButton = findViewById<ImageButton>(ViewIds.btnExport)!!
            exportButton.visibility = View.INVISIBLE
        }
        window.setSoftInputMode(2)
        // Fills metrics from the window manager's default display. Only widthPixels is used below.
        val metrics = DisplayMetrics()
        val windowManager: WindowManager = this.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)


        // For example, a display 1080 px wide with a 40 px side margin stores 1040. The side
        // margin is made of the margins setUpChartDefaults sets, so they are set first.
        setUpChartDefaults()
        AppSettings.setScreenWidth(metrics.widthPixels - ChartDefaults.getSideMargin().toInt())
        // Marks AppSettings as loaded once the margins and width are in place. The unit and
        // precision are set after this point.
        AppSettings.setLoaded(true)

        AppSettings.setUnit(
            UnitStore(this).unit
        )

        // The precision button appears only when the unit is "fr". Its text "../N" is the
        // state that cyclePrecision parses.
        if(AppSettings.INSTANCE.unitSystem.equals("fr")) {
            var precision = findViewById<Button>(ViewIds.btnPrecision)!!
            precision.visibility = View.VISIBLE
            // The stored precision is copied into AppSettings before the button text is built from
            // it, so the text and the setting agree.
            AppSettings.setPrecision(
                PrecisionStore(this).precision
            )
            precision.text="../"+AppSettings.getPrecision()
            precision.setOnClickListener { cyclePrecision() }
        }
    }

    // The screens call the setup hook by these names after setContentView; each overrides its
    // own name, calls super first and then sets its title.
    open fun refreshTitle() = initScreen()

    open fun setupTitle() = initScreen()

    open fun updateTitle() = initScreen()

    open fun initViews() = initScreen()

    open fun setupViews() = initScreen()

    open fun updateResultsHeader() = initScreen()

    /**
     * Steps through 8, 16, 32, 64 and back to 8 by matching the button's current text. For
     * example, "../32" moves to 64. Any text outside these four returns without changing anything:
     * a stored precision of 4, shown as "../4", would stay stuck.
     */
    fun cyclePrecision() {
        val btn = findViewById<Button>(ViewIds.btnPrecision)!!
        val current = btn.text
        val next = when (current) {
            "../8" -> 16
            "../16" -> 32
            "../32" -> 64
            "../64" -> 8
            else -> return
        }
        updatePrecision(next)
    }

    /**
     * Updates the button text, the stored preference and AppSettings together so all three hold
     * the same level.
     */
    private fun updatePrecision(level: Int) {
        findViewById<Button>(ViewIds.btnPrecision)!!.text = "../" + level
        PrecisionStore(this).setPrecision(level)
        AppSettings.setPrecision(level)
    }

    /**
     * Converts the length of the margin used in the canvas
     * from dp (density-independent pixels) to px (pixels).
     */
    fun dpToPx(dp: Float): Float {
        val resources = resources
        // For example, 10 dp on a screen with density 2.0 gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    fun getTitleResource(): Int {
        return titleResourceId
    }

    /**
     * These four getters all return titleResourceId.
     */
    fun getStairsTitle(): Int = getTitleResource()

    fun getScreenTitle(): Int = getTitleResource()

    fun getStairTitle(): Int = getTitleResource()

    fun getTitleText(): Int = getTitleResource()

    fun openActivity(
        completed: Boolean,
        activity: Any,
        isReport: Boolean
    ) {
        // The target screen is the runtime class of the activity argument, so passing an instance
        // of a screen opens a new instance of that screen. isReport travels as the "isEmail"
        // extra. When completed is false, nothing starts and only the dont_have_calculation toast
        // shows.
        if (completed) {
            val intent = Intent(this, activity.javaClass)
            intent.putExtra("isEmail", isReport)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        } else {
            Toast.makeText(
                this, getString(R.string.dont_have_calculation),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * This method and the next two forward their arguments unchanged to openActivity.
     */
    fun openSavingScreen(completed: Boolean, activity: Any, isReport: Boolean) =
        openActivity(completed, activity, isReport)

    fun openSaving(completed: Boolean, activity: Any, isReport: Boolean) =
        openActivity(completed, activity, isReport)

    fun saveStairs(completed: Boolean, activity: Any, isReport: Boolean) =
        openActivity(completed, activity, isReport)

    /**
     * completed is unwrapped with !!, so passing null throws instead of showing the toast.
     */
    fun startSaving(completed: Boolean?, activity: Any, isReport: Boolean) =
        openActivity(completed!!, activity, isReport)

    /**
     * The reset button: empties every input field of the screen.
     */
    open fun resetInputs() {
        // Nineteen fields are listed here, and setting text to null leaves each one empty. A field
        // added to StairsInputFields is only cleared if it is also added to this list.
        val fields = inputFields!!
        for (field in listOf(
            fields.totalRiseInput, fields.runInput, fields.widthInput, fields.landingInput,
            fields.depthInput, fields.nosingInput, fields.pitchInput, fields.stringerInput,
            fields.slopeInput, fields.treadInput, fields.riserInput, fields.diameterInput,
            fields.offsetInput, fields.heightInput, fields.lengthField, fields.spacerInput,
            fields.widthField, fields.spacingInput, fields.depthField
        )) {
            field.text = null
        }
    }

    /**
     * This method and the next two all forward to resetInputs.
     */
    fun onSecondaryAction() = resetInputs()

    fun onActionButtonClick() = resetInputs()

    fun openFile() = resetInputs()

    /**
     * Opens OptionalInputsDialogFragment in its own transaction under the tag "inputs". No field
     * is emptied here.
     */
    override fun clearInputs() {
        val fragmentTransaction = (getSupportFragmentManager()).beginTransaction()

        val dialogFragment = OptionalInputsDialogFragment()
        dialogFragment.show(fragmentTransaction, "inputs")
    }

    /**
     * Starts HelpActivity with the same left-slide animation that openActivity uses.
     */
    override fun resetForm() {
        startActivity(Intent(this, HelpActivity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    /**
     * Sets up the default margins of the graph's panel.
     */
    private fun setUpChartDefaults() {
        // All three margins go through dpToPx, so they scale with the display density. initScreen
        // relies on them being set before it computes the screen width.
        ChartDefaults.setTopMargin(dpToPx(34f))
        ChartDefaults.setMiddleMargin(dpToPx(15f))
        ChartDefaults.setBottomMargin(dpToPx(10f))
    }

    /**
     * Clears the images and settings held in shared objects when leaving this screen. The
     * right-slide animation mirrors the left-slide used when screens are opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        StairImages.instance.clearImages()
        SettingsResetter().resetSettings()
        SettingsResetter().prepare()
        finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    /**
     * Saving settings only triggers refreshFloorsPanel, which does nothing unless a screen
     * overrides it.
     */
    override fun onSettingsSaved() {
        refreshFloorsPanel()
    }

    /**
     * Called after the optional-inputs dialog has saved its choices into AppSettings. Screens
     * override it to rebuild the panels those choices show or hide.
     */
    open fun refreshFloorsPanel() {
        // No implementation needed here
    }

    /**
     * Hide the keyboard
     */
    fun View.hideKeyboard() {
        // Works on any view in this activity: it asks the input method service to hide the
        // keyboard for that view's window token, with flags 0.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each of these getters calls findViewById with !!, so onDestroy throws if the content
        // view lacks any of the four layout ids.
        this.getMiddleLayout().removeAllViews()
        this.getStairsLayout().removeAllViews()
        this.getInputsLayout().removeAllViews()
        this.getTopLayout().removeAllViews()
    }

    /**
     * Returns the activity itself, whereas getContext below returns the application context.
     */
    override fun getAppContext(): Context = this@BaseStairsActivity

    /**
     * Input getters read the fields built in onCreate. The layout and label getters instead look
     * up ViewIds in the current content view on every call, so they need setContentView to have
     * run.
     */
    override fun getTotalRiseInput(): EditText = inputFields?.totalRiseInput!!

    override fun getRunInput(): EditText = inputFields?.runInput!!

    override fun getContext(): Context = applicationContext

    override fun getActivity(): Activity = this

    override fun getWidthInput(): EditText = inputFields?.widthInput!!

    override fun getLandingInput(): EditText = inputFields?.landingInput!!

    override fun getStairsLayout(): LinearLayout = findViewById<LinearLayout>(ViewIds.layoutResultGeneral)!!

    override fun getAngleLabel(): TextView = findViewById<TextView>(ViewIds.angleLabel)!!

    override fun getDepthInput(): EditText = inputFields?.depthInput!!

    override fun getRiseLabel(): TextView = findViewById<TextView>(ViewIds.riseLabel)!!

    override fun getNosingInput(): EditText = inputFields?.nosingInput!!

    override fun getPitchInput(): EditText = inputFields?.pitchInput!!

    override fun getStringerInput(): EditText = inputFields?.stringerInput!!

    override fun getBottomLayout(): LinearLayout = findViewById<LinearLayout>(ViewIds.layoutResultMiddle)!!

    override fun getTopLayout(): LinearLayout = findViewById<LinearLayout>(ViewIds.layoutResultLower)!!

    override fun getMiddleLayout(): LinearLayout = findViewById<LinearLayout>(ViewIds.layoutCanvasDraw)!!

    override fun getSlopeInput(): EditText = inputFields?.slopeInput!!

    override fun getTreadInput(): EditText = inputFields?.treadInput!!

    override fun getRiserInput(): EditText = inputFields?.riserInput!!

    override fun getFirstLabel(): TextView = findViewById<TextView>(ViewIds.firstLabel)!!

    override fun getDiameterInput(): EditText = inputFields?.diameterInput!!

    override fun getInputsLayout(): LinearLayout = findViewById<LinearLayout>(ViewIds.layoutResultUpper)!!

    override fun getOffsetInput(): EditText = inputFields?.offsetInput!!

    override fun getHeightInput(): EditText = inputFields?.heightInput!!

    override fun getLengthField(): EditText = inputFields?.lengthField!!

    override fun getSpacerInput(): EditText = inputFields?.spacerInput!!

    override fun getWidthField(): EditText = inputFields?.widthField!!

    override fun getSpacingInput(): EditText = inputFields?.spacingInput!!

    override fun getDepthField(): EditText = inputFields?.depthField!!

}
