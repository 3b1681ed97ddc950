package document

import g3.B_2

/**
 * Every constructor seeds document_id with an empty string. kind is 0 for timestamp and phone, 1
 * when a name is added, 2 for device id only.
 */
class DocumentData : HashMap<String, Any> {
    // Tells which constructor filled the map
    @JvmField
    val kind: Int

    constructor(deviceId: String) : super(
        B_2.X(Pair("device_id", deviceId), Pair("document_id", ""))
    ) {
        kind = 2
    }

    constructor(timestamp: Long, phone: String) : super(
        B_2.X(Pair("timestamp", timestamp), Pair("phone", phone), Pair("document_id", ""))
    ) {
        kind = 0
    }

    constructor(name: String, timestamp: Long, phone: String) : super(
        B_2.X(
            Pair("name", name),
            Pair("document_id", ""),
            Pair("phone", phone),
            Pair("timestamp", timestamp)
        )
    ) {
        kind = 1
    }
}
