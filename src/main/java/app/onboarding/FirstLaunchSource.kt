package app.onboarding

/** Tells whether this is the first time the app is used (see app.home.FirstTimeUsageStore). */
interface FirstLaunchSource
