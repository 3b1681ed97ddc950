// Stand-in for RevenueCat's CustomerInfo: the product ids of the customer's active subscriptions.
package com.revenuecat.purchases

data class CustomerInfo(val activeSubscriptions: Set<String>)
