/*
 * Joins sending and receiving into one channel type, with a default buffer size read once when the
 * companion object initializes.
 */
package unnamed

interface ChannelConfig<Msg: Any> :
    MessageSender<Msg>, MessageReceiver<Msg> {
    companion object Companion {
        val defaultBuffer = SystemPropertyReader.readInt(
            "kotlinx.coroutines.channels.defaultBuffer",
            64,
            1,
            Int.MAX_VALUE - 1
        )
    }
}
