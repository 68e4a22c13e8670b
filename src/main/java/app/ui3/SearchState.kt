package app.ui3

interface SearchState
