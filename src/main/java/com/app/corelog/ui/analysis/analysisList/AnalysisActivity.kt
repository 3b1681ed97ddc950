package com.app.corelog.ui.analysis.analysisList

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBindings
import app.analysis.numberhome.AnalysisDateListener
import com.app.corelog.R
import com.app.corelog.ui.analysis.addNumber.AddNumberActivity
import com.app.corelog.ui.analysis.editNumber.EditNumberActivity
import com.app.corelog.ui.analysis.settings.SettingsActivity
import com.app.corelog.ui.splash.LoginViewModel
import com.github.mikephil.charting.charts.LineChart
import databinding.ActivityMainBinding
import document.DocumentData
import document.Session
import state.Failure
import state.Loading
import state.Success
import app.ui.BaseDialogActivity
import java.util.Calendar
import java.util.Locale
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class AnalysisActivity : BaseDialogActivity() {


    private lateinit var binding: ActivityMainBinding
    private val numberViewModel: NumberHomeViewModel by viewModels()
    val personViewModel: StaticsDetail2PersonViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    private var lastValue = ""
    private var firstName = ""
    var firstPhone = ""
    var secondPhone = ""
    private var secondName = ""
    private var detail = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views; a missing required view aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_analysis, null, false)
        // missingId is reassigned before each lookup so that, when a lookup returns null, it still
        // holds the ID of the view that was not found. Keep that order if lookups are added or
        // moved.
        var missingId = R.id.activeModeKeyboard
        val inflated = run lookup@{
            val activeModeKeyboard = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.setting
            val setting = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.premium
            val premium = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup null
            missingId = R.id.ivAction
            val calendar = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup null
            missingId = R.id.dayLayout1
            val linearLayout1 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.dayLayout2
            val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.dayLayout3
            val linearLayout3 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.dayText1
            val textView1 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.dayText2
            val textView2 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.dayText3
            val textView3 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.dayText4
            val textView4 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.progressTrack
            // This result is discarded, but the view must still exist or the whole binding fails.
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.statsLayout1
            val linearLayout4 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.statsLayout2
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.statsLayout3
            val linearLayout5 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.statsLayout4
            val linearLayout6 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.lineChart
            val lineChart = ViewBindings.findChildViewById<LineChart>(view, missingId) ?: return@lookup null
            missingId = R.id.graphZoom
            val graphZoom = ViewBindings.findChildViewById<LineChart>(view, missingId) ?: return@lookup null
            // This is a cast, not a lookup. A root of another type throws ClassCastException here
            // instead of taking the missing-view path.
            val root = view as FrameLayout
            missingId = R.id.onlineLayout1
            val linearLayout7 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.onlineText1
            val textView5 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.onlineText2
            val textView6 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.onlineLayout2
            val linearLayout8 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.onlineText3
            val textView7 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.onlineText4
            val textView8 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.tvHeader
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.tvNumberLabel1
            val textView9 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.tvNumberLabel2
            val textView10 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.toolbar
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@lookup null
            missingId = R.id.statsText1
            val textView11 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.statsText2
            val textView12 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.statsText3
            val textView13 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.statsText4
            val textView14 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup null
            missingId = R.id.contentLayout
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            missingId = R.id.numbersLayout
            val linearLayout9 = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup null
            // The arguments are positional, so this order must match the binding constructor's
            // parameters exactly.
            ActivityMainBinding(
                root, activeModeKeyboard, setting, premium, calendar,
                linearLayout1, linearLayout2, linearLayout3,
                textView1, textView2, textView3, textView4,
                linearLayout4, linearLayout5, linearLayout6,
                lineChart, graphZoom, linearLayout7, textView5, textView6,
                linearLayout8, textView7, textView8, textView9, textView10,
                textView11, textView12, textView13, textView14, linearLayout9
            )
        }
        // Every later use of binding depends on this assignment.
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        numberViewModel.loadState.observe(this, {
            when (it) {
                is Success -> {
                    ProgressLoader.hideProgress()
                    showNumbers()
                }

                is Failure -> {
                    ProgressLoader.hideProgress()
                    it.message.showSnack(this@AnalysisActivity)
                }

                Loading -> {
                    ProgressLoader.showProgress(this@AnalysisActivity)
                }
            }
        })
        personViewModel.state.observe(this, {
            when (it) {
                is Success -> {
                    binding.onlineText2.text = formatDuration(it.data as ArrayList<Session>)
                }

                is Failure -> {
                    ProgressLoader.hideProgress()
                    it.message.showSnack(this@AnalysisActivity)
                }

                Loading -> {

                }
            }
        })
        personViewModel.items.observe(this, {
            when (it) {
                is Success -> {
                    binding.onlineText4.text = formatDuration(it.data as ArrayList<Session>)
                }

                is Failure -> {
                    ProgressLoader.hideProgress()
                    it.message.showSnack(this@AnalysisActivity)
                }

                Loading -> {

                }
            }
        })

        // A found device starts the numbers load, the same as when a token is already stored; a
        // device without a user registers it first.
        loginViewModel.deviceCheckDone.observe(this, {
            when (it) {
                is Success -> {
                    // A device without a user registers it; registerDone then looks it up again.
                    if (it.data == "userNotFound") {
                        loginViewModel.registerUser(DocumentData(
                            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).toByteArray()
                                .let { id -> UUID.nameUUIDFromBytes(id).toString().uppercase(Locale.ROOT) }
                        ))
                    } else {
                        numberViewModel.loadNumbers()
                    }
                }

                is Failure -> {
                    ProgressLoader.hideProgress()
                    if (it.message.equals("User not found")){

                    }else

                    it.message.showSnack(this@AnalysisActivity)
                }

                Loading -> {
                    ProgressLoader.showProgress(this@AnalysisActivity)
                }
            }
        })
        loginViewModel.registerDone.observe(this, {
            when (it) {
                is Success -> {
                    // The ID is derived exactly as in the onCreate and onResume branches and the
                    // registration above. Any change must be made in all four, or the same device
                    // will map to different users.
                    loginViewModel.findUserByDevice(
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).toByteArray().let { UUID.nameUUIDFromBytes(it).toString().uppercase(Locale.ROOT) })

                }

                is Failure -> {
                    ProgressLoader.hideProgress()
                    // handle error
                    it.message.showSnack(this@AnalysisActivity)
                }

                Loading -> {

                }
            }
        })
        // Only hides the premium entry. A later purchase shows up after the activity is recreated.
        if (prefs.isPremium()) {
            binding.premium.visibility = View.GONE
        }

        binding.premium.setOnClickListener { startActivity(IntroActivity.newIntent(this, true)) }
        // firstName and firstPhone are read when the click happens, not when the listener is set.
        binding.graphZoom.setOnClickListener { GraphViewWindow(this, generateData(), firstName,firstPhone).show() }

        binding.calendar.setOnClickListener {
            val today = Calendar.getInstance()
            DatePickerDialog(this, AnalysisDateListener(this), today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH]).show()
        }
        binding.activeModeKeyboard.setOnClickListener {
            startActivity(Intent(this, AddNumberActivity::class.java))

        }
        binding.setting.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Both onCreate and onResume run this branch. On a fresh start the request is therefore
        // sent twice, once from each.
        if (prefs.token.isNotEmpty()) {
            numberViewModel.loadNumbers()

        } else {
            // Create user id
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                .toByteArray().let {
                    // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always gives the
                    // same UUID, e.g. a 36-character string with hyphens.
                    val uuid: String = UUID.nameUUIDFromBytes(it).toString()


                    // Locale.ROOT keeps uppercasing the same under every device locale, so the ID
                    // doesn't drift between languages.
                    loginViewModel.findUserByDevice(uuid.uppercase(Locale.ROOT))


                }

        }

        // The observers above were registered before this, and LiveData delivers only once the
        // activity is started, so no callback runs before the content view exists.
        setContentView(binding.root)

        // Enable edge to edge
        enableEdgeToEdge()

        // Enable decor fit system windows
        WindowCompat.setDecorFitsSystemWindows(window, false)


        // set status bar text color
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // false selects light bar icons, which suit a dark background behind the bars.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars=false
        }

        // Only top and bottom are padded. Side insets, such as in landscape with a side navigation
        // bar, are not applied.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply top and bottom padding
            v.updatePadding(
                top = systemBars.top,
                bottom = systemBars.bottom
            )

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }




    }

    override fun onResume() {
        super.onResume()

        if (prefs.token.isNotEmpty()) {
            numberViewModel.loadNumbers()

        } else {
            // Create user id
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            ).toByteArray().let {
                val uuid: String = UUID.nameUUIDFromBytes(it).toString()


                loginViewModel.findUserByDevice(uuid.uppercase(Locale.ROOT))
            }
        }

    }

    /** The first number's sessions on the picked day, which the enlarged graph shows. */
    private fun generateData(): ArrayList<Session> =
        (personViewModel.state.value as? Success<*>)?.data as? ArrayList<Session> ?: ArrayList()

    /**
     * Lists every loaded number, each opening its rename/delete screen, and names the first two:
     * their phones are the ones whose day the calendar reads.
     */
    private fun showNumbers() {
        val numbers = (numberViewModel.numbers.value as? Success<List<Number>>)?.data ?: return
        binding.numbersLayout.removeAllViews()
        for (number in numbers) {
            binding.numbersLayout.addView(TextView(this).apply {
                text = "${number.name}  ${number.phone}"
                setPadding(0, 16, 0, 16)
                setOnClickListener { EditNumberActivity.start(this@AnalysisActivity, number.document_id, number.name) }
            })
        }
        firstName = numbers.getOrNull(0)?.name ?: ""
        firstPhone = numbers.getOrNull(0)?.phone ?: ""
        secondName = numbers.getOrNull(1)?.name ?: ""
        secondPhone = numbers.getOrNull(1)?.phone ?: ""
        binding.onlineText1.text = firstName
        binding.tvNumberLabel1.text = firstPhone
        binding.onlineText3.text = secondName
        binding.tvNumberLabel2.text = secondPhone
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * The end minus start difference is treated as seconds, and leftover seconds are dropped.
         * For example, a total of 3725 gives "01:02", an empty list gives "00:00", and 100 hours
         * gives "100:00" because %02d only sets a minimum width.
         */
        fun formatDuration(sessions: ArrayList<Session>): String {
            val totalSeconds = sessions.fold(0L) { acc, session ->
                acc + (session.end - session.start)
            }
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            return "%02d:%02d".format(hours, minutes)
        }
    }
}
