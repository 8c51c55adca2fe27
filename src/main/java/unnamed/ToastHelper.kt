/*
 * Shows a short toast through App's application context.
 */
package unnamed

import android.widget.Toast

object ToastHelper {
    fun show(text: String) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show()
    }
}
