package extensions

import android.view.View

/** Runs [action] on each click of this view. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/** click.setSafeClickListener in the form its callers write it (on the view). */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) = click.setSafeClickListener(this, onSafeClick)
