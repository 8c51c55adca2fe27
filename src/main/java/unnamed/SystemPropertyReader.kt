/*
 * Reads a bounded Int setting from the JVM system properties.
 */
package unnamed

object SystemPropertyReader {
    /**
     * The property's value when set, else defaultValue; a value that is not a whole number or
     * lies outside minValue..maxValue fails, naming the property and the bounds.
     */
    fun readInt(name: String, defaultValue: Int, minValue: Int, maxValue: Int): Int {
        val text = System.getProperty(name) ?: return defaultValue
        val value = text.toIntOrNull()
        // Example: with bounds 1..2147483646, "8" gives 8, while "0" and "many" throw
        // IllegalArgumentException. " 8" with a space also fails, because toIntOrNull rejects it.
        require(value != null && value in minValue..maxValue) {
            "System property '$name' should be a whole number in $minValue..$maxValue, but is '$text'"
        }
        return value
    }
}
