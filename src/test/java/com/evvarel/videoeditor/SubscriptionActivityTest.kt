/*
 * Opens SubscriptionActivity with type BuyNow and taps pay_to_google when billing is not
 * connected. It checks that nothing is granted, that the notconnect_google toast is shown and that
 * payok_layout stays hidden.
 */
package com.evvarel.videoeditor

import android.content.Intent
import android.view.View
import com.evvarel.videoeditor.ui.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SpManager

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @Test
    fun unpaidBillingGrantsNothingAndSaysNotConnected() {
        val store = SpManager.getInstance()
        // These values are seeded first so that the asserts after the tap can show that the tap
        // left both unchanged.
        store.putInt("hdtype", 0)
        store.putBoolean("FIST_WATER_FLAG", true)
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity::class.java).putExtra("type", "BuyNow")
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        // Lets the work that setup posted run before the click.
        AppHarness.idle(100)
        activity.findViewById<View>(R.id.pay_to_google).performClick()
        AppHarness.idle(100)

        assertEquals(0, store.getInt("hdtype", 0))
        assertEquals(true, store.getBoolean("FIST_WATER_FLAG", true))
        assertEquals(activity.getString(R.string.notconnect_google), latestToastText())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.payok_layout).visibility)
    }
}
