// Stand-in for the model cache, which keeps up to its size of recent models.
package T

class n_2(@JvmField val size: Long)
