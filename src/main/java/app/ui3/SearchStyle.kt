package app.ui3

interface SearchStyle
