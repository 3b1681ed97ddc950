package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.app.corelog.ui.userMode.userChatList.UserChatListBlackActivity
import com.google.android.material.button.MaterialButton
import dispatch.CallbackDispatcher
import prefs.PreferencesStore

class BlackListDialog(
    activity: UserChatListBlackActivity,
    preferences: PreferencesStore,
    val positiveListener: ChatListBlackAction,
    val negativeListener: ChatListBlackAction
) : Dialog(activity, 2131951939) {
    private lateinit var binding: ActivityMainBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558469, null, false)
        // Each required view is looked up in turn; a missing one ends in the throw below
        var id = 2131361895
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361895)
        if (button != null) {
            id = 2131361905
            val image = ViewBindings.findChildViewById<ImageView>(view, 2131361905)
            if (image != null) {
                id = 2131362471
                if (ViewBindings.findChildViewById<TextView>(view, 2131362471) != null) {
                    id = 2131362491
                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131362491) != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        val layout = view as LinearLayout
                        binding = ActivityMainBinding(layout, button, image, 17)
                        setContentView(layout)
                        val window: Window? = window
                        if (window != null) {
                            // Edge-to-edge drawing; the insets listener set below supplies the
                            // padding the system no longer applies.
                            WindowCompat.setDecorFitsSystemWindows(window, false)
                            // Both dimensions fill the screen so the transparent background covers
                            // everything behind the dialog.
                            window.setLayout(-1, -1)
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val windowInsetsController =
                                WindowCompat.getInsetsController(window, window.decorView)
                            // False on both bars gives light system icons, meant to sit over a
                            // dark dialog background.
                            windowInsetsController.isAppearanceLightStatusBars = false
                            windowInsetsController.isAppearanceLightNavigationBars = false
                            ViewCompat.setOnApplyWindowInsetsListener(
                                binding.root as LinearLayout, CallbackDispatcher(10)
                            )
                        }
                        // Back press and outside touches do nothing; only the button and image
                        // listeners can act on the dialog.
                        setCancelable(false)
                        (binding.firstView as MaterialButton).setOnClickListener(BlackListClickListener(this, 0))
                        (binding.secondView as ImageView).setOnClickListener(BlackListClickListener(this, 1))
                        return
                    }
                }
            }
        }
        // Reports the resource name of the first required view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
