/*
 * Its run emits ResumeState.INSTANCE into the repository's stateFlow, nothing else.
 */
package app.transfer6

class StateIdleEmitter(private val controller: DataSenderRepository) {
    suspend fun run() {
        controller.stateFlow.emit(ResumeState.INSTANCE)
    }
}
