package app.helpers

/**
 * A command that the sending side's repository turns into one packet for the other device
 * (CommandDispatchLambda picks the packet type from the command's class).
 */
abstract class CoroutineHelper
