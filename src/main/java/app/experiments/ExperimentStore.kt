/*
 * Decides whether experiments are on. Module-scoped experiments check the given module's map
 * first, then the DEFAULT module's map. Global experiments report their own enabled flag.
 */
package app.experiments

import belnoza.FeatureModule
import app.settings.Enableable
import app.settings.GlobalExperiment
import app.settings.ModuleScopedExperiment

class ExperimentStore {
	/**
	 * Starts empty, so every module-scoped lookup is false until callers fill this map.
	 */
	val experimentsByModule = mutableMapOf<FeatureModule, Map<ModuleScopedExperiment?, Boolean>>()

	fun isEnabled(experiment: Enableable, module: FeatureModule): Boolean {
		return when (experiment) {
			is ModuleScopedExperiment -> {
				// An explicit module entry wins over DEFAULT even when it is false; an experiment
				// missing from both maps is off.
				experimentsByModule[module]
					?.get(experiment)
					?: experimentsByModule[FeatureModule.DEFAULT]
						?.get(experiment)
						?: false
			}
			is GlobalExperiment -> {
				isEnabledGlobally(experiment)
			}
			else -> false
		}
	}

	/** Whether the experiment named [experiment] is on for any module. */
	fun hasExperiment(experiment: String): Boolean =
		experimentsByModule.values.any { experiments -> experiments.any { (entry, on) -> entry?.key == experiment && on } }

	fun isEnabledGlobally(experiment: Enableable): Boolean {
		return when (experiment) {
			is ModuleScopedExperiment -> {
				// Reads only DEFAULT's map and ignores per-module overrides.
				experimentsByModule[FeatureModule.DEFAULT]
					?.get(experiment)
			}
			is GlobalExperiment -> {
				experiment.enabled
			}
			else -> false
		} ?: false
	}
}
