package app.runtime

import com.app.corelog.ui.splash.SplashActivity

class ViewModelStoreProvider(
    private val activity: SplashActivity,
    private val index: Int
) : Function0<Any> {
    // Even indices supply the view model store, odd ones the default creation extras.
    public override fun invoke(): Any {
        // Only 0 and 2 return the store. Every other index, including 4 or any negative, returns
        // the creation extras.
        return when (index) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
