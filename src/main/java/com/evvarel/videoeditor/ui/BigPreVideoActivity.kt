package com.evvarel.videoeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.evvarel.videoeditor.R
import unnamed.ToastUtils

/**
 * Plays the gallery video at "path" full size, in a loop. Choose returns RESULT_OK with the grid
 * position "postion" and "ischioce" = true, unless the video is shorter than the slot needs.
 */
class BigPreVideoActivity : AppCompatActivity() {

    private lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_big_pre_video)
        videoView = findViewById(R.id.big_pre_video)
        videoView.setOnPreparedListener { it.isLooping = true }
        intent.getStringExtra("path")?.let { videoView.setVideoPath(it) }
        findViewById<View>(R.id.big_pre_back_btn).setOnClickListener { finishAfterTransition() }
        findViewById<View>(R.id.big_pre_choose_btn).setOnClickListener { onChooseClick() }
    }

    private fun onChooseClick() {
        // As VideoGridAdapter checks a pick: "dur" is in ms, "needtime" (the slot's length) in µs.
        if (intent.getLongExtra("dur", 0) < intent.getLongExtra("needtime", 0) / 1000) {
            ToastUtils.show(this, getString(R.string.shortvideo), Gravity.CENTER, 0)
            return
        }
        setResult(RESULT_OK, Intent().putExtra("postion", intent.getIntExtra("postion", -1))
            .putExtra("ischioce", true))
        finishAfterTransition()
    }

    override fun onResume() {
        super.onResume()
        videoView.start()
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }
}
