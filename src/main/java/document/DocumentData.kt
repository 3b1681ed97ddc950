/*
 * Builds string-keyed field maps in three shapes, each with an empty document_id entry; kind is 2
 * for the device form, 0 for timestamp and phone, and 1 when a name is added.
 */
package document


class DocumentData : HashMap<String, Any> {
    // Tells which constructor filled the map
    @JvmField
    val kind: Int

    constructor(deviceId: String) : super(
        mapOf(Pair("device_id", deviceId), Pair("document_id", ""))
    ) {
        kind = 2
    }

    constructor(timestamp: Long, phone: String) : super(
        mapOf(Pair("timestamp", timestamp), Pair("phone", phone), Pair("document_id", ""))
    ) {
        kind = 0
    }

    constructor(name: String, timestamp: Long, phone: String) : super(
        mapOf(
            Pair("name", name),
            Pair("document_id", ""),
            Pair("phone", phone),
            Pair("timestamp", timestamp)
        )
    ) {
        kind = 1
    }
}
