/*
 * Forwards each message to LogSink, whose write has an empty body.
 */
package app.log

object Logger {
    fun log(msg: String) {
        LogSink.write(msg)
    }
}
