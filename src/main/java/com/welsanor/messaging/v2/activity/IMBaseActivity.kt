package com.welsanor.messaging.v2.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.welsanor.messaging.R
import com.welsanor.messaging.activities.MessagingBaseActivity

/** Base of the chat screens: each gives the colour of its status bar. */
open class IMBaseActivity : MessagingBaseActivity() {
    open fun statusBarColorRes(): Int = R.color.colorPrimaryDark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, statusBarColorRes())
    }
}
