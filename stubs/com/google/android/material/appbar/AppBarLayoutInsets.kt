// Stand-in for AppBarLayout's hidden insets state: the insets it last took (i) and their top (topInset).
package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

private val lastInsets = AppBarLayout::class.java.getDeclaredField("lastInsets").apply { isAccessible = true }

var AppBarLayout.i: WindowInsetsCompat?
    get() = lastInsets.get(this) as WindowInsetsCompat?
    set(value) = lastInsets.set(this, value)

val AppBarLayout.topInset: Int
    get() = getTopInset()
