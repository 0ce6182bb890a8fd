/*
 * Runs a subscription purchase screen whose data comes from two activity view models. beforeInit
 * asks them to load the weekly, monthly and lifetime products and to check for an existing
 * subscription. initData observes their LiveData to fill in price labels, to switch between the
 * purchase controls and the purchased panel, and to react to purchase results with toasts, stored
 * flags and analytics events. initView starts a looping banner video and wires the back button,
 * the policy links and the purchase button, which maps the checked radio button to a product id.
 * updateFreeTrialLabel is shared by initView and the monthly price observer, so the free-trial
 * label always shows the latest monthly price.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obvinix.architecture.page.BaseVMActivity
import com.obvinix.function.viewmodels.SubscriptionViewModel
import com.obvinix.function.viewmodels.TemplateViewModel
import com.evvarel.videoeditor.R
import com.evvarel.videoeditor.databinding.ActivitySubscriptionBinding
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.TimeDelayer
import unnamed.ToastUtils
import unnamed.MainDispatchers
import unnamed.SpManager

class SubscriptionActivity : BaseVMActivity<ActivitySubscriptionBinding>() {
    /**
     * Created on first access through getSubscriptionViewModel, so every caller in this activity
     * gets the same view model instance.
     */
    private val subscriptionViewModelLazy: Lazy<SubscriptionViewModel> =
        lazy { getActivityViewModel(SubscriptionViewModel::class.java) }

    /**
     * Resolved lazily like the field above and read only through getTemplateViewModel.
     */
    private val templateViewModelLazy: Lazy<TemplateViewModel> =
        lazy { getActivityViewModel(TemplateViewModel::class.java) }

    /**
     * Only registers observers and sends no requests; the requests are issued in beforeInit. Each
     * observer is tied to this activity's lifecycle, so its updates stop once the activity is
     * destroyed.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        getSubscriptionViewModel().run {
            payResult.observe(this@SubscriptionActivity) { payResult ->
                runOnUiThread {
                    // Only states 0, 1 and 2 are handled; any other value leaves the screen
                    // unchanged and logs nothing.
                    val payWhat = payResult.state
                    when (payWhat) {
                        // purchase succeeded
                        0 -> {
                            ToastUtils.show(
                                this@SubscriptionActivity,
                                resources.getString(R.string.subscriptionsucceeded), 17, 2000
                            )
                            // Sets "hdtype" to 1 and clears "FIST_WATER_FLAG". checkState 3 sets
                            // the same flag back to true, so these two observers share and toggle
                            // that stored value.
                            SpManager.getInstance()?.putInt("hdtype", 1)
                            SpManager.getInstance()?.putBoolean("FIST_WATER_FLAG", false)
                            // Same panel swap as checkState 1: the success panel is shown and the
                            // plan choices and purchase button are hidden.
                            binding.payokLayout.visibility = View.VISIBLE
                            binding.payTypeGroup.visibility = View.GONE
                            binding.payToGoogle.visibility = View.GONE
                            // This default is kept when goodsid matches none of the listed ids.
                            // For example, a lifetime purchase still logs "Month_Success".
                            var strAD = "Month_Success"
                            when (payResult.goodsid) {
                                "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_26_subscribe" -> strAD = "Free_Success"
                                "com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe" -> strAD = "Weekly_Success"
                                "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe" -> strAD = "Month_Success"
                            }

                            // The same label is logged to analytics and also sent to
                            // TimeDelayer.log with no separator, e.g. a weekly success gives
                            // "Subscribe_ResultWeekly_Success".
                            AnalyticsTracker.logEvent(this@SubscriptionActivity, "Subscribe", "Result", strAD)
                            // The coroutine runs on the IO dispatcher inside lifecycleScope, so it
                            // is cancelled if the activity is destroyed first.
                            lifecycleScope.launch(MainDispatchers.io()) {
                                TimeDelayer.log("Subscribe_Result" + strAD)
                            }

                        }
                        // purchase failed
                        1 -> {
                            ToastUtils.show(
                                this@SubscriptionActivity,
                                resources.getString(R.string.subscriptionfailed), 17, 2000
                            )
                            // Uses the same id-to-label mapping as the success branch with the
                            // "_Fail" suffix; no stored flag or visibility changes here, so the
                            // purchase controls stay as they were.
                            var strAD = "Month_Fail"
                            when (payResult.goodsid) {
                                "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_26_subscribe" -> strAD = "Free_Fail"
                                "com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe" -> strAD = "Weekly_Fail"
                                "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe" -> strAD = "Month_Fail"
                            }
                            AnalyticsTracker.logEvent(this@SubscriptionActivity, "Subscribe", "Result", strAD)
                            lifecycleScope.launch(MainDispatchers.io()) {
                                TimeDelayer.log("Subscribe_Result" + strAD)
                            }
                        }
                        // purchase cancelled
                        2 -> {
                            ToastUtils.show(
                                this@SubscriptionActivity,
                                resources.getString(R.string.subscriptioncancel), 17, 2000
                            )
                            // Cancellation mirrors the failure branch with the "_Cancel" suffix.
                            var strAD = "Month_Cancel"
                            when (payResult.goodsid) {
                                "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_26_subscribe" -> strAD = "Free_Cancel"
                                "com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe" -> strAD = "Weekly_Cancel"
                                "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe" -> strAD = "Month_Cancel"
                            }
                            AnalyticsTracker.logEvent(
                                this@SubscriptionActivity,
                                "Subscribe",
                                "Result",
                                strAD
                            )
                            lifecycleScope.launch(MainDispatchers.io()) {
                                TimeDelayer.log("Subscribe_Result" + strAD)
                            }
                        }

                    }
                }

            }
            // When goodsPrice is null a fixed fallback price string is inserted into the
            // weekly_xx_week format instead.
            weekGoods.observe(this@SubscriptionActivity) {
                if (it.goodsPrice == null) {
                    binding.weekRadiobutton.text =
                        String.format(resources.getString(R.string.weekly_xx_week), "USD$3.99")

                } else {
                    binding.weekRadiobutton.text =
                        String.format(resources.getString(R.string.weekly_xx_week), it.goodsPrice)
                }
            }
            // The monthly price also feeds the free-trial label, so the monthly and free-trial
            // texts always show the same amount.
            monthGoods.observe(this@SubscriptionActivity) {
                if (it.goodsPrice == null) {
                    binding.monthRadiobutton.text =
                        String.format(resources.getString(R.string.monthly_xx_month), "USD$9.99")
                    updateFreeTrialLabel("USD$9.99")
                } else {
                    binding.monthRadiobutton.text =
                        String.format(resources.getString(R.string.monthly_xx_month), it.goodsPrice)
                    // The let block means updateFreeTrialLabel receives only a non-null price.
                    it.goodsPrice?.let { price -> updateFreeTrialLabel(price) }
                }

            }
        }
        getTemplateViewModel().run {
            // Codes 2 and 3 both show the purchase controls; 2 also shows a toast and 3 resets the
            // stored flag. Code 1 shows the purchased panel, and any other code is ignored.
            checkState.observe(this@SubscriptionActivity) { checkState ->
                when (checkState) {

                    // could not reach Google
                    2 -> {
                        binding.payokLayout.visibility = View.GONE
                        binding.payTypeGroup.visibility = View.VISIBLE
                        binding.payToGoogle.visibility = View.VISIBLE
                        runOnUiThread {
                            ToastUtils.show(
                                this@SubscriptionActivity,
                                resources.getString(R.string.notconnect_google), 17, 2000
                            )
                        }

                    }
                    // no active purchase
                    3 -> {
                        binding.payokLayout.visibility = View.GONE
                        binding.payTypeGroup.visibility = View.VISIBLE
                        binding.payToGoogle.visibility = View.VISIBLE
                        // Undoes the false written by a successful purchase in the payResult
                        // observer.
                        SpManager.getInstance()?.putBoolean("FIST_WATER_FLAG", true)
                    }
                    // purchase verified
                    1 -> {
                        runOnUiThread {
                            binding.payokLayout.visibility = View.VISIBLE
                            binding.payTypeGroup.visibility = View.GONE
                            binding.payToGoogle.visibility = View.GONE
                        }

                    }
                }
            }
            // Decides whether the free-trial option can be picked. States 1 and 2 disable it, so
            // the purchase button falls back to the weekly product.
            subscribeState.observe(this@SubscriptionActivity) { state ->
                when (state) {
                    // free trial no longer available
                    1 -> {
                        binding.freeRadiobutton.isEnabled = false
                        binding.freeRadiobutton.setTextColor(
                            getColor(
                                R.color.textsur_text_color
                            )
                        )
                        // Checking weekly in the same RadioGroup unchecks the disabled free
                        // option, so checkedRadioButtonId no longer points at it.
                        binding.weekRadiobutton.isChecked = true

                    }
                    // free trial available
                    3 -> {
                        binding.freeRadiobutton.isEnabled = true
                        binding.freeRadiobutton.isChecked = true
                        binding.freeRadiobutton.setTextColor(
                            getColor(
                                R.color.text_white
                            )
                        )

                    }
                    // could not reach Google
                    2 -> {
                        binding.freeRadiobutton.isEnabled = false
                        binding.weekRadiobutton.isChecked = true
                        binding.freeRadiobutton.setTextColor(
                            getColor(
                                R.color.textsur_text_color
                            )
                        )
                        ToastUtils.show(
                            this@SubscriptionActivity,
                            resources.getString(R.string.notconnect_google), 17, 2000
                        )

                    }
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Builds an android.resource URI from the package name and the raw resource id, so no file
        // path is needed.
        val path = "android.resource://" + packageName + "/" + R.raw.subvideo
        binding.bannerPlay.setVideoURI(Uri.parse(path))
        // restart the banner video when it ends
        binding.bannerPlay.setOnCompletionListener {
            binding.bannerPlay.setVideoURI(Uri.parse(path))
            binding.bannerPlay.start()
        }
        // Ends the screen and logs a close event; the TimeDelayer call runs inside lifecycleScope.
        binding.payBackBtn.setOnClickListener {
            finish()
            AnalyticsTracker.logEvent(this@SubscriptionActivity, "Subscribe", "Colse", "1")
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Subscribe_Colse 1")
            }

        }

        binding.payToGoogle.setOnClickListener {
            // Each option maps to a product id plus the same trailing argument that id gets in
            // beforeInit: 1 for the three subscriptions and 0 for the lifetime product. If nothing
            // is checked (-1), no purchase starts, but the events below are still logged.
            when (binding.payTypeGroup.checkedRadioButtonId) {
                R.id.free_radiobutton -> {
                    getSubscriptionViewModel().purchase(
                        this@SubscriptionActivity,
                        "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_26_subscribe",
                        1
                    )
                }
                R.id.week_radiobutton -> {
                    getSubscriptionViewModel().purchase(
                        this@SubscriptionActivity,
                        "com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe",
                        1
                    )
                }
                R.id.month_radiobutton -> {
                    getSubscriptionViewModel().purchase(
                        this@SubscriptionActivity,
                        "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe",
                        1
                    )
                }
                R.id.life_radiobutton -> {
                    getSubscriptionViewModel().purchase(
                        this@SubscriptionActivity,
                        "com_obvinix_video_editor_miracut_life_time_vip_purchase_billing_2022_03_26_purchase",
                        0
                    )
                }
            }
            // The "type" extra comes from the launching intent. If the caller set none, the value
            // is null and the TimeDelayer text becomes "Subscribe_Subscribenull".
            AnalyticsTracker.logEvent(
                this@SubscriptionActivity,
                "Subscribe",
                "Subscribe",
                intent.getStringExtra("type")
            )
            lifecycleScope.launch(MainDispatchers.io()) {
                TimeDelayer.log("Subscribe_Subscribe" + intent.getStringExtra("type"))
            }
        }
        // These are placeholder labels shown until the weekGoods and monthGoods observers deliver
        // store prices.
        binding.weekRadiobutton.text =
            String.format(resources.getString(R.string.weekly_xx_week), "USD$5.99")

        binding.monthRadiobutton.text =
            String.format(resources.getString(R.string.monthly_xx_month), "USD$9.99")

        // Opens the agreement page through ACTION_VIEW, so an external app shows it.
        binding.payAgreeText.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.vendor.example/app-html5/editor-user-agreement.html")
            startActivity(intent)
        }
        binding.payPolicyText.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.vendor.example/app-html5/editor-privacy-policy.html")
            startActivity(intent)
        }
        // Starts with the same monthly fallback price that the monthGoods observer uses when
        // goodsPrice is null.
        updateFreeTrialLabel("USD$9.99")
    }

    /**
     * Sends every request this screen relies on: the trial check, three product queries and the
     * subscription check. Their results come back through the LiveData observed in initData.
     */
    override fun beforeInit(savedInstanceState: Bundle?) {
        getTemplateViewModel().subscribeMonth(this@SubscriptionActivity)
        getSubscriptionViewModel().subscribe(
            this@SubscriptionActivity,
            "com_obvinix_video_editor_miracut_week_vip_purchase_billing_2022_03_26_subscribe",
            1
        )
        getSubscriptionViewModel().subscribe(
            this@SubscriptionActivity,
            "com_obvinix_video_editor_miracut_month_vip_purchase_billing_2022_03_31_subscribe",
            1
        )
        getSubscriptionViewModel().subscribe(
            this@SubscriptionActivity,
            "com_obvinix_video_editor_miracut_life_time_vip_purchase_billing_2022_03_26_purchase",
            0
        )
        getTemplateViewModel().checkSubscription(this@SubscriptionActivity)
    }

    /**
     * Public accessor that goes through the lazy delegate, so the view model is created on first
     * call.
     */
    public fun getTemplateViewModel(): TemplateViewModel {
        return templateViewModelLazy.value
    }

    public fun getSubscriptionViewModel(): SubscriptionViewModel {
        return subscriptionViewModelLazy.value
    }
    /**
     * Pauses the banner with the activity; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        binding.bannerPlay.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerPlay.start()
    }

    /**
     * Builds a two-line label: the trial title, a space, a newline, then the formatted price in
     * parentheses. For example, a formatted price "P" gives title + " \n(P)".
     */
    fun updateFreeTrialLabel(price: String) {
       val free_7_month = resources.getString(R.string._7_days_free_trial)
        val monthlyfree =
            String.format(resources.getString(R.string.dayfree), price)
        val all_freeSS = free_7_month + " " + "\n($monthlyfree)"
        // The span runs from the space before the newline to the end of the string, because
        // indexOf finds the first " \n(" + price + ")" sequence, which here is the appended
        // suffix. AbsoluteSizeSpan(24) sets the size in pixels. With SPAN_EXCLUSIVE_INCLUSIVE,
        // text inserted at the end would take the smaller size too.
        val text = SpannableString(all_freeSS)
        // shrink the price line below the title
        text.setSpan(
            AbsoluteSizeSpan(24),
            all_freeSS.indexOf(" \n(${monthlyfree})"),
            all_freeSS.indexOf(" \n(${monthlyfree})") + (" \n(${monthlyfree})").length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // Replaces the free radio button's whole text, including any text set before it.
        binding.freeRadiobutton.text = text
    }
}
