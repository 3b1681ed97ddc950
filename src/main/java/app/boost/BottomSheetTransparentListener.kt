/*
 * Once a Material bottom sheet dialog is shown, makes its design_bottom_sheet container
 * transparent, and leaves the sheet unchanged if that container is not found.
 */
package app.boost

import android.content.DialogInterface
import android.view.View
import com.app.corelog.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetTransparentListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }
}
