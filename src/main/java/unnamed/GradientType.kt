/*
 * Maps integer codes to gradient kinds, and any unknown code to LINEAR; fromValue(5) returns
 * LINEAR.
 */
package unnamed

enum class GradientType(val value: Int) {
    LINEAR(0),
    RADIAL(1),
    SWEEP(2);

    companion object {
        @JvmStatic
        fun fromValue(type: Int) = values().firstOrNull { it.value == type } ?: LINEAR
    }
}
