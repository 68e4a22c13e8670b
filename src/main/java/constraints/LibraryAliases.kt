package constraints

typealias LayoutConstraints = androidx.constraintlayout.widget.ConstraintSet
