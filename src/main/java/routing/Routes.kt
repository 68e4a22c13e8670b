package routing

/** Where the media group screen's actions lead (JalneRoVM.emitRoute): nowhere yet, or the clicked group. */
enum class Routes { IDLE, GROUP_SELECTED }
