/*
 * Shows a chat list blurred behind a BlackListDialog until prefs reports premium, while a
 * main-thread Handler types the messageList entries into timeValue in an endless loop. onCreate
 * reads timer durations from RemoteConfigLoader and rebuilds the TimerController state from its
 * saved preferences. It then schedules or cancels reminder notifications, fills WpAdapter with a
 * fixed ChatItem list, and only afterwards sets the content view. Each onResume re-runs initUi and
 * starts, resumes or pauses the timer depending on premium status and the
 * isUserPremiumContinueWhereYouLeftOff flag. The timer collector sets that flag while a
 * non-premium user's timer is running. onDestroy cancels the timer scope, the queued typing
 * callbacks and the dialog.
 */
package com.app.corelog.ui.userMode.userChatList

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import app.ui.BaseActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager

import com.app.corelog.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import boost.BoostCallback
import chatlist.ChatItem
import chatlist.FilterMode
import databinding.ChatListBinding
import app.dialog.BlackListDialog
import extensions.applyButtonStyle
import notification.NotificationConfig
import notification.NotificationScheduler
import prefs.GeneralPrefs
import prefs.PreferencesStore
import app.remoteconfig.RemoteConfigLoader
import timer.TimerController
import timer.TimerStatus
import timer.TimerType
import chatlist.listeners.WpAdapter
import chatlist.listeners.ChatListBlackAction
import chatlist.listeners.ChatListBlackClickListener
import chatlist.listeners.collectTimerState as drawTimerState

@AndroidEntryPoint
class UserChatListBlackActivity : BaseActivity(), BoostCallback {

    /**
     * Inflated at the start of onCreate; initUi, the typing loop and the blur setup all touch it,
     * so none of them may run before inflation.
     */
    lateinit var binding: ChatListBinding
    /**
     * Injected by Hilt. isPremium() is read again on every initUi, every RUNNING emission and
     * every onResume, so a change in premium status shows up on the next resume.
     */
    @Inject lateinit var prefs: PreferencesStore

    /**
     * The dialog shown to non-premium users, or null when premium or not yet created; initUi
     * checks it so that only one dialog is showing at a time.
     */
    private var blackListDialog: BlackListDialog? = null
    /**
     * The single active timer-state collector; collectTimerState cancels and replaces it.
     */
    private var stateCollector: Job? = null
    /**
     * Runs the typing loop; onDestroy drops what it still has queued.
     */
    private val typingHandler = Handler(Looper.getMainLooper())

    /**
     * Milliseconds between typed characters.
     */
    private val shortDelay = 150L
    /**
     * Milliseconds to wait after the last entry before typing restarts from DEFAULT_INDEX.
     */
    private val longDelay = 1500L

    @Inject lateinit var generalPrefs: GeneralPrefs
    /**
     * Built in onCreate with this activity; onDestroy cancels its scope so ticking stops with the
     * screen.
     */
    lateinit var timerManager: TimerController

    /**
     * Built in onCreate; its items are replaced once with the filtered chat list.
     */
    lateinit var recyclerViewWpAdapter: WpAdapter
    /**
     * Index of the next messageList entry to type, reset to DEFAULT_INDEX after a full pass.
     */
    private var messageIndex = 0

    /**
     * Fixed at ALL, so onCreate hands the whole baseList to the adapter.
     */
    private val filterMode = FilterMode.ALL

    /**
     * Lazy, so applicationContext is first read when showNextMessage runs from onCreate, not while
     * the activity is being constructed; the 12 entries are typed in this order.
     */
    private val messageList: ArrayList<String> by lazy {
        arrayListOf(
            "Hii...",
            applicationContext.getString(R.string.getStingLocationStarted),
            applicationContext.getString(R.string.stringDecoder1),
            applicationContext.getString(R.string.stringDecoder2),
            applicationContext.getString(R.string.stringDecoder3),
            applicationContext.getString(R.string.stringDecoder4),
            applicationContext.getString(R.string.stringDecoder5),
            applicationContext.getString(R.string.stringDecoder6),
            applicationContext.getString(R.string.stringDecoder7),
            applicationContext.getString(R.string.stringDecoder8),
            applicationContext.getString(R.string.stringDecoder9),
            applicationContext.getString(R.string.getStingLocationFinished)
        )
    }

