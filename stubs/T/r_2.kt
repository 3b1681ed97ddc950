// Stand-in for a model loader factory.
package T

import com.bumptech.glide.load.model.MultiModelLoaderFactory

interface r_2 {
    fun m(factory: MultiModelLoaderFactory): q_2
}
