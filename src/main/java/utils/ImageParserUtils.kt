/*
 * Reads the display name and phone number of a contact chosen in the system picker, using the URI
 * in the picker's result intent.
 */
package utils

import android.content.Context
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult

object ImageParserUtils {

    /**
     * Name and number of the contact the picker returned, or null when nothing was picked or the
     * row can't be read.
     */
    fun getPhone(context: Context, result: ActivityResult): Pair<String?, String>? {
        val uri = result.data?.data ?: return null
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // Only the first row is read. The use block closes the cursor on every path, including the
        // early returns.
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A missing number makes the whole result null, while a missing name is kept as
                // null inside the pair.
                return cursor.getString(0) to (cursor.getString(1) ?: return null)
            }
        }
        return null
    }
}
