// Stand-in for the bottom sheet's edge-to-edge callback: keeps the sheet's content below the status bar.
package N1

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class o_2(private val content: View?, private val insets: WindowInsetsCompat) : BottomSheetBehavior.BottomSheetCallback() {
    private var window: Window? = null

    /**
     * The window is kept but never read; Material's callback also sets status-bar icon lightness
     * once the sheet slides under the bar.
     */
    fun e(window: Window?) {
        this.window = window
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = pad(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = pad(bottomSheet)

    private fun pad(sheet: View) {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val view = content ?: sheet
        view.setPadding(view.paddingLeft, maxOf(0, top - sheet.top), view.paddingRight, view.paddingBottom)
    }
}
