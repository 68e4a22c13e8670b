package feedback

typealias FeedbackDialogProvider = app.feedback.StringResourceProvider
