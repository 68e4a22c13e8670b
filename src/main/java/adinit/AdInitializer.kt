package adinit

/** Holds the ad networks the app initialises; AdManager reaches their adapters through it. */
interface AdInitializer
