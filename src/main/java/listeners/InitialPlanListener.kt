/*
 * Its body ignores both the plan and kind, so every tap is dropped.
 */
package listeners

/**
 * The plan pager's listener until onCreate sets the real one: a plan tapped before then does
 * nothing. kind is the pager's slot for it.
 */
class InitialPlanListener(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(plan: Any?) {}
}
