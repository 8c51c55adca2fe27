package unnamed

class StatusResponse :BaseModel () {
    var status : String? = null

    companion object {
        fun toMap(data: StatusResponse): kotlin.collections.Map<kotlin.String, Any>? {
            // A null status gives null, not an empty map; otherwise the map holds only status.
            if (data.status == null) {
                return null
            }
            val wrapped = kotlin.collections.mutableMapOf<kotlin.String, Any>()
            val __status = data.status
            if (__status != null) {
                wrapped["status"] = __status
            }
            return wrapped
        }
    }
}
