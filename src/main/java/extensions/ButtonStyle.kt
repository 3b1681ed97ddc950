/*
 * Calls the remote-config loader on every styling and falls back per field when the config or a
 * value is absent.
 */
package extensions

import android.graphics.Color
import android.util.Log
import app.remoteconfig.RemoteConfigLoader
import com.google.android.material.button.MaterialButton

/**
 * Paints a buy button in the remote colours: premium_button_bg for the background and
 * premium_button_text_color 1 for white text (any other value gives black).
 */
fun applyButtonStyle(button: MaterialButton) {
    val remote = RemoteConfigLoader.loadRemoteConfig()
    // With the default text value 0, the fallback is black text on white.
    val backgroundColor: String = remote?.premiumButtonBg ?: "#FFFFFF"
    val textColor: Int = remote?.premiumButtonTextColor ?: 0
    // parseColor throws for an unrecognised colour string, and then neither colour is applied.
    try {
        button.setBackgroundColor(Color.parseColor(backgroundColor))
        button.setTextColor(if (textColor == 1) Color.WHITE else Color.BLACK)
    } catch (e: IllegalArgumentException) {
        // Only the background is logged, since the integer text setting cannot fail to parse.
        Log.e("ButtonColorError", "Invalid color format: $backgroundColor")
    }
}
