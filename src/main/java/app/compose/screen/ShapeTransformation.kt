package app.compose.screen

interface ShapeTransformation
