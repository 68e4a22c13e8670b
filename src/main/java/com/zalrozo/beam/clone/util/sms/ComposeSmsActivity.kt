/*
 * Declares an Activity subclass with no members, so it runs on the Activity defaults.
 */
package com.zalrozo.beam.clone.util.sms

import android.app.Activity

class ComposeSmsActivity : Activity()
