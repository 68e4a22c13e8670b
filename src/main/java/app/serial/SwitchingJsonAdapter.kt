/*
 * Bundles several small strategies into one class, each chosen by the kind integer given at
 * construction. parse reads crash-report pieces from a streaming JSON reader: each case walks the
 * object's fields by name, skips unknown ones, and rejects absent required fields with an
 * IllegalStateException that lists them. apply turns a crash report or a report event into bytes.
 * The transition methods return either no effect or a 700-length tween. Each method switches on
 * kind on its own, so one instance's kind can select unrelated branches in different methods.
 */
package app.serial

import android.util.Base64
import android.util.JsonReader

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import com.vungle.ads.internal.util.l_2
import com.vungle.ads.internal.util.m_2

import crash.BuildIdMapping
import crash.CrashReport
import crash.FilePayload
import crash.RolloutVariant

import destinations.DestinationAnimation
import destinations.DestinationTransitions

import encoding.ReportBuilder

import events.ReportEvent

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.nio.charset.Charset

import reports.ReportEncoders

import support.AnimationSpecs
import support.AssignmentBuilder
import support.BinaryImageBuilder
import support.FileBuilder

import transitions.EnterEffect
import transitions.ExitEffect
import transitions.TransitionScope

import transport.PayloadTransformer

/**
 * For example, kind 10 encodes crash reports in apply but falls through to frame parsing in parse
 * and to the tween in both transitions.
 */
