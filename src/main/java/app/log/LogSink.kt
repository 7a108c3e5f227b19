package app.log

internal object LogSink {
    // Discards the message.
    fun write(message : String) {}
}
