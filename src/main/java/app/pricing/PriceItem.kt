package app.pricing

/**
 * One offered package: its id, its store price per period and its price per day ("Empty Price"
 * when the offerings hold no package with that id).
 */
data class PriceItem(
    val packageId: String,
    val price: String,
    val detail: String
)
