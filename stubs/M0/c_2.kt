// Stand-in for transport-runtime's LogEventDropped.Reason (obfuscated M0.c_2), with its stored number.
package M0

enum class c_2(val number: Int) {
    MESSAGE_TOO_OLD(1)
}
