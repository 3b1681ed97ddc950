/*
 * Builds a full-screen dialog that cannot be cancelled, from the dialog_black_list layout.
 * onCreate first checks that a continue button, an action image, a text view and a toolbar exist.
 * It then wraps the root, button and image in a binding and lays the window out edge to edge with
 * a transparent background. Finally it gives the button and the image each a
 * BlackListClickListener that holds this dialog and an index, 0 or 1.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityMainBinding
import chatlist.listeners.ChatListBlackAction
import com.app.corelog.R
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import com.google.android.material.button.MaterialButton
import dispatch.CallbackDispatcher
import prefs.PreferencesStore

class BlackListDialog(
    activity: UserChatListBlackActivity,
    preferences: PreferencesStore,
    val positiveListener: ChatListBlackAction,
    val negativeListener: ChatListBlackAction
) : Dialog(activity, R.style.FullScreenDialogTheme) {
    /**
     * Assigned only on the success path of onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's own layout params are not used; the window size
        // is set explicitly below instead.
        val view = layoutInflater.inflate(R.layout.dialog_black_list, null, false)
        // Each required view is looked up in turn; a missing one ends in the throw below
        var id = R.id.btnContinue
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnContinue)
        if (button != null) {
            id = R.id.ivAction
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAction)
            if (image != null) {
                id = R.id.text6
                if (ViewBindings.findChildViewById<TextView>(view, R.id.text6) != null) {
                    id = R.id.toolbar
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        val layout = view as LinearLayout
                        // Only the root, button and image are kept; the text and toolbar lookups
                        // just confirm that those views are present.
                        binding = ActivityMainBinding(layout, button, image, 17)
                        setContentView(layout)
                        val window: Window? = window
                        if (window != null) {
                            // Lets content draw behind the status and navigation bars; the insets
                            // then go to the listener installed below.
                            WindowCompat.setDecorFitsSystemWindows(window, false)
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val windowInsetsController =
                                WindowCompat.getInsetsController(window, window.decorView)
                            // False means the bar icons are drawn light, for a dark background.
                            windowInsetsController.isAppearanceLightStatusBars = false
                            windowInsetsController.isAppearanceLightNavigationBars = false
                            ViewCompat.setOnApplyWindowInsetsListener(
                                binding.root as LinearLayout, CallbackDispatcher(10)
                            )
                        }
                        // Back presses and taps outside do not close it.
                        setCancelable(false)
                        (binding.firstView as MaterialButton).setOnClickListener(BlackListClickListener(this, 0))
                        (binding.secondView as ImageView).setOnClickListener(BlackListClickListener(this, 1))
                        return
                    }
                }
            }
        }
        // id holds the last lookup attempted, so the message names the first view that was
        // missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
