/*
 * Declares a generic interface over message type E, with no members.
 */
package unnamed

interface MessageSender<E>
