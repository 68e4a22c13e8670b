/*
 * Packs many small one-argument functions into one class: caseId, fixed at construction, picks
 * which branch invoke runs on its argument. Each branch casts the argument to the type it expects,
 * so a mismatched argument throws ClassCastException. Helper methods such as handleCorruption,
 * classIdOf and measureHeight switch on caseId again to pick a variant. The companion object
 * builds one instance for each id from 0 to 24 when the class is first used, and the instance for
 * id 8 is built in an init block and not kept.
 */
package app.tcp

import android.app.Application
import android.os.Build
import android.util.Log
import androidx.navigation.u0_2
import app.logging.Logger2
import cj.AppLocale
import com.google.android.gms.common.util.ProcessUtils
import dz.ClassSerializer
import ez.DescriptorBuilder
import iy.AnimationScope
import iz.AwaitHelper
import iz.StringQuoter
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import nz.DeviceSyncSession
import u4.DataCorruptionException
import x4.SettingsEditor
import y8.CoroutineHelper

/**
 * Any caseId other than 0 to 23 falls to the else branch of invoke, which casts its argument to
 * c00.Entry.
 */
class SwitchLambda(val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        // Cases 0, 2 and 18 overwrite this before the final return; the branches that return early
        // never reach it.
        var result = p1
        when (caseId) {
            0 -> {
                // Only the throwable's message is logged, and it may be null; the branch then
                // yields Unit.
                logThrowable(p1 as Throwable?)
                result = Unit
            }

            1 -> {
                logThrowable(p1 as Throwable?)
                return Unit
            }

            2 -> {
                // The cast only checks the type: the string itself is never read, and the result
                // is Unit.
                p1 as String
                result = Unit
            }

            3 -> {
                p1 as String
                return Unit
            }

            4 -> return (p1 as File).isFile

            // Returns the size in bytes as a Long; File.length gives 0 for a missing file.
            5 -> return (p1 as File).length()

            6 -> {
                p1 as String
                // Every string maps to the fixed text "?", whatever its content.
                return "?"
            }

            7 -> {
                p1 as String
                return "?"
            }

            // See measureHeight: case 8 returns the scope's extent, while case 16 returns
            // Float.MAX_VALUE without reading the scope.
            8 -> return measureHeight(p1 as AnimationScope)

            // Wraps the first list element, which must be an Int; an empty list throws
            // IndexOutOfBoundsException.
            9 -> return uq.IntWrapper(
                (p1 as List<*>).get(0) as Int,
            )

            // Cases 10 and 11 both log a warning and return a new SettingsEditor(true); they
            // differ only in the log tag and text.
            10 -> return handleCorruption(p1 as DataCorruptionException)

            11 -> return handleCorruption(p1 as DataCorruptionException)

            // Returns the constant's declared name, so an enum value RED yields "RED".
            12 -> return (p1 as Enum<*>).name

            13 -> {
                // ignore has no effect for any caseId, so cases 13 to 15 simply return Unit.
                return ignore(p1 as u0_2)
            }

            14 -> {
                return ignore(p1 as u0_2)
            }

            15 -> {
                return ignore(p1 as u0_2)
            }

            16 -> return measureHeight(p1 as AnimationScope)

            // Identity mapping: the input is returned unchanged
            17 -> {}

            18 -> {
                // The cast also accepts null; the throwable is discarded, and the result becomes
                // null.
                p1 as Throwable?
                result = null
            }

            // Case 19 returns the looked-up serializer as is, while case 20 wraps a found one with
            // AwaitHelper.nullableOf.
            19 -> return classIdOf(p1 as KClass<*>)

            20 -> return classIdOf(p1 as KClass<*>)

            21 -> {
                // Case 21 leaves the builder untouched, while case 22 adds the five JSON element
                // descriptors.
                buildJsonDescriptor(p1 as DescriptorBuilder)
                return Unit
            }

            22 -> {
                buildJsonDescriptor(p1 as DescriptorBuilder)
                return Unit
            }

            23 -> {
                val entry = p1 as Map.Entry<*, *>
                val str = entry.key as String
                // A null value is allowed, and it appends as the text null.
                val element = entry.value as hz.JsonNode?
                val builder = StringBuilder()
                StringQuoter.appendQuoted(builder, str)
                // Key a with value 1 gives the key as quoted by StringQuoter, followed by ":1".
                return builder.append(':').append(element).toString()
            }

            else -> {
                // This is reached for id 24 and for any id without its own branch.
                return DeviceSyncSession.convert(
                    (p1 as c00.Entry).value,
                )
            }
        }
        return result
    }

    fun classIdOf(kClass: KClass<*>): ClassSerializer? {
        when (caseId) {
            19 -> {
                return CoroutineHelper.lookupSerializer(kClass)
            }

            else -> {
                val serializer: ClassSerializer? = CoroutineHelper.lookupSerializer(kClass)
                // A failed lookup stays null rather than being wrapped.
                return if (serializer != null) AwaitHelper.nullableOf(serializer) else null
            }
        }
    }

    /**
     * Only case 8 reads the scope, and every other id returns Float.MAX_VALUE.
     */
    fun measureHeight(scope: AnimationScope): Float = when (caseId) {
        8 -> {
            scope.extent() - 0
                .toFloat()
        }

        else -> {
            Float.MAX_VALUE
        }
    }

    /**
     * Both branches log a warning that names the current process, attach the exception, and return
     * a new SettingsEditor(true).
     */
    fun handleCorruption(ex: DataCorruptionException): SettingsEditor = when (caseId) {
        10 -> {
            Log.w(
                "FirebaseSessionsRepo",
                StringBuilder("CorruptionException in sessions DataStore in ")
                    .append(
                        if (Build.VERSION.SDK_INT >= 33) {
                            // The process name source is picked by SDK level:
                            // Process.myProcessName from 33 and Application.getProcessName from
                            // 28, with ProcessUtils and then an empty string as fallbacks.
                            android.os.Process.myProcessName()
                        } else {
                            if (Build.VERSION.SDK_INT < 28) {
                                null as String?
                            } else {
                                Application.getProcessName()
                            } ?: ProcessUtils.getMyProcessName() ?: ""
                        },
                    )
                    .append('.')
                    .toString(),
                ex,
            )
            SettingsEditor(
                true,
            )
        }

        else -> {
            Log.w(
                "SessionsSettings",
                StringBuilder("CorruptionException in settings DataStore in ")
                    .append(
                        if (Build.VERSION.SDK_INT >= 33) {
                            android.os.Process.myProcessName()
                        } else {
                            if (Build.VERSION.SDK_INT < 28) {
                                null as String?
                            } else {
                                Application.getProcessName()
                            } ?: ProcessUtils.getMyProcessName() ?: ""
                        },
                    )
                    .append('.')
                    .toString(),
                ex,
            )
            SettingsEditor(
                true,
            )
        }
    }

    /**
     * Every branch is empty, so the builder is never touched.
     */
    fun ignore(builder: u0_2) {
        when (caseId) {
            13 -> {}
            14 -> {}
            else -> {}
        }
    }

    fun buildJsonDescriptor(builder: DescriptorBuilder) {
        when (caseId) {
            // Case 21 adds nothing to the builder.
            21 -> {}
            else -> {
                // Registers five named elements in fixed order, from JsonPrimitive to JsonArray,
                // each wrapped in hz.LazyDescriptor.
                val elementDescriptor: AppLocale = AppLocale.JSON_PRIMITIVE
                DescriptorBuilder.addElement(builder, "JsonPrimitive", hz.LazyDescriptor(elementDescriptor))
                val elementDescriptor2: AppLocale = AppLocale.JSON_NULL
                DescriptorBuilder.addElement(builder, "JsonNull", hz.LazyDescriptor(elementDescriptor2))
                val elementDescriptor3: AppLocale = AppLocale.JSON_LITERAL
                DescriptorBuilder.addElement(builder, "JsonLiteral", hz.LazyDescriptor(elementDescriptor3))
                val elementDescriptor4: AppLocale = AppLocale.JSON_OBJECT
                DescriptorBuilder.addElement(builder, "JsonObject", hz.LazyDescriptor(elementDescriptor4))
                val elementDescriptor5: AppLocale = AppLocale.JSON_ARRAY
                DescriptorBuilder.addElement(builder, "JsonArray", hz.LazyDescriptor(elementDescriptor5))
            }
        }
    }

    fun logThrowable(e: Throwable?) {
        when (caseId) {
            // Both branches log only the message, or null when the throwable or its message is
            // null.
            0 -> Logger2.debugObject(e?.message)
            else -> Logger2.debugObject(e?.message)
        }
    }

    companion object {
        val ERROR_LOGGER = SwitchLambda(0)
        val ERROR_LOGGER_ALT = SwitchLambda(1)
        val STRING_IGNORER = SwitchLambda(2)
        val STRING_IGNORER_ALT = SwitchLambda(3)
        val FILE_IS_FILE_CHECK = SwitchLambda(4)
        val FILE_LENGTH_GETTER = SwitchLambda(5)
        val STRING_QUESTION_MAPPER = SwitchLambda(6)
        val STRING_QUESTION_MAPPER_ALT = SwitchLambda(7)

        init {
            SwitchLambda(8)
        }

        val ENTRY_KEY_MAPPER = SwitchLambda(9)
        /**
         * Id 10 selects the sessions-store corruption handler in invoke.
         */
        val CLASS_ID_MAPPER = SwitchLambda(10)
        val ENUM_NAME_MAPPER = SwitchLambda(11)
        /**
         * Id 12 selects the branch that returns an enum constant's name.
         */
        val SESSIONS_CORRUPTION_HANDLER = SwitchLambda(12)
        val SETTINGS_STEP_IGNORER = SwitchLambda(13)
        val SETTINGS_STEP_IGNORER_ALT = SwitchLambda(14)
        val JSON_DESCRIPTOR_HANDLER = SwitchLambda(15)
        val LAYOUT_HEIGHT_MEASURER = SwitchLambda(16)
        val SERIAL_DESCRIPTOR_BUILDER = SwitchLambda(17)
        val THROWABLE_CLEARER = SwitchLambda(18)
        val CLASS_ID_LOOKUP = SwitchLambda(19)
        val CLASS_ID_LOOKUP_ALT = SwitchLambda(20)
        val PROCESS_CHECK_HANDLER = SwitchLambda(21)
        val ERROR_MESSAGE_LOGGER = SwitchLambda(22)
        val MAP_ENTRY_FORMATTER = SwitchLambda(23)
        val ENTRY_VALUE_MAPPER = SwitchLambda(24)
    }
}
