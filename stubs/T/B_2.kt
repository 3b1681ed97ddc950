// Stand-in for a model loader setting chosen by kind.
package T

class B_2(@JvmField val kind: Int)
