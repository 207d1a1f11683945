package org.linphone.setup

/**
 * The app's two-factor code screen: the generic layout, with the status bar left as it is.
 */
class TwoFactorAuthenticationActivity : RootTwoFactorAuthenticationActivity() {
    override val statusBarColorId: Int = 0
}
