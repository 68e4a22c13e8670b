package experiments

// Names this package's callers import that are declared in another package.

typealias Experiments = app.experiments.ExperimentStore
