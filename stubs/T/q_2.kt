// Stand-in for a model loader.
package T

interface q_2
