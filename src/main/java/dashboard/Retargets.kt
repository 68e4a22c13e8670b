package dashboard

typealias DashboardRepository = PopupScreenProvider
