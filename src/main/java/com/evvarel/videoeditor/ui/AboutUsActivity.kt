/*
 * Shows the about screen with a fixed version label, a back button and two buttons that open the
 * user agreement and privacy policy web pages through an ACTION_VIEW intent. Each link button
 * starts the browser first, then records an analytics event, then logs the same action through
 * TimeDelayer in a coroutine tied to the activity lifecycle.
 */
package com.evvarel.videoeditor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obvinix.architecture.page.BaseVMActivity
import com.evvarel.videoeditor.databinding.ActivityAboutUsBinding
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.MainDispatchers
import unnamed.TimeDelayer

class AboutUsActivity : BaseVMActivity<ActivityAboutUsBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initView(bundle: Bundle?) {
        // The version string is hard-coded here, so it has to be changed by hand with each
        // release.
        binding.aboutVersionText.text = "V1.0.2"
        binding.aboutUsBackBtn.setOnClickListener { view -> onBackClick(view) }
        binding.aboutUsUserAgreementBtn.setOnClickListener { view -> onUserAgreementClick(view) }
        binding.auoutPrivacyBtn.setOnClickListener { view -> onPrivacyPolicyClick(view) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onUserAgreementClick(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoeditor.example/app-html5/user-agreement.html")))
        AnalyticsTracker.logEvent(this, "Setting", "About_us", "User_Agreement")
        // Because it runs in lifecycleScope, this log call is cancelled if the activity is
        // destroyed before it runs.
        lifecycleScope.launch(MainDispatchers.io()) {
            TimeDelayer.log("Setting_About_us User_Agreement")
        }
    }

    private fun onPrivacyPolicyClick(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoeditor.example/app-html5/privacy-policy.html")))
        AnalyticsTracker.logEvent(this, "Setting", "About_us", "Privacy_Policy")
        lifecycleScope.launch(MainDispatchers.io()) {
            TimeDelayer.log("Setting_About_us Privacy_Policy")
        }
    }
}
