package app.pricing

/**
 * One plan page of the pager paywall: the plan's name, its package and price per period, and the
 * title with up to five sub-titles from remote config.
 */
data class PlanData(
    val name: String,
    val packageId: String,
    val price: String,
    val duration: String,
    val title: String,
    val subTitle1: String,
    val subTitle2: String,
    val subTitle3: String,
    val subTitle4: String,
    val subTitle5: String
)
