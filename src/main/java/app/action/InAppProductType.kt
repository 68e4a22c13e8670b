package app.action

/** One of the five in-app storage plans (MenuChoice.FIRST..FIFTH). */
interface InAppProductType
