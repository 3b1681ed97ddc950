/*
 * Holds the single mode SnapScrollListener reports under.
 */
package scroll

/**
 * When SnapScrollListener reports the snapped position: on every scroll step.
 */
enum class ScrollMode {
    NOTIFY_ON_SCROLL
}
