// Stand-in for Material's edit-text helper (obfuscated R2.r_2): whether a text field takes typed input.
package R2

import android.text.InputType
import android.widget.EditText

object r_2 {
    @JvmStatic
    fun o(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL
}
