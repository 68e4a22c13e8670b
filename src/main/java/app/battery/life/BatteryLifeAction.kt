package app.battery.life

/**
 * A user action on the battery life screen, which BatteryLifeEventDispatcher carries out: close
 * ([NoValue]), toggle the recommended item at an index ([IntValue]), and the others that carry a
 * switch, a level, a colour or a size.
 */
interface BatteryLifeAction
