/*
 * Builds a URL by appending encoded query parameters to a base URL. addParam stores name/value
 * pairs in a HashMap, where a repeated name overwrites the earlier value. build encodes each pair
 * with the current encoding and joins the pairs with "&". It then attaches the query to the base
 * with "?", or with "&" if the base already contains "?". toString returns the same string as
 * build.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UrlBuilder /**@param url 默认请求url*/(url: String) {

    companion object {

        private fun buildQuery(params: Map<String, String>, encoding: String): String {
            val query = StringBuilder()
            val keys = params.keys
            if (keys.isNotEmpty()) {
                // HashMap iteration sets the parameter order, which is not insertion order.
                for (k in keys) {
                    val key: String = encodeComponent(k, encoding)
                    val value: String = if (params[k] == null) "" else encodeComponent(params[k]!!, encoding)
                    if (query.isNotEmpty()) {
                        query.append("&")
                    }
                    query.append(key)
                    query.append("=")
                    query.append(value)
                }
                return query.toString()
            } else {
                return ""
            }
        }

        /**
         * A null encoding passes the name "ISO_8859_1" to URLEncoder. The name "null_encoding"
         * leaves content unencoded. An unsupported name is rethrown as IllegalArgumentException.
         */
        private fun encodeComponent(content: String, encoding: String?): String {
            try {
                var result =  content
                when (encoding) {
                    null -> {
                        result = URLEncoder.encode(content, "ISO_8859_1")
                    }
                    "null_encoding" -> {
                    }
                    else -> {
                        result = URLEncoder.encode(content, encoding)
                    }
                }
                return result
            } catch (e : UnsupportedEncodingException) {
                throw IllegalArgumentException(e)
            }
        }

    }

    // 参数列表
    val params = HashMap<String, String>()
    /**
     * @return 获取编码
     * @param encoding 设置参数编码格式（默认UTF-8）*/
    var encoding: String = "UTF-8"

    // 默认请求网址
    var baseUrl: String = url

    fun addParam(name: String, value: String): UrlBuilder {
        this.params[name] = value
        return this
    }

    fun build(): String {
        // With no parameters, the base is returned unchanged, even if it is empty.
        if (params.isEmpty()) {
            return baseUrl
        }
        val query = buildQuery(params, encoding)
        return if (baseUrl.isNotEmpty()) {
            // For example, base "p?a=1" with b=2 gives "p?a=1&b=2", and base "p" gives "p?b=2".
            val frontSign = if (baseUrl.indexOf('?') >= 0) "&" else "?"
            baseUrl + frontSign + query
        } else {
            // An empty base yields just the query, with no leading "?".
            query
        }
    }

    override fun toString(): String {
        return build()
    }
}
