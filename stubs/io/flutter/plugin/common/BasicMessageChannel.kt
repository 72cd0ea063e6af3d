// Stand-in for the Flutter engine's messaging, with no codec: messages pass as objects.
package io.flutter.plugin.common

/**
 * A plain map, unlike Flutter's BinaryMessenger interface.
 */
class BinaryMessenger : HashMap<String, BasicMessageChannel.MessageHandler<Any?>>()

class BasicMessageChannel<T>(val messenger: BinaryMessenger, val name: String) {
    fun interface MessageHandler<T> { fun onMessage(message: T, reply: Reply<T>) }

    fun interface Reply<T> { fun reply(reply: T) }

    fun setMessageHandler(handler: MessageHandler<T>) { messenger[name] = handler as MessageHandler<Any?> }
}
