package jobs

// Library classes under the names that the callers in this package import.
typealias Job = kotlinx.coroutines.Job
typealias LoadJob = kotlinx.coroutines.Job
typealias JobHandle = kotlinx.coroutines.Job
