/*
 * Shows a full-screen splash screen playing a Lottie animation, then after ten seconds starts
 * MainActivity and finishes itself so back does not return to the splash. The delayed start is
 * cancelled in onDestroy.
 */
package com.calnero

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView

class LoadingActivity : AppCompatActivity() {
    private val handler: Handler by lazy {Handler()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws, so this call
        // has to stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_loading)
        val animationView: LottieAnimationView = findViewById(R.id.animationView)
        animationView.setAnimation(R.raw.box)
        handler.postDelayed({startActivity(Intent(this,MainActivity::class.java)); finish()},10000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so a splash closed early never launches
        // MainActivity later.
        handler.removeCallbacksAndMessages(null)
    }
}
