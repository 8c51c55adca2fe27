package com.tencent.mmkv

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for MMKV, whose native library loads only on Android: a key-value store in memory with
 * the members the app calls. As with MMKV, defaultMMKV() fails before initialize().
 */
class MMKV private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun remove(key: String) {
        values.remove(key)
    }

    /**
     * This stub has encode overloads only for String, Int, Boolean and Long, while MMKV also
     * stores Float, Double, byte arrays and string sets.
     */
    fun encode(key: String, value: String): Boolean = store(key, value)

    fun encode(key: String, value: Int): Boolean = store(key, value)

    fun encode(key: String, value: Boolean): Boolean = store(key, value)

    fun encode(key: String, value: Long): Boolean = store(key, value)

    fun decodeString(key: String, defaultValue: String?): String? = values[key] as? String ?: defaultValue

    fun decodeInt(key: String, defaultValue: Int): Int = values[key] as? Int ?: defaultValue

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

    fun decodeLong(key: String, defaultValue: Long): Long = values[key] as? Long ?: defaultValue

    private fun store(key: String, value: Any): Boolean {
        values[key] = value
        return true
    }

    companion object {
        @Volatile
        private var rootDir: String? = null
        private val defaultInstance by lazy { MMKV() }

        @JvmStatic
        fun initialize(context: Context): String =
            (context.filesDir.absolutePath + "/mmkv").also { rootDir = it }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            checkNotNull(rootDir) { "You should Call MMKV.initialize() first." }
            return defaultInstance
        }
    }
}
