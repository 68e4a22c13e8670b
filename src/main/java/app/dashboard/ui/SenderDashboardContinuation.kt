package app.dashboard.ui
