package app.compose

typealias AdType = ad.AdType
