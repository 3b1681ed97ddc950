// Stand-in for the bottom sheet dialog: its behavior, content view, window and edge-to-edge callback.
package N1

import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetBehavior

class p_2(@JvmField val a: BottomSheetBehavior<*>, @JvmField val d: View?, @JvmField val window: Window?) {
    @JvmField var j: o_2? = null
}
