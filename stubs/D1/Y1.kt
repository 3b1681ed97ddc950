// Stand-in for the measurement client that tag 13 holds: a context and its kind.
package D1

import android.content.Context

class Y1(@JvmField val context: Context, @JvmField val kind: Int)
