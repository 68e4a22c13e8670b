package app.datausage

/** The type of the data usage module's stateless layout choices (LayoutStrategyOne, Two, Three). */
interface LayoutStrategy
