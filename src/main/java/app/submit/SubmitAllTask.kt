/*
 * Runs submitAll on an AsyncTask background thread and returns "Done"; submitAll only calls
 * RecorderHolder.getRecorder() and logs any exception it throws.
 */
package app.submit

import android.os.AsyncTask
import app.log.Logger

class SubmitAllTask : AsyncTask<Void?, Void?, String?>() {
    override fun doInBackground(vararg voids: Void?): String {
        submitAll(*voids)
        return "Done"
    }

    fun submitAll(vararg params: Void?) {
        try {
            RecorderHolder.getRecorder()
        } catch (e: Exception) {
            Logger.log("SUBMIT_ALL_EXCEPTION")
        }
    }
}
