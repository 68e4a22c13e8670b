package app.ui

interface PopupScreenProvider
