/*
 * Rejects a non-positive window size or step; the message names both values unless they are equal.
 */
package unnamed

fun checkSizeAndStep(size: Int, step: Int) {
    require(size > 0 && step > 0) {
        if (size == step) "size $size must be greater than zero."
        else "Both size $size and step $step must be greater than zero."
    }
}
