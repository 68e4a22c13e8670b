package app.navigation3

// Names this package's callers import that are declared in another package.

// The dialog whose Boolean answer the share's connection, choose network, selection and receiving
// screens receive: the available data dialog (the choose network screen opens it on
// available_data_dialog/{data}).
typealias Growing = AvailableDataDialogDestination

// The dialogs whose Boolean answers the choose network screen receives: the share transfer's
// permission screen (its permission check) and the purchase data dialog (true starts the purchase).
typealias PermissionDialog = PermissionScreenTransferRoute
typealias DialogsMutedDialog = PurchaseDataDialogDestination

