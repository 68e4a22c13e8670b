/*
 * Adapts results on their way to a downstream collector, choosing one of two mappings by the mode
 * fixed at construction. Mode 0 reads each value as a NetworkResult and turns a successful
 * ConfigurationDto into a Configurations model. Any other mode reads values as Result2 and turns a
 * FeedbackResponseDto into a success or error by its success flag. In both mappings, loading and
 * failure states pass through as the same instance, and each incoming value leads to exactly one
 * downstream emit.
 */
package app.flow.indexed

import com.zalrozo.beam.core.data.network.dto.ConfigurationDto
import com.zalrozo.beam.core.data.network.dto.FeedbackResponseDto
import belnoza.AdLimitations
import belnoza.Configurations
import belnoza.FeatureModule
import belnoza.FeedbackStatus
import belnoza.Mediation
import ads2.AdModule
import coreapi.CapabilityInteractor
import admapper.AdUnitMapper
import kotlinx.coroutines.flow.FlowCollector
import result.ErrorResult
import result.FailedResult
import result.FailureResult
import result.FeedbackLoadingResult
import result.HttpErrorResult
import result.InitialResult
import result.NetworkResult
import result.Result2
import result.SuccessResult
import result.ValueResult
/**
 * The collector holds no state between emits beyond its three constructor values, so each value is
 * mapped on its own.
 */
class ResponseMappingCollector(private val downstream: FlowCollector<Any?>,
                               private val dependencies: CapabilityInteractor,
                               private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only 0 selects the configuration mapping; every other mode value, negative ones
        // included, falls to the feedback branch.
        when(mode) {
            // The unchecked cast below throws ClassCastException if a value of the other result
            // family arrives, and nothing reaches downstream for that value.
            0 -> {
                // casting the value to the dto model
                val result = value as NetworkResult
                // mapping the result to the ui model
                val data = with(result) {
                    when (this) {
                        // successful result
                        is ValueResult<*> -> {
                            val config = this.value as ConfigurationDto
                            // A missing limitations object or missing field falls back to a
                            // default: with adLimitations null the result is AdLimitations(0,
                            // false, 0).
                            val limitations = config.adLimitations.run {
                                AdLimitations(
                                    this?.action ?: 0,
                                    this?.cacheAd ?: false,
                                    this?.time ?: 0
                                )
                            }

                            // Each present mediation section is converted with toAdUnits under its
                            // own AdModule key and handed to putIfNotNull; a null mediation block
                            // yields Mediation of an empty map.
                            fun toAdUnitMapper(): Mediation {
                                val map = config.mediation?.run {
                                    buildMap {
                                        clone?.also { AdUnitMapper.putIfNotNull(this, AdModule.CLONE, AdUnitMapper.toAdUnits(it, AdModule.CLONE)) }
                                        share?.also { AdUnitMapper.putIfNotNull(this, AdModule.SHARE, AdUnitMapper.toAdUnits(it, AdModule.SHARE)) }
                                        storage?.also { AdUnitMapper.putIfNotNull(this, AdModule.STORAGE, AdUnitMapper.toAdUnits(it, AdModule.STORAGE)) }
                                        default?.also { AdUnitMapper.putIfNotNull(this, AdModule.DEFAULT, AdUnitMapper.toAdUnits(it, AdModule.DEFAULT)) }
                                    }
                                } ?: emptyMap()
                                return Mediation(map)
                            }
                            val mediation = toAdUnitMapper()

                            // Same pattern for experiment flags, keyed by FeatureModule; the
                            // others section is stored under DEFAULT, and a null experiments block
                            // yields an empty map.
                            fun toExperimentalIndicatorsMap(): Map<FeatureModule, Map<String, Boolean>> {
                                val map = config.experiments?.run {
                                    buildMap {
                                        clone?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.CLONE, it) }
                                        share?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.SHARE, it) }
                                        storage?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.STORAGE, it) }
                                        contactCleaner?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.CONTACT_CLEANER, it) }
                                        bookmarks?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.BOOKMARKS, it) }
                                        network?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.NETWORK, it) }
                                        others?.also { AdUnitMapper.putIfNotNull(this, FeatureModule.DEFAULT, it) }
                                    }
                                } ?: emptyMap()
                                return map
                            }
                            val experiments = toExperimentalIndicatorsMap()
                            // The three parts are rewrapped in a new ValueResult, so downstream
                            // receives the mapped model instead of the dto.
                            ValueResult(Configurations(limitations, mediation, experiments))
                        }
                        // error result
                        is HttpErrorResult -> {
                            // Returned unchanged, so the HTTP code and parsed error code reach
                            // downstream as they were.
                            this
                        }
                        // unsuccessful result
                        is FailedResult -> {
                            this
                        }
                        // initial result
                        is InitialResult -> {
                            this
                        }
                    }
                }
                // emitting the result to the downstream
                downstream.emit(data)
            }
            else -> {
                // casting the value to the dto model
                val result = value as Result2
                // mapping the result to the ui model
                val data = with(result) {
                    when (this) {
                        // successful result
                        is SuccessResult<*> -> {
                            // This cast throws ClassCastException if the success payload is not a
                            // FeedbackResponseDto.
                            val response = this.value as FeedbackResponseDto
                            // Only success equal to 1 counts as success; any other value, such as
                            // 0, becomes ErrorResult carrying the server description, so success 0
                            // with description "x" gives ErrorResult("x").
                            if (response.success == 1) {
                                SuccessResult(FeedbackStatus(description = response.description))
                            } else {
                                ErrorResult(response.description)
                            }
                        }
                        // error result
                        is FailureResult -> {
                            // Passed through unchanged, keeping the flag, HTTP code and exception
                            // that FailureResult carries.
                            this
                        }
                        // unsuccessful result
                        is ErrorResult ->{
                            this
                        }
                        // loading result
                        is FeedbackLoadingResult -> {
                            // The loading marker is forwarded as is, so downstream can show
                            // progress before the final result.
                            this
                        }
                    }
                }
                // emitting the result to the downstream
                downstream.emit(data)
            }
        }
    }
}
