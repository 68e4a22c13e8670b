package guidemodel

enum class PairDeviceGuideAction { LAUNCH_BACKUP, ADD_DEVICE }

/** One step of the desktop pairing guide; [action] null for a step that only informs. */
data class PairDeviceGuideItem(val title: String, val description: String, val iconId: Int, val action: PairDeviceGuideAction?)

data class PairDeviceGuideState(val items: List<PairDeviceGuideItem>)
