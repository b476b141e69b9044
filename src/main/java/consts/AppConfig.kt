package consts

/**
 * Keys of the analytics and attribution services; placeholders like the code's other YOUR_...
 * values, to be set before a release.
 */
object AppConfig {
    const val AF_DEV_KEY = "YOUR_AF_DEV_KEY"
    const val global_tracker = "YOUR_TRACKING_ID"
}
