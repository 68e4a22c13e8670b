package experiments

// Names this package's callers import that are declared in another package.

typealias Experiments = com.zalrozo.beam.core.data.network.dto.ConfigurationDto.Experiments
