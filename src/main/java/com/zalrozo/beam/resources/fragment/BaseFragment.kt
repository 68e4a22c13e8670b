/*
 * Base fragment that takes its view from the root of the subclass's createBinding result and calls
 * setupViews once the view exists. Subclasses cannot override view creation or destruction.
 */
package com.zalrozo.beam.resources.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<BINDING : ViewBinding> : Fragment() {

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A null binding throws IllegalArgumentException here, and the binding object is not kept.
        val binding = requireNotNull(createBinding())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun createBinding(): BINDING?

    protected abstract fun setupViews()
}
