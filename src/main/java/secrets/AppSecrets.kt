package secrets

import app.types.PreferenceStore
import com.zalrozo.beam.core.api.model.UserProfile

/** The signed-in user's secrets, kept in the app's preferences; null until a user signs in. */
class AppSecrets(private val storage: PreferenceStore) {
    fun getSecrets(): UserProfile? = storage.load(UserProfile::class.java, "user_profile")
}
