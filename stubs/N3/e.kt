// Stand-in for a serial descriptor, the first key of the serialization cache.
package N3

interface e
