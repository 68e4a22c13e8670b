package secrets

import app.types.PreferenceStore
import com.zalrozo.beam.core.api.model.UserProfile

/** The signed-in user's secrets, kept in the app's preferences; null until a user signs in. */
class AppSecrets(private val storage: PreferenceStore) {
    fun getSecrets(): UserProfile? = storage.load(UserProfile::class.java, "user_profile")

    fun profile(): UserProfile? = getSecrets()

    fun saveUserProfile(profile: UserProfile) = storage.save(profile, "user_profile")

    fun getUserId(): String? = getSecrets()?.id

    /** The backend's access token of the signed-in user. */
    fun token(): String? = storage.load(String::class.java, "access_token")

    fun saveToken(token: String) = storage.save(token, "access_token")
}
