package com.evvarel.videoeditor.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.obvinix.architecture.page.BaseVMActivity
import com.evvarel.videoeditor.databinding.ActivityWelcomeBinding
import unnamed.PrefKeys
import unnamed.PrivacyHelper
import unnamed.SpManager

class WelcomeActivity :BaseVMActivity<ActivityWelcomeBinding>() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * After 2000 ms, a policy status of 0 opens PolicyActivity. An unfinished questionnaire opens
     * QuestionActivity. Anything else opens MainActivity, including the case where the preferences
     * instance is null, because null is not equal to false. The splash then closes, so Back on the
     * opened screen does not come back here.
     */
    private fun scheduleNavigation() {
        handler.postDelayed({
            if (PrivacyHelper.getAgreeState(this)== 0) {
                startActivity(Intent(this, PolicyActivity::class.java))
            } else if(SpManager.getInstance()?.getBoolean(PrefKeys.questionnaireCompletedKey(),false)==false){
                startActivity(Intent(this, QuestionActivity::class.java))
            }else{
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }, 2_000L)
    }

    override fun onBackPressed() {
        // Dropping the pending navigation keeps a screen from opening after the user has left.
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // A non-root instance closes without navigating.
        if (!isTaskRoot) {
            finish()
            return
        }
        // onPause drops the pending navigation, so only the one posted here is pending.
        scheduleNavigation()
        val animationDrawable = binding.welcomeAnnimateImg.background as AnimationDrawable
        animationDrawable.start()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

}
