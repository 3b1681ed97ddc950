/*
 * Checks that CallbackDispatcher(4), given window insets, copies the system-bar insets into the
 * view's padding and hands back the very insets object it received.
 */
package dispatch

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    @Test
    fun padsTheViewWithTheSystemBars() {
        val view = View(RuntimeEnvironment.getApplication())
        // Four distinct values, so padding that lands on the wrong side fails the check.
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()

        val result = CallbackDispatcher(4).onApplyWindowInsets(view, insets)

        assertEquals(listOf(1, 2, 3, 4), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        // assertSame requires the same object, not an equal copy.
        assertSame(insets, result)
    }
}
