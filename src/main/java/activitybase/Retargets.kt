package activitybase

// Names this package's callers import that are declared in another package.

// The module activities' injecting base (its kind picks the activity's injection branch).
typealias InjectableActivity = app.activity.InjectableActivity
