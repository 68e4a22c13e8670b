package app.context

typealias ContextHolder = ads.mediation.ContextHolder
