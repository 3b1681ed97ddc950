/*
 * Ordinals run from 0 to 2 in declared order, with ALL first.
 */
package chatlist

/** Which chats the list shows: all, the unread ones or the important ones. */
enum class FilterMode {
    ALL,
    UNREAD,
    IMPORTANT
}
