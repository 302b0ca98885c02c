package config

/** What the reviews SDK sends with each review about the app and the device it runs on. */
class AppConfig(
    val userId: String?,
    val appName: String,
    val appVersion: String,
    val deviceName: String,
    val osVersion: String
)
