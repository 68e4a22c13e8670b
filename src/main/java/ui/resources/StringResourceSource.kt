package ui.resources

interface StringResourceSource
