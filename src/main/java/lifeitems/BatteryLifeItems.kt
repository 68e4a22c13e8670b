package lifeitems

import app.json.SupportHolder
import app.ui.shared.buildDisplaySettings
import app.ui.shared.buildSystemSettings
import info.BatteryInfo
import settings.items.RecommendedItem
import settings.items.SwitchItem

/** The battery life screen's recommendations: the display settings and whether each is optimal. */
fun getTips(stringResource: SupportHolder, batteryInfo: BatteryInfo): List<RecommendedItem> =
    stringResource.buildDisplaySettings(batteryInfo)

/** The battery life screen's switches: the system settings that save battery and their state. */
fun getBatteryPredictionItems(stringResource: SupportHolder, batteryInfo: BatteryInfo): List<SwitchItem> =
    stringResource.buildSystemSettings(batteryInfo)
