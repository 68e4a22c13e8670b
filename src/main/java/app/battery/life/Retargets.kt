package app.battery.life

// Names the battery life dispatcher tells its actions apart by, declared here as the action
// classes of this package (BatteryLifeAction): each carries its value in `value`.

/** A tap on the switch row at an index (its `value`). */
typealias SwitchItemClick = ColorValue

/** The charging notification switch turned on or off (its `value`). */
typealias NotifyToggle = BooleanValue

/** The brightness slider moved to a level (its `value`). */
typealias BrightnessChange = FloatValue

/** A tap on the suggestion row at an index (its `value`). */
typealias SuggestionItemClick = DimensionValue