    companion object {
        /**
         * Index the typing loop restarts from after the last entry.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Switches between premiumLayout and blurView plus dialog. It runs from onCreate before
     * setContentView and from every onResume, so premium status gained elsewhere takes effect on
     * return.
     */
    private fun initUi() {
        Log.d("DecodingActivity", "initUi() 1")
        Log.d("DecodingActivity", "initUi() 2 ${prefs.isPremium()}")

        if (prefs.isPremium()) {
            // Show premium content
            binding.premiumLayout.visibility = View.VISIBLE
            binding.blurView.visibility = View.GONE

            // Dismissing and then nulling means a later non-premium pass builds a fresh dialog
            // instead of reusing this one.
            blackListDialog?.dismiss()
            blackListDialog = null
        } else {
            // Show blur + dialog
            binding.blurView.visibility = View.VISIBLE
            binding.premiumLayout.visibility = View.GONE

            // Guards against stacking a second dialog, since initUi runs in both onCreate and
            // onResume. The dialog can't be cancelled, and every resume brings it back until the
            // user is premium.
            if (blackListDialog?.isShowing != true) {
                blackListDialog = BlackListDialog(
                    activity = this@UserChatListBlackActivity,
                    preferences = prefs,
                    positiveListener = ChatListBlackAction(this, 0),
                    negativeListener = ChatListBlackAction(this, 1)
                ).also { it.show() }
            }
        }
    }

    /**
     * Cancels any previous collector, then watches timerManager.state in lifecycleScope, so
     * collection ends when the activity is destroyed; only RUNNING has an effect beyond logging.
     */
    private fun collectTimerState() {
        // Only the newest collector runs, however often this is called.
        stateCollector?.cancel()
        stateCollector = lifecycleScope.launch {
            timerManager.state
                .collect { state ->

                    when (state.status) {

                        TimerStatus.RUNNING -> {
                            // Records that a non-premium user had the timer running; onResume uses
                            // the flag to pause the timer, and later, once premium, to resume it
                            // and clear the flag.
                            if (!prefs.isPremium()) {
                                prefs.preferences
                                    .edit()
                                    .putBoolean("isUserPremiumContinueWhereYouLeftOff", true)
                                    .apply()
                            }
                            Log.d("DecodingActivity", "collectTimerState() RUNNING")
                        }

                        TimerStatus.PAUSED -> {
                            Log.d("DecodingActivity", "collectTimerState() PAUSED")
                        }

                        TimerStatus.COMPLETED -> {
                            Log.d("DecodingActivity", "collectTimerState() COMPLETED")
                        }

                        TimerStatus.NOT_STARTED -> {
                            Log.d("DecodingActivity", "collectTimerState() NOT_STARTED")
                        }
                    }
                }
        }
    }

    /**
     * Types messageList entries one after another and loops until onDestroy. messageIndex moves on
     * as soon as typing is scheduled, and the finishing runnable calls back in to pick up the next
     * entry.
     */
    private fun showNextMessage() {
        // Once the index passes the last entry, the else branch resets it and schedules the next
        // pass.
        if (messageIndex < messageList.size) {
            val currentMessage = messageList[messageIndex]
            // Each posted Runnable closes over its own charIndex and currentMessage, so a new
            // message never shares a counter with the previous one.
            var charIndex = 0
            // Cleared first so the new message replaces the old text instead of appending to it.
            binding.timeValue.text = ""

            // Types the message out one character at a time
            // Each character is appended shortShortDelay apart, so "Hii..." (6 characters) takes
            // about 900 ms before the next message starts.
            typingHandler.post(object : Runnable {
                override fun run() {
                    if (charIndex < currentMessage.length) {
                        binding.timeValue.append(currentMessage[charIndex].toString())
                        charIndex++
                        typingHandler.postDelayed(this, shortDelay)
                    } else {
                        // Only posts a new Runnable for the next entry, so the endless loop does
                        // not deepen the call stack.
                        showNextMessage()
                    }
                }
            })

            // Advanced right after posting, before the first character appears; the Runnable
            // already holds its message, so this only decides which entry comes next.
            messageIndex++
        } else {
            // With 12 entries, messageIndex reaches 12 after the last one, equal to size, so it
            // returns to 0 and the next pass starts 1500 ms later.
            messageIndex = DEFAULT_INDEX
            typingHandler.postDelayed(
                { showNextMessage() },
                longDelay
            )
        }
    }


    /**
     * Order matters: binding, adapter and timer are created before anything reads them, and
     * setContentView comes near the end after the views are configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatListBinding.inflate(layoutInflater)
        recyclerViewWpAdapter = WpAdapter(this, prefs)

        timerManager = TimerController(this)

        // The settings are multiplied by 3600, so a startTime of 2 becomes 7200, the same seconds
        // unit as remaining_time; !! throws if loadSettings returns null, and each line calls it
        // again.
        val initialDuration = RemoteConfigLoader.loadSettings()!!.startTime * 60 * 60L
        val boostDuration = RemoteConfigLoader.loadSettings()!!.boostTime * 60 * 60L
        val extendedDuration = RemoteConfigLoader.loadSettings()!!.extendedTime * 60 * 60L

        timerManager.initialDuration = initialDuration
        timerManager.boostDuration = boostDuration
        timerManager.extraDuration = extendedDuration

        // Restore the timer from its saved state
        val timerPrefs = timerManager.preferences
        // Missing keys fall back to INITIAL and NOT_STARTED; a stored string that is not an enum
        // name makes valueOf throw.
        val savedType = TimerType.valueOf(timerPrefs.getString("timer_type", "INITIAL")!!)
        val savedRemaining = timerPrefs.getLong("remaining_time", 0L)
        val savedStatus = TimerStatus.valueOf(timerPrefs.getString("timer_status", "NOT_STARTED")!!)
        val savedStartTime = timerPrefs.getLong("start_time", 0L)
        // Only a RUNNING state with a recorded start time is fast-forwarded; NOT_STARTED and
        // COMPLETED leave the controller as constructed.
        if (savedStatus == TimerStatus.RUNNING && savedStartTime > 0L) {
            // Elapsed milliseconds are divided by 1000 and truncated. For example, 3600 s saved
            // and a start 600000 ms ago gives 3600 - 600 = 3000 s left.
            val timeLeft = savedRemaining - (System.currentTimeMillis() - savedStartTime) / 1000
            if (timeLeft > 0L) {
                // The corrected state is published first, then ticking restarts from timeLeft.
                timerManager.publishState(savedType, TimerStatus.RUNNING, timeLeft)
                timerManager.startTimer(savedType, timeLeft)
            } else {
                // Time ran out while the app was away, so the timer completes instead of
                // restarting.
                timerManager.complete(savedType)
            }
        } else if (savedStatus == TimerStatus.PAUSED) {
            // A paused timer is only republished, not started; onResume decides whether it
            // resumes.
            timerManager.publishState(savedType, savedStatus, savedRemaining)
        }

        val remoteConfig = RemoteConfigLoader.loadRemoteConfig()
        // Only the value 1 schedules; any other value, or a null config, takes the cancelling
        // branch.
        if (remoteConfig?.notification == 1) {
            // ---------------Schedule the notifications---------------
            val notificationScheduler = NotificationScheduler(this)
            // A missing key yields the "" default; a stored null would make !! throw.
            val userPhoneNumber = prefs.preferences.getString("getUserNumber", "")!!

            notificationScheduler.scheduleNotifications(userPhoneNumber)
        } else {
            // Only each config's id is used in this branch, to name the work items to cancel.
            val notificationConfigs = arrayOf(
                NotificationConfig(
                    id = 1001,
                    title = getString(R.string.notifications_item2_1),
                    subtitle = getString(R.string.notifications_item1_1),
                    delayMillis = 20 * 60 * 1000L // 20 minutes
                ),
                NotificationConfig(
                    id = 1002,
                    title = getString(R.string.notifications_item2_2),
                    subtitle = getString(R.string.notifications_item1_2),
                    delayMillis = 30 * 60 * 1000L // 30 minutes
                ),
                NotificationConfig(
                    id = 1003,
                    title = getString(R.string.notifications_item2_3),
                    subtitle = getString(R.string.notifications_item1_3),
                    delayMillis = 50 * 60 * 1000L // 50 minutes
                ),
                NotificationConfig(
                    id = 1004,
                    title = getString(R.string.notifications_item2_4),
                    subtitle = getString(R.string.notifications_item1_4),
                    delayMillis = 85 * 60 * 1000L // 1 hour 25 minutes
                ),
                NotificationConfig(
                    id = 1005,
                    title = getString(R.string.notifications_item2_5),
                    subtitle = getString(R.string.notifications_item1_5),
                    delayMillis = 155 * 60 * 1000L // 2 hours 35 minutes
                ),
                NotificationConfig(
                    id = 1006,
                    title = getString(R.string.notifications_item2_6),
                    subtitle = getString(R.string.notifications_item1_6),
                    delayMillis = 205 * 60 * 1000L // 3 hours 25 minutes
                ),
                NotificationConfig(
                    id = 1007,
                    title = getString(R.string.notifications_item2_7),
                    subtitle = getString(R.string.notifications_item1_7),
                    delayMillis = 720 * 60 * 1000L // 12 hours
                ),
                NotificationConfig(
                    id = 1008,
                    title = getString(R.string.notifications_item2_8),
                    subtitle = getString(R.string.notifications_item1_8),
                    delayMillis = DateUtils.DAY_IN_MILLIS
                )
            )

            // Cancels the unique work named scheduled_notification_1001 through
            // scheduled_notification_1008.
            notificationConfigs.forEach { config ->
                WorkManager
                    .getInstance(this)
                    .cancelUniqueWork("scheduled_notification_${config.id}")
            }

            // Drops the stored phone_number along with the cancelled work.
            getSharedPreferences("NotificationPrefs", MODE_PRIVATE)
                .edit()
                .remove("phone_number")
                .apply()
        }

        // Runs whatever the remote flag was, so for premium users these eight work names are
        // cancelled even right after the branch above scheduled notifications.
        if (prefs.isPremium()) {
            val notificationConfigs = arrayOf(
                NotificationConfig(
                    id = 1001,
                    title = getString(R.string.notifications_item2_1),
                    subtitle = getString(R.string.notifications_item1_1),
                    delayMillis = 20 * 60 * 1000L // 20 minutes
                ),
                NotificationConfig(
                    id = 1002,
                    title = getString(R.string.notifications_item2_2),
                    subtitle = getString(R.string.notifications_item1_2),
                    delayMillis = 30 * 60 * 1000L // 30 minutes
                ),
                NotificationConfig(
                    id = 1003,
                    title = getString(R.string.notifications_item2_3),
                    subtitle = getString(R.string.notifications_item1_3),
                    delayMillis = 50 * 60 * 1000L // 50 minutes
                ),
                NotificationConfig(
                    id = 1004,
                    title = getString(R.string.notifications_item2_4),
                    subtitle = getString(R.string.notifications_item1_4),
                    delayMillis = 85 * 60 * 1000L // 1 hour 25 minutes
                ),
                NotificationConfig(
                    id = 1005,
                    title = getString(R.string.notifications_item2_5),
                    subtitle = getString(R.string.notifications_item1_5),
                    delayMillis = 155 * 60 * 1000L // 2 hours 35 minutes
                ),
                NotificationConfig(
                    id = 1006,
                    title = getString(R.string.notifications_item2_6),
                    subtitle = getString(R.string.notifications_item1_6),
                    delayMillis = 205 * 60 * 1000L // 3 hours 25 minutes
                ),
                NotificationConfig(
                    id = 1007,
                    title = getString(R.string.notifications_item2_7),
                    subtitle = getString(R.string.notifications_item1_7),
                    delayMillis = 720 * 60 * 1000L // 12 hours
                ),
                NotificationConfig(
                    id = 1008,
                    title = getString(R.string.notifications_item2_8),
                    subtitle = getString(R.string.notifications_item1_8),
                    delayMillis = DateUtils.DAY_IN_MILLIS
                )
            )

            notificationConfigs.forEach { config ->
                WorkManager
                    .getInstance(this)
                    .cancelUniqueWork("scheduled_notification_${config.id}")
            }

            getSharedPreferences("NotificationPrefs", MODE_PRIVATE)
                .edit()
                .remove("phone_number")
                .apply()
        }

        val decorView: View = window.decorView

        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)

        val windowBackground: Drawable? = decorView.background
        // The blur samples the content root and clears each frame with the window background, at
        // radius 8.
        binding.blurView.setupWith(rootView)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(8.0f)

        // Starts the typing loop on the inflated binding; the views exist before setContentView
        // attaches them.
        showNextMessage()
        collectTimerState()
        // Draws every timer state into the screen for as long as the activity lives.
        lifecycleScope.launch { drawTimerState(this@UserChatListBlackActivity) }

        binding.actionButton.setOnClickListener {
            // A new listener is built on each click; actionButton passes 1 and premiumButton
            // passes 0.
            ChatListBlackClickListener(this, 1).onClick(it)
        }

        // ============ UPGRADE PREMIUM ============
        binding.premiumButton.setOnClickListener {
            ChatListBlackClickListener(this, 0).onClick(it)
        }

        applyButtonStyle(binding.premiumButton)

        // Attached before the items are set; notifyDataSetChanged below triggers the rows.
        binding.recyclerView.adapter = recyclerViewWpAdapter

        // ============ FILTER ============

        val baseList = listOf(
            ChatItem(
                "/**_-**_/?&^",
                "Hellohowareyou?",
                "*^&+_?*+&^^*%&/(/&_?=)",
                R.drawable.avatar_1,
                "17:20",
                false,
                true,
                false
            ),
            ChatItem(
                "^_|&**/_-^|?",
                "Whereareyou?I'mwaitingforyou.",
                "|*?&**__-+**^-+(^___&^^*_",
                R.drawable.avatar_2,
                "16:55",
                true,
                false,
                false
            ),
            ChatItem(
                "/?**^|*&_***/|^&?_?",
                "Ok,I'llbebacksoon.",
                "*|^+_'(+++?*+^&__|*",
                R.drawable.avatar_3,
                "14:30",
                false,
                false,
                true
            ),
            ChatItem(
                "**^*/_**|^",
                "Canyousendmethefile?",
                "__?*^-*+__^|&-+-==",
                R.drawable.avatar_4,
                "14:05",
                true,
                false,
                false
            ),
            ChatItem(
                "|&_*/*-^|^_/?",
                "Whattimewasthemeeting?",
                "__*^&|+^__?*|&+",
                R.drawable.avatar_5,
                "13:40",
                false,
                true,
                false
            ),
            ChatItem(
                "^|_&**/?|^&?_?",
                "Goodevening,seeyoutomorrow.",
                "|^-_-_?*+^-|*+&__^",
                R.drawable.avatar_6,
                "13:15",
                true,
                false,
                false
            ),
            ChatItem(
                "&/^_*|&**/^***_|_?",
                "ShallWeDrinkCoffee??",
                "__?^&-*+|^_-_|*?-+",
                R.drawable.avatar_7,
                "12:50",
                false,
                false,
                false
            ),
            ChatItem(
                "/_?***&^|**^/?|&^",
                "Didyoufinishyourhomework??",
                "^|*-+__*^&|+**__?*",
                R.drawable.avatar_8,
                "12:25",
                false,
                false,
                false
            ),
            ChatItem(
                "^/_|**^&?_/**?&|^",
                "Ok,themeetingisat10:30.",
                "__**?+^|*|^*+&__+",
                R.drawable.avatar_9,
                "12:00",
                true,
                true,
                false
            ),
            ChatItem(
                "&|^_**^/|_?",
                "Ijustsawyourmessage.",
                "*^&|+__?*^__&+",
                R.drawable.avatar_10,
                "11:44",
                true,
                false,
                true
            ), ChatItem(
                "|_***^|**_-^|*/",
                "Whatdidyoudoyesterdayevening?",
                "-__*?***^--*+|__-?^-_",
                R.drawable.avatar_11,
                getString(R.string.yesterday),
                false,
                true,
                false
            ), ChatItem(
                "&^*_*/?|^_*?&",
                "Planswerecancelled.?",
                "^--&*-+__^&?+--_*|",
                R.drawable.avatar_12,
                getString(R.string.yesterday),
                true,
                true,
                false
            ), ChatItem(
                "^/_*?|&^/?|_/-^",
                "Okay,I'llletyouknowlkjbbjk.",
                "_**_--*?***^|*+__^--|&-+",
                R.drawable.avatar_13,
                getString(R.string.yesterday),
                true,
                false,
                false
            ), ChatItem(
                "&|^**?/_&^|^/?|_",
                "AreWeMeetingTomorrow??",
                "_*_+*--*|^*?^&_-_|*?-",
                R.drawable.avatar_14,
                getString(R.string.yesterday),
                true,
                false,
                false
            ), ChatItem(
                "^&/**_|^|&/^-^?|_",
                "Whatistomorrow'sprogram??",
                "|^_**_?*+^--|*+&_-_^",
                R.drawable.avatar_15,
                getString(R.string.yesterday),
                false,
                false,
                false
            ), ChatItem(
                ",/)***_**_^'?",
                "Seeyoulater!",
                "^-|**-*+__*-^&-|+*__?*",
                R.drawable.avatar_16,
                getString(R.string.yesterday),
                true,
                true,
                false
            )
        )

        // All 16 baseList items are fixed; the last six show the yesterday string instead of a
        // clock time.
        val filteredList = when (filterMode) {
            FilterMode.ALL -> baseList
            FilterMode.UNREAD -> baseList.filter { !it.isUnread }
            FilterMode.IMPORTANT -> baseList.filter { it.isImportant }
        }

        // Copied into a new ArrayList so the adapter holds its own mutable list;
        // notifyDataSetChanged redraws every row.
        recyclerViewWpAdapter.items = ArrayList(filteredList)
        recyclerViewWpAdapter.notifyDataSetChanged()

        // ============ Permission for Notification ============
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asked only on Android 13 and later, where notification posting is a runtime
            // permission, and only while it is not granted; 1001 is the request code.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1001
            )
        }

        // Runs before setContentView, so the non-premium dialog can appear as the screen first
        // shows.
        initUi()

        setContentView(binding.root)

        enableEdgeToEdge()
        // Content draws under the system bars, with light bar icons for a dark background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        controller.isAppearanceLightNavigationBars = false
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root
        ) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the root by the system bar insets so content stays clear of them; the insets
            // are returned unconsumed so children still receive them.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the controller's scope stops its ticking, and the null token removes every
        // queued typing Runnable.
        timerManager.scope.cancel()
        typingHandler.removeCallbacksAndMessages(null)
        // Dismissed so the dialog window does not outlive the activity.
        blackListDialog?.dismiss()
    }

    /**
     * Runs initUi first, then handles three cases: a premium user with NOT_STARTED starts INITIAL,
     * a premium user with PAUSED and the flag set resumes, and a non-premium user with the flag
     * set pauses.
     */
    override fun onResume() {
        super.onResume()
        initUi()
        val currentTimer = timerManager.state.value
        if (
            currentTimer.status == TimerStatus.NOT_STARTED &&
            prefs.isPremium()
        ) {
            // Passes null as the duration, leaving the starting value to TimerController.
            timerManager.startTimer(TimerType.INITIAL, null)
        } else if (
            currentTimer.status == TimerStatus.PAUSED &&
            prefs.isPremium() &&
            prefs.preferences.getBoolean("isUserPremiumContinueWhereYouLeftOff", false)
        ) {
            // RESUME STATE
            val state = timerManager.state.value
            if (state.status == TimerStatus.PAUSED) {
                // Restarts with the paused type and remainingTime, so the countdown continues from
                // where it stopped.
                timerManager.startTimer(state.type, state.remainingTime)
            }

            Log.d("DecodingActivity", "checkAndRestartTimer() currentState.status")

            // Cleared so later resumes do not restart the timer again.
            prefs.preferences
                .edit()
                .putBoolean("isUserPremiumContinueWhereYouLeftOff", false)
                .apply()
        } else if (!prefs.isPremium() && prefs.preferences.getBoolean("isUserPremiumContinueWhereYouLeftOff", false)){
                Log.d("DecodingActivity", "checkAndRestartTimer() called ${prefs.isPremium()}")
                Log.d("DecodingActivity", "checkAndRestartTimer() called ${prefs.preferences.getBoolean("isUserPremiumContinueWhereYouLeftOff", false)}")
                // Stop the running timer and keep it as paused
                timerManager.tickJob?.cancel()
                val pausedState = timerManager.state.value
                timerManager.publishState(pausedState.type, TimerStatus.PAUSED, pausedState.remainingTime)
                // Persisting the paused state lets the next onCreate restore it through the PAUSED
                // branch.
                timerManager.saveState(timerManager.state.value, null)
        }
        // Each call cancels the previous collector, so only one collector is running afterwards.
        collectTimerState()
        collectTimerState()
    }
}
