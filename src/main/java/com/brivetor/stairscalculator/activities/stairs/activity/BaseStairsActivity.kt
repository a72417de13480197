package com.brivetor.stairscalculator.activities.stairs.activity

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
open class BaseStairsActivity : AppCompatActivity(), InputView, SettingsDialog.UnitsDialogListener,
    OptionalInputsDialogFragment.InputsDialogListener {

    private var inputFields: StairsInputFields? = null

    /**
     * This is resolved once, when the activity is constructed and before onCreate runs.
     */
    private val titleResourceId: Int = StairTitleResolver.getTitleResource()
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
    private var heightLabel: TextView? = null
    /**
     * This throws a NullPointerException if called before setUpViews has run in onCreate.
     */
    override fun getHeightInputPlaceholder(): TextView {
        return heightLabel!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The input fields are built before setUpViews, and the input getters below depend on
        // them.
        inputFields = StairsInputFields(applicationContext).also { fields ->
            fields.createInputs()
        }
        setUpViews()
    }

    private fun setUpViews() {
        riserOrStepsSpinner = Spinner(applicationContext)
        treadOrStepsSpinner = Spinner(applicationContext)
        Spinner(applicationContext)
        staircaseLengthSpinner = Spinner(applicationContext)
        treadRunSpinner = Spinner(applicationContext)
        windersSpinner = Spinner(applicationContext)
        totalRiseOrStepsSpinner = Spinner(applicationContext)

        heightLabel = TextView(applicationContext)

        treadRunSpinner?.id = R.id.spin_tread_run
        riserOrStepsSpinner?.id = R.id.spin_riser_or_steps
        staircaseLengthSpinner?.id = R.id.spin_staircase_length
        treadOrStepsSpinner?.id = R.id.spin_tread_or_steps
        totalRiseOrStepsSpinner?.id = R.id.spin_total_rise_or_steps
        windersSpinner?.id = R.id.spin_winders

        val decimal = DecimalFormats.getDecimalSuffix(this)
        DecimalFormats.setDecimalSuffix(decimal)

        // Each flag falls back to the given default when the file is absent. toBoolean yields true
        // only for "true" in any letter case, so any other stored text reads as false.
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

        AppSettings.setTopTread(
            TopTreadStore(this).isTopTread
        )
    }

    override fun onUnitChanged(unit: String, changeStairs: Boolean) {
    }

    override val unit: String
        get() = getString(R.string.error_more_inputs)

    override fun refresh() {
        val fragmentTransaction = (getSupportFragmentManager()).beginTransaction()

        val dialogFragment = SettingsDialog()
        dialogFragment.show(fragmentTransaction, "units")
    }

    open fun initScreen() {
        // INVISIBLE keeps the export button's space in the layout, so the toolbar does not shift.
        if (!Environment.isExternalStorageEmulated()) {
            val exportButton = findViewById<ImageButton>(ViewIds.btnExport)
            exportButton.visibility = View.INVISIBLE
        }
        window.setSoftInputMode(2)
        val metrics = DisplayMetrics()
        val windowManager: WindowManager = this.windowManager
        windowManager.defaultDisplay.getMetrics(metrics)


        // For example, a display 1080 px wide with a 40 px side margin stores 1040. The side
        // margin is read here, while setUpChartDefaults sets only the top, middle and bottom
        // margins.
        AppSettings.setScreenWidth(metrics.widthPixels - ChartDefaults.getSideMargin().toInt())
        AppSettings.setLoaded(true)

        AppSettings.setUnit(
            UnitStore(this).unit
        )

        // The precision button appears only when the language is "fr". Its text "../N" is the
        // state that cyclePrecision parses.
        if(AppSettings.getLanguage().equals("fr")) {
            var precision = findViewById<Button>(ViewIds.btnPrecision)
            precision.visibility = View.VISIBLE
            AppSettings.setPrecision(
                PrecisionStore(this).precision
            )
            precision.text="../"+AppSettings.getPrecision()
        }

        setUpChartDefaults()
    }

    /**
     * The precision cycles 8 → 16 → 32 → 64 → 8. Any other button text leaves the precision
     * unchanged.
     */
    fun cyclePrecision() {
        val btn = findViewById<Button>(ViewIds.btnPrecision)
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
     * The button, the persisted store and AppSettings are updated together so they stay in
     * agreement.
     */
    private fun updatePrecision(level: Int) {
        findViewById<Button>(ViewIds.btnPrecision).text = "../" + level
        PrecisionStore(this).setPrecision(level)
        AppSettings.setPrecision(level)
    }

    /**
     * Converts the length of the margin used in the canvas
     * from dp (density-independent pixels) to px (pixels).
     */
    fun dpToPx(dp: Float): Float {
        val resources = resources
        // For example, at density 2.0 a value of 34 dp gives 68 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    fun getTitleResource(): Int {
        return titleResourceId
    }

    /**
     * Only the runtime class of activity is used to build the intent. isReport is sent as the
     * "isEmail" extra.
     */
    fun openActivity(
        completed: Boolean,
        activity: Any,
        isReport: Boolean
    ) {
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

    override fun clearInputs() {
        val fragmentTransaction = (getSupportFragmentManager()).beginTransaction()

        val dialogFragment = OptionalInputsDialogFragment()
        dialogFragment.show(fragmentTransaction, "inputs")
    }

    override fun resetForm() {
        startActivity(Intent(this, HelpActivity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    /**
     * Sets up the default margins of the graph's panel.
     */
    private fun setUpChartDefaults() {
        // These pixel values depend on display density, so they are set once initScreen runs.
        ChartDefaults.setTopMargin(dpToPx(34f))
        ChartDefaults.setMiddleMargin(dpToPx(15f))
        ChartDefaults.setBottomMargin(dpToPx(10f))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Shared images and settings are reset before finishing so the next stairs screen starts
        // from defaults.
        StairImages.clearImages()
        SettingsResetter().resetSettings()
        SettingsResetter().prepare()
        finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    override fun onInputsChanged() {
        // No implementation needed here
    }

    /**
     * Hide the keyboard
     */
    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each layout getter calls findViewById on every access rather than caching the view.
        this.middleLayout.removeAllViews()
        this.stairsLayout.removeAllViews()
        this.inputsLayout.removeAllViews()
        this.topLayout.removeAllViews()
    }

    /**
     * appContext is the activity itself, while context is the application context. Use appContext
     * where an activity-bound context is required.
     */
    override val appContext: Context get() = this@BaseStairsActivity

    /**
     * Every input getter throws a NullPointerException if it is read before onCreate has created
     * inputFields.
     */
    override val runInput: EditText get() = inputFields?.runInput!!

    override val context: Context get() = applicationContext

    override val widthInput: EditText get() = inputFields?.widthInput!!

    override val landingInput: EditText get() = inputFields?.landingInput!!

    override val stairsLayout: LinearLayout get() = findViewById<LinearLayout>(ViewIds.layoutResultGeneral)

    override val angleLabel: TextView get() = findViewById<TextView>(ViewIds.angleLabel)

    override val depthInput: EditText get() = inputFields?.depthInput!!

    override val stepsInput: EditText get() = inputFields?.stepsInput!!

    override val riseLabel: TextView get() = findViewById<TextView>(ViewIds.riseLabel)

    override val nosingInput: EditText get() = inputFields?.nosingInput!!

    override val pitchInput: EditText get() = inputFields?.pitchInput!!

    override val thicknessInput: EditText get() = inputFields?.thicknessInput!!

    override val stringerInput: EditText get() = inputFields?.stringerInput!!

    override val bottomLayout: LinearLayout get() = findViewById<LinearLayout>(ViewIds.layoutResultMiddle)

    override val topLayout: LinearLayout get() = findViewById<LinearLayout>(ViewIds.layoutResultLower)

    override val middleLayout: LinearLayout get() = findViewById<LinearLayout>(ViewIds.layoutCanvasDraw)

    override val slopeInput: EditText get() = inputFields?.slopeInput!!

    override val treadInput: EditText get() = inputFields?.treadInput!!

    override val riserInput: EditText get() = inputFields?.riserInput!!

    override val firstLabel: TextView get() = findViewById(ViewIds.firstLabel)

    override val diameterInput: EditText get() = inputFields?.diameterInput!!

    override val inputsLayout: LinearLayout get() = findViewById<LinearLayout>(ViewIds.layoutResultUpper)

    override val offsetInput: EditText get() = inputFields?.offsetInput!!

    override val heightInput: EditText get() = inputFields?.heightInput!!

    override val lengthField: EditText get() = inputFields?.lengthField!!

    override val spacerInput: EditText get() = inputFields?.spacerInput!!

    override val widthField: EditText get() = inputFields?.widthField!!

    override val spacingInput: EditText get() = inputFields?.spacingInput!!

    override val depthField: EditText get() = inputFields?.depthField!!

}
