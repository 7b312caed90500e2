package ads

import app.ui.listeners.AdsSetupAction
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Marks the ads SDK as initialized once it reports completion, then sets up the ads.
 */
class AdsInitializationListener(
    private val adsManager: BooleanAction,
    private val adsSetupAction: AdsSetupAction
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        adsManager.isInitialized = true
        adsSetupAction.invoke()
    }
}
