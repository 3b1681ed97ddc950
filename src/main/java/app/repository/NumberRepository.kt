package app.repository

import android.content.Context
import android.util.Log
import prefs.PreferencesStore
import app.runtime.TaskDispatcher
import app.sort.TimeSlotComparator
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Calendar
import kotlin.random.Random
import kotlin.random.nextInt

class NumberRepository(
    val firestore: FirebaseFirestore,
    val dataSource: PreferencesStore,
    context: Context
) : Repository {

    override fun findNumberByPhone(
        phoneNumber: String,
        currentTimestampInSeconds: Double,
        startOfTodayTimestampInSeconds: Double,
        result: (Any?) -> Unit
    ) {
        Log.d(
            "AppRepositoryImplement",
            "getTimeList() called with: phoneNumber = $phoneNumber, " +
                    "currentTimestampInSeconds = $currentTimestampInSeconds, " +
                    "startOfTodayTimestampInSeconds = $startOfTodayTimestampInSeconds, result = $result"
        )

        // Only a success listener is attached, so result is reached solely through the per-number
        // status queries.
        firestore.collection("numbers")
            .whereEqualTo("phone", phoneNumber)
            .get()
            .addOnSuccessListener(
                TaskDispatcher(
                    OnlineStatusQueryHandler(this, result, startOfTodayTimestampInSeconds),
                    24
                )
            )
    }

    companion object {
        /**
         * startTimestamp is in epoch seconds. The window spans 3 × 86400 = 259200 s.
         */
        fun generateTimeSlots(startTimestamp: Double): List<TimeSlot> {
            val timeSlotList = mutableListOf<TimeSlot>()
            val calendar = Calendar.getInstance()

            // Upper bound for the number of slots generated at one step
            val maxSlotsPerDay = Random.nextInt(20..45)

            // End of the generation window
            val windowEnd = startTimestamp + 3.0 * 86400 // Set end date to 3 days from the startTimestamp

            var currentStart = startTimestamp // Use the startTimestamp parameter as the starting point

            // Loop until the end of the window
            while (currentStart < windowEnd) {
                // Set the calendar's time in milliseconds
                calendar.timeInMillis = (currentStart * 1000).toLong()

                // Determine the slots for the current day
                val hour = calendar.get(Calendar.HOUR_OF_DAY) // Get current hour

                // Define the night time slots (10 PM to 10 AM) and skip generation if within these times
                val isNightTime = (hour in 22..23) || (hour in 0..9)
                // At night no slots are made, and only the 1–10 minute gap moves currentStart
                // forward.
                val daySlots = if (isNightTime) 0 else Random.nextInt(0..maxSlotsPerDay)

                // Generate time slots for the current day
                repeat(daySlots) {
                    // Determine time segment for the current slot
                    val randomDelay: Double =
                        Random.nextInt(0..(3600 / Random.nextInt(2..60))).toDouble()
                    val timeSegmentStart = currentStart + randomDelay

                    // The duration is 1 s up to between 60 and 1800 s, always at least 1.
                    val slotDuration = Random.nextInt(1..(3600 / Random.nextInt(2..60)))
                    val timeSegmentEnd = timeSegmentStart + slotDuration

                    // Add the time slot to the list
                    timeSlotList.add(TimeSlot(timeSegmentStart, timeSegmentEnd))

                    // Update start for the next slot with a new random delay
                    currentStart = timeSegmentEnd + Random.nextInt(1..60)
                }

                // Advance by a random gap of 1 to 10 minutes
                currentStart += Random.nextInt(1..10) * 60.toDouble()
            }

            // Return sorted list of time slots
            return timeSlotList.sortedWith(TimeSlotComparator(4))
        }
    }
}
