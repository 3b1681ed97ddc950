package settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.app.corelog.R
import app.remoteconfig.RemoteConfigLoader
import app.repository.DeleteDocumentListener
import app.repository.NumberRepository
import app.repository.RepositoryResultHandler
import com.app.corelog.ui.analysis.settings.SettingsActivity
import com.app.corelog.ui.splash.SplashActivity
import state.Loading
import timer.TimerStatus
import timer.TimerType

/**
 * Single view click listener for [SettingsActivity], dispatching among reset, close, legal links, rate and share by [actionId].
 */
class SettingsClickListener(
    private val activity: SettingsActivity,
    private val actionId: Int
) : View.OnClickListener {
    /**
     * actionId picks the action: 0 resets, 1 closes, 2 to 5 open pages in a browser, 6 rates the
     * app, and any other value shares it.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {

                // First check the remote config's page log value
                val remoteConfig = RemoteConfigLoader.loadRemoteConfig()
                // A null config gives a null pageLog, which is not 0, so the local reset branch
                // runs.
                val pageLog = remoteConfig?.pageLog

                if (pageLog == 0) {
                    // CASE 1: Delete the current user's Firestore document
                    val settingsViewModel = activity.settingsViewModel
                    // Loading is set before the delete starts, so the UI shows progress while the
                    // request runs.
                    settingsViewModel.settingsLiveData.value = Loading
                    val resultHandler = RepositoryResultHandler(settingsViewModel, 5)
                    val repository = settingsViewModel.repository as NumberRepository
                    // A completion listener also runs when the task fails, so a failed delete
                    // reaches the handler through both listeners.
                    repository.firestore.collection("users")
                        .document(repository.dataSource.token)
                        .delete()
                        .addOnCompleteListener(DeleteDocumentListener(resultHandler))
                        .addOnFailureListener(DeleteDocumentListener(resultHandler))
                } else {
                    // CASE 2: Clear SharedPreferences and reset the timer
                    activity.prefs.preferences.edit().clear().commit()
                    // The commit() above writes synchronously, so the preferences are already
                    // cleared when the timer reset and restart run.
                    val timerManager = activity.helper
                    // A null job is skipped; the job is cancelled before the timer state goes back
                    // to INITIAL and NOT_STARTED at 0.
                    timerManager.tickJob?.cancel()
                    timerManager.publishState(TimerType.INITIAL, TimerStatus.NOT_STARTED, 0L)
                    val timerPrefs = timerManager.preferences
                    timerPrefs.edit().clear().apply()
                    timerPrefs.edit().clear().apply()
                    timerManager.isRunning = false
                    timerManager.publishState(TimerType.INITIAL, TimerStatus.NOT_STARTED, 0L)

                    // Restart app
                    val intent = Intent(activity, SplashActivity::class.java)
                    // CLEAR_TASK with NEW_TASK removes every activity in the task, so the splash
                    // screen starts on a fresh stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(activity, intent, null)
                    activity.finish()
                }

            }
            1 -> {

                activity.finish()
            }
            2 -> {

                // startActivity throws when no app handles the view intent; the exception is
                // caught and a toast is shown instead.
                try {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/eula")
                    )
                    activity.startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.no_browser_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            3 -> {

                try {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/terms")
                    )
                    activity.startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.no_browser_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            4 -> {

                try {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/support")
                    )
                    activity.startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.no_browser_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {


                try {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/privacy")
                    )
                    activity.startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.no_browser_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            6 -> {

                val appPackageName =
                    activity.packageName // package name of the app
                // The market scheme targets the store app; if that throws, the web store page for
                // the same package is opened.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: Exception) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }

            }
            else -> {

                val sharingIntent = Intent(Intent.ACTION_SEND)

                val shareText =
                    activity.getString(R.string.share_text)

                val url =
                    "https://play.google.com/store/apps/details?id=" + activity.packageName

                // trimMargin strips everything up to each '|', so the share text and the store
                // link end up on two separate lines.
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    """
            |$shareText
            |$url
        """.trimMargin()
                )

                sharingIntent.type = "text/plain"
                // The chooser asks the user to pick the receiving app on every share.
                activity.startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        activity.getString(R.string.share_app)
                    )
                )

            }
        }
    }
}
