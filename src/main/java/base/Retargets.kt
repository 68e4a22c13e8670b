package base

// Names this package's callers import that are declared in another package.

typealias BaseViewModel<UI_STATE, UI_EVENT> = com.zalrozo.common.ui.view_model.BaseViewModel<UI_STATE, UI_EVENT>

/** The module activities' injecting base, whose kind picks each activity's injection branch. */
typealias InjectableActivity = app.activity.InjectableActivity
