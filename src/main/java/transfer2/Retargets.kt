package transfer2

// Names this package's callers import that are declared in another package.

// The dashboard's applications are the capability selection's (ApplicationList, as its compiled-form
// collectors merge them), each with whether it is chosen.
typealias AppDetails = app.account.AppInfo2
