/*
 * Model with an optional status string. toMap turns it into a single "status" entry, or returns
 * null when status is null.
 */
package unnamed

class StatusResponse :BaseModel () {
    var status : String? = null

    companion object {
        fun toMap(data: StatusResponse): Map<String, Any>? {
            if (data.status == null) {
                return null
            }
            val wrapped = mutableMapOf<String, Any>()
            // Copied to a local because a mutable property cannot be smart-cast to non-null.
            val status = data.status
            if (status != null) {
                wrapped["status"] = status
            }
            return wrapped
        }
    }
}
