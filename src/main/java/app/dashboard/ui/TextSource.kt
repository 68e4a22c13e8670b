package app.dashboard.ui

/**
 * Where a dashboard text comes from ([StringResourceText]: the app's string resources).
 */
interface TextSource
