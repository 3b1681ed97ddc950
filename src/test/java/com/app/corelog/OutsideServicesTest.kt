/*
 * Runs the app's own login view model and purchase flow against Firestore and billing classes that
 * reply on the main looper, so each call is followed by idle before its result is read. The login
 * test registers a random upper-case device id, then looks up that id and a different one. The
 * purchase test fetches the offering for the first configured package and buys it without allowing
 * the purchase. PlainPaywall gives PurchaseActivity a concrete class to build.
 */
package com.app.corelog

import android.os.Looper
import app.paywall.PurchaseActivity
import app.remoteconfig.RemoteConfigLoader
import app.repository.NumberRepository
import com.app.corelog.ui.splash.LoginViewModel
import com.google.firebase.firestore.FirebaseFirestore
import document.DocumentData
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PreferencesStore
import state.Success

/** A paywall screen with nothing of its own: only the shared purchase flow. */
class PlainPaywall : PurchaseActivity()

/** The app's own Firestore and billing code running on the outside-service stand-ins. */
@RunWith(RobolectricTestRunner::class)
class OutsideServicesTest {

    // Firestore and billing answer on the main looper, as the real services do
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun registeredDeviceIsFoundAndAnUnknownOneIsNot() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferencesStore(context)
        val login = LoginViewModel(prefs, NumberRepository(FirebaseFirestore.getInstance(), prefs, context))
        // A fresh random id each run, so earlier registrations cannot match.
        val device = UUID.randomUUID().toString().uppercase()

        login.registerUser(DocumentData(device))
        idle()
        assertEquals(Success("SuccessRegister"), login.registerDone.value)

        login.findUserByDevice(device)
        idle()
        assertEquals(Success("userFound"), login.deviceCheckDone.value)

        // A prefix keeps the id unique but different, so this lookup has to miss.
        login.findUserByDevice("OTHER-$device")
        idle()
        assertEquals(Success("userNotFound"), login.deviceCheckDone.value)
    }

    @Test
    fun purchaseFailsAndTheUserStaysUnpaid() {
        val paywall = Robolectric.buildActivity(PlainPaywall::class.java).setup().get()
        // The first configured package is the one bought below.
        val plan = RemoteConfigLoader.loadRemoteConfig()!!.packageId1

        paywall.fetchOfferingForPackage(plan)
        idle()
        // No purchase was allowed beforehand, so the store fails it: the error toast and no
        // premium flag.
        paywall.purchasePackage(plan)
        idle()

        assertEquals(paywall.getString(R.string.purchase_error_message), ShadowToast.getTextOfLatestToast())
        assertFalse(paywall.prefs.isPremium())
    }
}
