package com.garrerix.lxpk

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import io.dcloud.uniapp.UniAppActivity
import io.dcloud.uts.UTSAndroid

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The UniAppActivity launch waits one second.
        Handler().postDelayed({
            val intent = Intent(this@MainActivity, UniAppActivity::class.java)
            this@MainActivity.startActivity(intent)
        }, 1000)
        // The second window only gets FLAG_SECURE after three seconds. getUniActivity() returning
        // null then throws.
        Handler().postDelayed({
            UTSAndroid.getUniActivity()!!.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }, 3000)

    }

    /**
     * Coming back to this screen closes it rather than showing it again.
     */
    override fun onRestart() {
        super.onRestart()
        this.finish()
    }
}
