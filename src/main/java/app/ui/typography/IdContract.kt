package app.ui.typography

// A value that stands for something by its id (IdValue).
interface IdContract
