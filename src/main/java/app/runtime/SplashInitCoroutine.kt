/*
 * Runs the splash start-up step: it waits synchronously for a Single and posts its Boolean result
 * as the destination, or posts a failure status and false.
 */
package app.runtime

import android.util.Log
import com.app.corelog.ui.splash.SplashViewModel
import dispatch.CallbackDispatcher
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope

class SplashInitCoroutine(
    val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Blocks until the remote-config single emits its result.
            val single: Single<*> = Single.create(CallbackDispatcher(2))
            // blockingGet holds the coroutine's thread until the Single emits; a non-Boolean
            // result fails the cast and lands in the catch below.
            val result = single.blockingGet() as Boolean?
            viewModel.destinationLiveData.postValue(result)
        } catch (e: Throwable) {
            Log.d("TAG", "initApp() called $e")
            // The status is posted before the destination, so observers can read the message by
            // the time the destination falls back to false.
            viewModel.statusLiveData.postValue("FAILED!! Unable to get remote-config data.")
            viewModel.destinationLiveData.postValue(false)
        }
    }
}