class SwitchingJsonAdapter(val kind: Int) : ObjectParser,
	PayloadTransformer,
	Continuation<Any?, Any?>,
	DestinationTransitions,
	DestinationAnimation,
	INativeTokenGeneratorListener,
	IInvocationCallbackInvoker,
	l_2 {

	override fun exitTransition(scope: TransitionScope): ExitEffect {
		// Only kind 16 suppresses the exit effect; every other kind builds it from the tween.
		return when (kind) {
			16 -> ExitEffect.NONE
			else -> androidx.compose.animation.b_2.d(AnimationSpecs.tween(700, 0, null, 6), 2)
		}
	}

	override fun apply(value: Any?): Any? {
		// Kind 10 encodes a CrashReport to text and returns its UTF-8 bytes. Every other kind
		// streams a ReportEvent into an in-memory buffer.
		when (kind) {
			10 -> {
				val report = value as CrashReport
				return ReportJsonTransform.reportEncoder.encode(report).toByteArray(Charset.forName("UTF-8"))
			}

			else -> {
				val event = value as ReportEvent
				val encoder = ReportEncoders.encoder
				val stream = ByteArrayOutputStream()
				try {
					encoder.encode(event, stream)
				} catch (e: IOException) {
					// Whatever was written before the failure is returned.
				}
				return stream.toByteArray()
			}
		}
	}

	@Throws(IOException::class)
	override fun parse(reader: JsonReader): Any {
		when (kind) {
			0 -> {
				val builder = FileBuilder(19)
				reader.beginObject()
				while (reader.hasNext()) {
					when (reader.nextName()) {
						"filename" -> builder.filename = reader.nextString() ?: throw NullPointerException("Null filename")
						"contents" -> builder.contents = Base64.decode(reader.nextString(), 2) ?: throw NullPointerException("Null contents")
						else -> reader.skipValue()
					}
				}
				reader.endObject()
				// Appends one name per absent property; if both are absent the message is "Missing
				// required properties: filename contents".
				var missing = ""
				if (builder.filename as String? == null) {
					missing = " filename"
				}
				if (builder.contents as ByteArray? == null) {
					missing += " contents"
				}
				if (missing.isNotEmpty()) {
					throw IllegalStateException("Missing required properties:$missing")
				}
				return FilePayload(builder.filename as String, builder.contents as ByteArray)
			}

			1 -> {
				val builder = AssignmentBuilder(10)
				reader.beginObject()
				while (reader.hasNext()) {
					when (reader.nextName()) {
						"parameterKey" -> builder.parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
						"templateVersion" -> builder.templateVersion = reader.nextLong()
						"rolloutVariant" -> {
							// The nested rolloutVariant object is read inline with the same rule:
							// fields may come in any order and unknown ones are skipped.
							reader.beginObject()
							var rolloutId: String? = null
							var variantId: String? = null
							while (reader.hasNext()) {
								when (reader.nextName()) {
									"variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
									"rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
									else -> reader.skipValue()
								}
							}
							reader.endObject()
							// If only variantId was present, the message is "Missing required
							// properties: rolloutId".
							var missing = if (rolloutId == null) " rolloutId" else ""
							if (variantId == null) {
								missing += " variantId"
							}
							if (missing.isNotEmpty()) {
								throw IllegalStateException("Missing required properties:$missing")
							}
							builder.rolloutVariant = RolloutVariant(rolloutId, variantId)
						}

						"parameterValue" -> builder.parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
						else -> reader.skipValue()
					}
				}
				reader.endObject()
				return builder.build()
			}

			// Kinds 2 and 3 share the same entry reader.
			2 -> return ReportJsonTransform.parseEntry(reader)
			3 -> return ReportJsonTransform.parseEntry(reader)
			4 -> return ReportJsonTransform.parseRecord(reader)
			5 -> {
				reader.beginObject()
				var arch: String? = null
				var libraryName: String? = null
				var buildId: String? = null
				while (reader.hasNext()) {
					when (reader.nextName()) {
						"libraryName" -> libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
						"arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")
						"buildId" -> buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
						else -> reader.skipValue()
					}
				}
				reader.endObject()
				// Missing names are listed in the fixed order arch, libraryName, buildId, whatever
				// their JSON order. A body with only libraryName gives "Missing required
				// properties: arch buildId".
				var missing = ""
				if (arch == null) {
					missing = " arch"
				}
				if (libraryName == null) {
					missing += " libraryName"
				}
				if (buildId == null) {
					missing += " buildId"
				}
				if (missing.isNotEmpty()) {
					throw IllegalStateException("Missing required properties:$missing")
				}
				return BuildIdMapping(arch, libraryName, buildId)
			}

			6 -> {
				val builder = ReportBuilder(14)
				reader.beginObject()
				while (reader.hasNext()) {
					// Each element of frames is read by a new kind-8 adapter, which reads a single
					// frame.
					when (reader.nextName()) {
						"frames" -> builder.frames = ReportJsonTransform.parseArray(reader, SwitchingJsonAdapter(8)) ?: throw NullPointerException("Null frames")
						"name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
						"importance" -> builder.importance = reader.nextInt()
						else -> reader.skipValue()
					}
				}
				reader.endObject()
				return builder.build()
			}

			7 -> {
				val builder = BinaryImageBuilder(9)
				reader.beginObject()
				while (reader.hasNext()) {
					when (reader.nextName()) {
						"name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
						"size" -> builder.size = reader.nextLong()
						"uuid" -> {
							// The uuid arrives Base64-encoded and is decoded to bytes, then turned
							// into text with the report charset.
							val bytes = Base64.decode(reader.nextString(), 2)
							builder.uuid = String(bytes, CrashReport.CHARSET)
						}

						"baseAddress" -> builder.baseAddress = reader.nextLong()
						else -> reader.skipValue()
					}
				}
				reader.endObject()
				return builder.build()
			}

			// Kind 8 and every kind not listed above read a single frame.
			8 -> return ReportJsonTransform.parseFrame(reader)
			else -> return ReportJsonTransform.parseFrame(reader)
		}
	}

	override fun enterTransition(scope: TransitionScope): EnterEffect {
		// Only kind 15 suppresses the enter effect; every other kind builds it from the tween.
		return when (kind) {
			15 -> EnterEffect.NONE
			else -> androidx.compose.animation.b_2.c(AnimationSpecs.tween(700, 0, null, 6), 2)
		}
	}

	override fun invokeCallback(invocation: Invocation?) {
		SharedInstances.a(invocation)
	}

	override fun onReady(token: String?) {
		InMemoryTokenStorage.a(token)
	}

	override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
		return m_2.a(stream)
	}

	override fun then(task: Task<Any?>): Any? {
		// The task is ignored; kind 11 yields 403 and every other kind yields -1.
		return when (kind) {
			11 -> 403
			else -> -1
		}
	}
}
