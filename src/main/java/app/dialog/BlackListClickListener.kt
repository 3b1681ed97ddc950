/*
 * Sends a dialog button's tap to one of the dialog's two listeners, chosen by the kind given when
 * this listener was made.
 */
package app.dialog

import android.view.View

/** Kind 0 runs the dialog's positive listener, any other kind its negative one. */
class BlackListClickListener(private val dialog: BlackListDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.positiveListener()
            else -> dialog.negativeListener()
        }
    }
}
