package datetime

typealias DateTimeProvider = app.time.DateTimeProvider
