package unnamed

/**
 * Whether the server's feature flags are in force; they are switched off at sign-out.
 */
object FeatureFlags {
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
