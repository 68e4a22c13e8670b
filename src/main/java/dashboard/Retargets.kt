package dashboard

typealias DashboardRepository = FeedbackReporter
