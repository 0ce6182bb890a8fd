package com.evvarel.videoeditor.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obvinix.architecture.page.BaseVMActivity
import com.evvarel.videoeditor.databinding.ActivityPolicyBinding
import unnamed.PrefKeys
import unnamed.PrivacyHelper
import unnamed.SpManager

/**
 * Privacy consent, opened by WelcomeActivity while no consent is stored. Agree stores it and goes
 * on as the splash would; disagree leaves the app, the splash under it included, without it.
 */
class PolicyActivity : BaseVMActivity<ActivityPolicyBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.dialogPolicyText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoeditor.example/app-html5/privacy-policy.html")))
        }
        binding.dialogUserAgreenText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoeditor.example/app-html5/user-agreement.html")))
        }
        binding.policyDialogCancelBtn.setOnClickListener { finishAffinity() }
        binding.policyDialogOkBtn.setOnClickListener {
            PrivacyHelper.setAgreeState(this, 1)
            if (SpManager.getInstance()?.getBoolean(PrefKeys.questionnaireCompletedKey(), false) == false) {
                startActivity(Intent(this, QuestionActivity::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }
}
