package app.session

typealias TransferSessionRepository = session.TransferSessionRepository
