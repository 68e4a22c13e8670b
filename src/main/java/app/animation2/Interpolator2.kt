package app.animation2

interface Interpolator2
