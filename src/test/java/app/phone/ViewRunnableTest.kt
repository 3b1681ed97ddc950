/*
 * Checks that a ViewRunnable asked to expand a side sheet whose view has been collected changes
 * nothing.
 */
package app.phone

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewRunnableTest {
    @Test
    fun aSheetWhoseViewIsGoneKeepsItsState() {
        val behavior = SideSheetBehavior<View>()
        // The sheet was laid out once and its view has since been collected
        SideSheetBehavior::class.java.getDeclaredField("viewRef").apply { isAccessible = true }.set(behavior, WeakReference<View>(null))

        ViewRunnable(behavior, SideSheetBehavior.STATE_EXPANDED, 2).run()

        // Hidden is the state a new SideSheetBehavior starts in, so the expand request was
        // dropped.
        assertEquals(SideSheetBehavior.STATE_HIDDEN, behavior.state)
    }
}
