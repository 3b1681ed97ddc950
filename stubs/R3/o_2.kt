// Stand-in for the key of a cached serialization value.
package R3

class o_2
