package com.zalrozo.beam.contactscleaner.ui.consent

import app.experiments.ExperimentStore
import org.json.JSONObject

/**
 * The experiments of the remote configuration as JSON: each module's key maps the keys of its
 * experiments to whether they are on.
 */
val ExperimentStore.jsonRemoteConfig: JSONObject
    get() = JSONObject(
        experimentsByModule.entries.associate { (module, values) ->
            module.key to JSONObject(values.entries.associate { (experiment, on) -> experiment?.key to on })
        }
    )
