// Stand-in for RevenueCat's background Dispatcher: a failed task's error is rethrown where it is posted.
package com.revenuecat.purchases.common

object Dispatcher {
    @JvmStatic
    fun a(error: Throwable): Nothing = throw error
}
