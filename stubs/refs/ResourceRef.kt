// Stand-in for Glide's ResourceWeakReference: a weak reference to an active resource, with its key.
package refs

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class ResourceRef(val key: Any, resource: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(resource, queue)
