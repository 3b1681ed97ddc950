// Stand-in for the URL model loader that shares the model cache its holder keeps.
package U

import T.q_2
import app.support.ObjectHolder

class a_2(@JvmField val cache: ObjectHolder) : q_2
