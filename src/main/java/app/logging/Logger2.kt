/*
 * Offers process-wide logging shortcuts that all forward to one shared LogDispatcher, each marking
 * the message with an android.util.Log priority. Messages with arguments are formatted by the
 * dispatcher with String.format, and messages without arguments are passed on unchanged.
 */
package app.logging

import android.util.Log
import java.io.Serializable

object Logger2 {
    val logger = LogDispatcher()

    fun logVerbose(message: String, vararg args: Any?) {
        this.logger.log(Log.VERBOSE, message, *args)
    }

    fun logDebug(message: String, vararg args: Any?) {
        this.logger.log(Log.DEBUG, message, *args)
    }

    fun log(message: String) {
        // No arguments are passed, so a '%' in the message is never read as a format directive.
        this.logger.log(Log.DEBUG, message)
    }

    fun logError() = logError("operation failed")

    fun logError(message: String, vararg args: Any?) {
        this.logger.log(Log.ERROR, message, *args)
    }

    fun debugObject(objectToDebug: Serializable?) {
        // Null prints as "null", and arrays print their elements, so an IntArray of 1 and 2 prints
        // as "[1, 2]". Anything else uses toString, and the result is passed without arguments, so
        // it is never formatted.
        val message = when {
            objectToDebug == null -> "null"
            else -> when {
                objectToDebug.javaClass.isArray -> when {
                    objectToDebug is BooleanArray -> objectToDebug.contentToString()
                    objectToDebug is ByteArray -> objectToDebug.contentToString()
                    objectToDebug is CharArray -> objectToDebug.contentToString()
                    objectToDebug is ShortArray -> objectToDebug.contentToString()
                    objectToDebug is IntArray -> objectToDebug.contentToString()
                    objectToDebug is LongArray -> objectToDebug.contentToString()
                    objectToDebug is FloatArray -> objectToDebug.contentToString()
                    objectToDebug is DoubleArray -> objectToDebug.contentToString()
                    objectToDebug is Array<*> -> objectToDebug.contentToString()
                    else -> "Couldn't find a correct type for the object"
                }
                else -> objectToDebug.toString()
            }
        }
        this.logger.log(Log.DEBUG, message)
    }
}
