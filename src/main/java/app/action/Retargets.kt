package app.action

typealias SubscriptionFailedReason = ErrorCode2
