package formatting

typealias DateFormatter2 = app.datetime.DateFormatter

typealias ScreenComposables = formatters.SizeFormatting

typealias ValueFormatter = app.datetime.ByteSizeFormatter
