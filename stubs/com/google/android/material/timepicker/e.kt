// Stand-in for an obfuscated Material time-picker class (timepicker.e): an action it posts and later runs.
package com.google.android.material.timepicker

class e(private val action: Runnable) {
    fun a() = action.run()
}
