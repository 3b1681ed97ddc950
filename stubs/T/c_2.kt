// Stand-in for a model loader built from a setting and a kind.
package T

class c_2(@JvmField val setting: B_2, @JvmField val kind: Int) : q_2
