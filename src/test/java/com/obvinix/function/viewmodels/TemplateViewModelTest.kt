package com.obvinix.function.viewmodels

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemplateViewModelTest {

    @Test
    fun checkSubscriptionReportsNotSubscribedWhenPlayBillingCannotConnect() {
        val viewModel = TemplateViewModel()
        // The first check builds the billing client and starts connecting; the second finds it
        // still not connected. Both answer 2 (query failed), never 1 (subscribed).
        repeat(2) {
            viewModel.checkState.value = null
            viewModel.checkSubscription(RuntimeEnvironment.getApplication())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, viewModel.checkState.value)
        }
    }
}
