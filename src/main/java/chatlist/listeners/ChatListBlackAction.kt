/*
 * Runs one of several activity actions, chosen by kind, when called as a no-argument function.
 * Kind 0 shows a rating dialog if the user has not starred and the remote config's star value is
 * nonzero. Otherwise it opens the premium screen. Kind 1 opens settings, and any other kind
 * returns a fixed list of strings.
 */
package chatlist.listeners

import android.content.Intent
import app.dialog.RateDialog
import app.remoteconfig.RemoteConfigLoader
import com.app.corelog.ui.analysis.settings.SettingsActivity
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity

class ChatListBlackAction(
    private val activity: UserChatListBlackActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val prefs = activity.generalPrefs
                val isStar = prefs.prefs.getBoolean("isStar", false)
                if (!isStar) {
                    // The non-null assertion throws if loadRemoteConfig returns null.
                    val config = RemoteConfigLoader.loadRemoteConfig()!!
                    if (config.star != 0) {
                        val rateDialog = RateDialog(activity, activity, prefs)
                        // Returns the result of show(), so the premium screen is not opened on
                        // this path.
                        return rateDialog.show()
                    }
                }
                // Reached when the user has starred or star is 0.
                return activity.startActivity(RemoteConfigLoader.createPremiumIntent(activity))
            }
            1 -> {
                return activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }
            else -> {
                // Spreads the array into a list and returns it; none of these strings is run here.
                return listOf(
                    *arrayOf(
                        "os.system('echo Initializing secret mission...')",
                        "print('Setting up environment...')",
                        "print('Loading configuration files...')",
                        "exec(\"import subprocess\\nsubprocess.Popen(['echo', 'Performing network analysis...'])\")",
                        "print(\"Applying critical system updates...\")",
                        "exec(\"import subprocess\\nsubprocess.Popen(['echo', 'Performing network analysis...'])\")",
                        "os.system('echo Finalizing setup...')",
                        "os.system('echo Starting background services...')",
                        "exec(\"import subprocess\\ nsubprocess.Popen(['echo', 'Gathering system intelligence...'])\")"
                    )
                )
            }
        }
    }
}
