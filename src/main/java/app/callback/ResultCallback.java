/*
 * Contract for passing a notice or a result object back to the caller.
 */
package app.callback;

import android.content.Context;

public interface ResultCallback {
    void showNotice(Context context, int code, String domain, String message);
    void onResult(Object data);
}
