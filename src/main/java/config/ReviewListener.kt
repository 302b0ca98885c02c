package config

/** Told how the review prompt ended; every method does nothing unless overridden. */
interface ReviewListener {
    fun onCancel() {}

    fun onSuccess(rating: Int) {}

    fun onError(message: String) {}
}
