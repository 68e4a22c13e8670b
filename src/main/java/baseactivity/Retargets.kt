package baseactivity

// Names this package's callers import that are declared in another package.

typealias InjectableActivity = app.activity.InjectableActivity
