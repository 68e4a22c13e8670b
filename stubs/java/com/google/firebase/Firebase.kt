// Stand-in for Firebase's `com.google.firebase.Firebase` entry object (firebase-common-ktx): the
// real Firebase services can't be reached here. The extension properties of each service
// (analytics, messaging, ...) hang off this object.
package com.google.firebase

object Firebase
