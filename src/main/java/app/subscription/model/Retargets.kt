package app.subscription.model

typealias PermissionSettingsEvent = app.events.PermissionSettingsEvent

/** What a subscription request ended in (subscribed or failed). */
typealias AnimationEndReason = app.action.PurchaseResult

/** Why a subscription request failed. */
typealias AlbumSyncer = app.action.SubscriptionFailedReason
