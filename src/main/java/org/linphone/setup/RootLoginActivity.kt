package org.linphone.setup

import androidx.appcompat.app.AppCompatActivity

/** The sign-in screen's shared switch: whether signing in also asks the device to be secured. */
class RootLoginActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        var isSecurityCheckEnabled = false
    }
}
