package vj

import android.view.View

/** Runs [action] on each click of this view. */
fun View.setClickListener(action: () -> Unit) = setOnClickListener { action() }

/** Runs [action] on each click of this view. */
fun View.click(action: () -> Unit) = setOnClickListener { action() }
