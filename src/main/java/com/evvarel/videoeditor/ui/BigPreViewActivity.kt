package com.evvarel.videoeditor.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.evvarel.videoeditor.R
import unnamed.MediaUtils

/**
 * Shows the gallery photo at "path" full size. Choose returns RESULT_OK with the grid position
 * "postion" and "ischioce" = true, which the picking screen handles as a tap on that item.
 */
class BigPreViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_big_pre_view)
        Glide.with(this).load(intent.getStringExtra("path")?.let { MediaUtils.resolvePath(it) })
            .into(findViewById<ImageView>(R.id.big_pre_image))
        findViewById<View>(R.id.big_pre_back_btn).setOnClickListener { finishAfterTransition() }
        findViewById<View>(R.id.big_pre_choose_btn).setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("postion", intent.getIntExtra("postion", -1))
                .putExtra("ischioce", true))
            finishAfterTransition()
        }
    }
}
