/*
 * First link of a two-step chain: once the settings task succeeds, this starts fetchAndActivate,
 * and SuccessEmitter settles the Single.
 */
package listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * Once the remote-config settings are stored, fetches and activates the config and hands the
 * outcome to [successEmitter].
 */
class SuccessListener(val successEmitter: SuccessEmitter, val kind: Int) : OnSuccessListener<Any?> {
    /**
     * Called only on success; neither value nor kind is read.
     */
    override fun onSuccess(value: Any?) {
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener(successEmitter)
    }
}
