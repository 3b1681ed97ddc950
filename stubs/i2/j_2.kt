// Stand-in for Material's dropdown end-icon delegate (obfuscated i2.j_2): the text field (h) and its end icon view (d).
package i2

import android.view.View
import android.widget.AutoCompleteTextView

class j_2(val h: AutoCompleteTextView?, val d: View)
