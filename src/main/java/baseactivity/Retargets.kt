package baseactivity

// Names this package's callers import that are declared in another package.

/** The module activities' injecting base, whose kind picks each activity's injection branch. */
typealias InjectableActivity = app.activity.InjectableActivity
