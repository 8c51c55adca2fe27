/*
 * ToastHelper, LocationStateChecker and WifiStateChecker read App.context, so they work only after
 * onCreate has run.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The app's start: initialises MMKV and keeps the application context for the helpers that
 * take none.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
        MMKV.initialize(this)
    }

    companion object {
        /**
         * Because this is lateinit, reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
            private set
    }
}
