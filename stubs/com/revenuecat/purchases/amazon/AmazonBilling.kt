// Stand-in for RevenueCat's Amazon store billing: its connection state and the callbacks it is handed to run.
package com.revenuecat.purchases.amazon

class AmazonBilling {
    var connected = false

    companion object {
        @JvmStatic
        fun a(billing: AmazonBilling) {
            billing.connected = true
        }

        @JvmStatic
        fun b(block: () -> Any?) {
            block()
        }
    }
}
