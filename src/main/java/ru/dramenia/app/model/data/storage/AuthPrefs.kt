/*
 * Keeps the auth token and user id in the private "auth_data" SharedPreferences file, so one
 * object serves as both AuthHolder and CurrentUserHolder. A token read that finds nothing falls
 * back to a User record kept in Hawk under an older key. If that record has a token, it is copied
 * into preferences, so later reads find it there.
 */
package ru.dramenia.app.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.dramenia.feedback.model.User
import com.orhanobut.hawk.Hawk
import javax.inject.Inject
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.data.auth.CurrentUserHolder

class AuthPrefs @Inject constructor(
        private val context: Context
) : AuthHolder, CurrentUserHolder {

    /**
     * HawkStorage.init runs in the constructor, before any accessor can reach getOldVersionToken's
     * Hawk read.
     */
    init {
        HawkStorage.init(context)
    }

    private fun getSharedPreferences(prefsName: String): SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Setting null removes the key, and the next read then falls back to the Hawk record again.
     */
    override var token: String?
        get() = getSharedPreferences(AUTH_DATA).getString(KEY_TOKEN, null) ?: getOldVersionToken()
        set(value) {
            getSharedPreferences(AUTH_DATA).edit().putString(KEY_TOKEN, value).apply()
        }

    /**
     * Reads 0 until a user id has been stored.
     */
    override var userId: Long
        get() = getSharedPreferences(AUTH_DATA).getLong(KEY_USER_ID, 0)
        set(value) {
            getSharedPreferences(AUTH_DATA).edit().putLong(KEY_USER_ID, value).apply()
        }

    // Migrates the token stored by the old Hawk-based user model, if present
    private fun getOldVersionToken(): String? {
        val oldUser = Hawk.get<User>(OLD_TOKEN_MODEL_KEY, null)
        return if (oldUser != null) {
            // This assigns through the token setter, so the stored User is consulted only until
            // the token has been written once. The inner return leaves the function directly.
            oldUser.token?.let { token = it }
            return oldUser.token
        } else {
            null
        }
    }

    companion object {
        private const val AUTH_DATA = "auth_data"
        private const val KEY_USER_ID = "ad_user_id"
        private const val KEY_TOKEN = "ad_token"

        // old
        private const val OLD_TOKEN_MODEL_KEY = "user_1"
    }

}
