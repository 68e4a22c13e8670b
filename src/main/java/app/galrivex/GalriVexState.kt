package app.galrivex

import app.contract.RouteWrapper

/**
 * The choose-network screen's state: the route the screen goes to next (null while it stays), and
 * whether an ad is loading.
 */
data class GalriVexState(val route: RouteWrapper?, val isLoading: Boolean)
