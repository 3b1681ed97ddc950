// Stand-in for RevenueCat's StoreTransaction: the products a completed purchase bought.
package com.revenuecat.purchases.models

class StoreTransaction(val productIds: List<String>) {
    val skus: List<String> get() = productIds
}
