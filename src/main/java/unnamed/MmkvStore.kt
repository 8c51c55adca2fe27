/*
 * Key-value wrapper over the default MMKV instance, which is opened lazily on first use. put and
 * get choose the typed MMKV call from the runtime type of the value or of the default.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {
    private val mmkvDelegate: MMKV by lazy {
       MMKV.defaultMMKV()
    }

    private fun getStore(): MMKV = mmkvDelegate

    fun delete(key: String) {
        getStore().remove(key)
    }

    /**
     * Values other than String, Int, Boolean or Long are not stored.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is String -> getStore().encode(key, value)
            is Int -> getStore().encode(key, value)
            is Boolean -> getStore().encode(key, value)
            is Long -> getStore().encode(key, value)
        }
    }

    /**
     * The default's type selects the decoder; for example, get(key, false) reads a Boolean. Any
     * other default type returns null.
     */
    fun get(key: String, defaultValue: Any = ""): Any? {
        return when (defaultValue) {
            is String -> getStore().decodeString(key,defaultValue)
            is Int -> getStore().decodeInt(key,defaultValue)
            is Boolean -> getStore().decodeBool(key,defaultValue)
            is Long -> getStore().decodeLong(key,defaultValue)
            else -> null
        }
    }
}
