// Stand-in for RevenueCat's store product models: a product, its price and its subscription pricing phases.
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val price: Price, val defaultOption: SubscriptionOption?)

class SubscriptionOption(val pricingPhases: List<PricingPhase>)

class PricingPhase(val price: Price)

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
