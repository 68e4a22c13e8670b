package com.zalrozo.beam.dashboard.activities.home

import repository.AdRepository
import app.home.InjectableActivity
import app.home.NavDestinationListener

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.datatransferapp.filesharing.databinding.ActivityHomeBinding
import com.google.android.material.navigation.NavigationBarView

import javax.inject.Inject


/**
 * Home screen host. It trims the ad providers to the networks in use, starts the MAX SDK, and then
 * sets up bottom navigation.
 */
class HomeActivity : InjectableActivity(0) {
    lateinit var binding: ActivityHomeBinding

    @Inject
    lateinit var adRepository: AdRepository

    val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones stay in portrait
        if (!viewModel.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setting up navigation
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController

        // Bottom navigation for top-level destinations
        val bottomNavView: NavigationBarView = findViewById(R.id.bottom_navigation_view)

        // For top-level destination management when new destination is selected
        bottomNavView.setupWithNavController(navController)

        // Keep the menu icons' own colors
        binding.bottomNavigationView.itemIconTintList = null

        // Show badge for account fragment
        if (viewModel.badgeFlow.value) {
            // The badge is created only when the flag is true at this point. Later changes to
            // badgeFlow are not observed here.
            val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.accountFragment)
            badge.isVisible = viewModel.badgeFlow.value
        }

        // Listen for destination changes
        navController.addOnDestinationChangedListener(
            NavDestinationListener(this)
        )

        // Creates the view model if it was not created yet
        viewModel
    }

    fun setBottomNavigationVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the content takes over the bar's space.
        binding.bottomNavigationView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
