/*
 * Manages user accounts and their audit trail on top of UserDao, AuditDao and a preferences store.
 * Each account is stored as the Gson JSON of UserData, encrypted with the username and PIN joined
 * together, and is looked up by a hash of that same pair. Biometric login wraps that joined string
 * with an AES key held in AndroidKeyStore under the user's userId. Audit text fields are encrypted
 * per user when written and decrypted when read, and blank or undecryptable values come back as
 * empty strings. Each write path calls setDatabaseChanged(true) after it touches the database.
 */
package app.collection.service

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import app.core.PreferencesStore
import app.data.dao.AuditDao
import app.data.dao.UserDao
import com.google.gson.Gson
import app.common.decryptString
import app.common.decryptBiometricKey
import app.common.encryptBiometricKey
import app.common.encryptString
import app.common.hashPin
import java.security.Key
import java.security.KeyStore
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.models.DbAudit
import org.belbezo.evc.android.data.models.DbUser
import org.belbezo.evc.android.models.AuditAction
import org.belbezo.evc.android.models.UserAudit
import org.belbezo.evc.android.models.UserData

/**
 * Implements AuditRepository. gson serialises UserData, the two DAOs hold user and audit rows, and
 * datastore only receives the database-changed flag.
 */
class UserService(
    private val gson: Gson,
    val auditDao: AuditDao,
    val userDao: UserDao,
    private val datastore: PreferencesStore
) : AuditRepository {

    override suspend fun logAudit(
        userData: UserData,
        @AuditAction actionType: Int,
        rawTitle: String
    ): Boolean {
        // Uses the user's own auId so the entry lands on that user's trail, with no share URL or
        // passphrase.
        return _insertAudit(userData, userData.auId, actionType, rawTitle)
    }

    override suspend fun isAuditActionEnabled(@AuditAction actionType: Int): Boolean {
        return _insertAudit(null, "UnknownUser", actionType)
    }

    override suspend fun getAuditForUser(
        userData: UserData,
        page: Int,
        pageSize: Int
    ): List<UserAudit> {
        // Pages are 1-based: page 3 with pageSize 20 gives offset 40, and page 1 gives offset 0.
        val offset = (page - 1) * pageSize
        // A null result from the DAO gives an empty list. Each text field is decrypted with the
        // same usernamePin that _insertAudit encrypted it with, and a blank field or a failed
        // decryption both become "".
        return auditDao.getPage(userData.auId, pageSize, offset)?.map {
            UserAudit(
                it.auditId,
                it.auId,
                it.type,
                Date(it.createdDate),
                if (it.rawTitle.isBlank()) "" else decryptString(it.rawTitle, userData.usernamePin) ?: "",
                if (it.shareUrl.isNullOrBlank()) "" else decryptString(it.shareUrl, userData.usernamePin) ?: "",
                if (it.passphrase.isNullOrBlank()) "" else decryptString(
                    it.passphrase,
                    userData.usernamePin
                ) ?: ""
            )
        } ?: emptyList()
    }

    @TargetApi(Build.VERSION_CODES.M)
    suspend fun _getUserDataFromBiometric(
        dbuser: DbUser,
        cipher: Cipher
    ): UserData? {
        // With no stored wrapped key there is nothing to unwrap, so the keystore is never touched.
        if (dbuser.biometricKey == null)
            return null
        try {
            // Load key store
            val keyStore: KeyStore? = KeyStore.getInstance("AndroidKeyStore")
            keyStore?.load(null)

            // Get secret key
            val key: Key? = keyStore?.getKey(dbuser.userId, null)
            // Unwraps the stored username+PIN string, and a null result ends the attempt with
            // null. That string is the key _insertOrUpdateUser used to encrypt userData.
            val password = decryptBiometricKey(dbuser.biometricKey!!, cipher, key as? SecretKey)
                ?: return null
            val decrypted = decryptString(dbuser.userData, password)
            // Only this success path returns data. Every failure path returns null.
            return gson.fromJson(decrypted, UserData::class.java)
        } catch (e: KeyPermanentlyInvalidatedException) {
            EvcApp.logException(e, "DocuSAFE:App")
            // key is no longer usable: remove it and disable biometric login
            val appDataHash = dbuser.userId
            try {
                val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)

                if (keyStore.containsAlias(appDataHash)) {
                    keyStore.deleteEntry(appDataHash)
                }
            } catch (e: Exception) {
                EvcApp.logException(e, "DocuSAFE:App")
            }
            // Clearing the stored key means the user must log in with username and PIN until
            // biometric login is set up again.
            userDao.clearBiometricKey(dbuser.userId)
        } catch (e: Exception) {
            // Any other failure returns here without marking the database changed, since nothing
            // was written.
            EvcApp.logException(e, "DocuSAFE:App")
            return null
        }
        // Reached only after the invalidation branch, which changed the user row.
        datastore.setDatabaseChanged(true)
        return null
    }

    suspend fun _insertAudit(
        userData: UserData? = null,
        auId: String,
        @AuditAction actionType: Int,
        rawTitle: String = "",
        shareUrl: String? = null,
        passphrase: String? = null
    ): Boolean {
        // Falls back to the logged-in user when no UserData is passed. If both are null, every
        // non-blank field is stored as "", because there is no key to encrypt with.
        val user = userData ?: EvcApp.currentUser

        // auditId and createdDate are not passed here, so DbAudit's defaults supply them.
        val dbaudit = DbAudit(
            rawTitle = if (rawTitle.isBlank()) "" else user?.let {
                encryptString(rawTitle, it.usernamePin)
            } ?: "",
            auId = auId,
            type = actionType,
            shareUrl = if (shareUrl.isNullOrBlank()) "" else user?.let {
                encryptString(shareUrl, it.usernamePin)
            } ?: "",
            passphrase = if (passphrase.isNullOrBlank()) "" else user?.let {
                encryptString(passphrase, it.usernamePin)
            } ?: "",
        )

        // Returns true unconditionally. DAO exceptions propagate to the caller instead of yielding
        // false.
        auditDao.insert(dbaudit)
        datastore.setDatabaseChanged(true)
        return true
    }

    /**
     * Writes each given audit with its own id and timestamp, re-encrypting the text with the
     * current user's usernamePin. An empty list writes nothing and still returns true.
     */
    suspend fun _insertOrUpdateAudit(audits: List<UserAudit>): Boolean {
        val user = EvcApp.currentUser
        audits.forEach { audit ->
            val dbaudit = DbAudit(
                auditId = audit.auditId,
                auId = audit.auId,
                type = audit.actionType,
                createdDate = audit.date.time,
                rawTitle = if (audit.rawTitle.isBlank()) "" else user?.let {
                    encryptString(audit.rawTitle, it.usernamePin)
                } ?: "",
                shareUrl = if (audit.shareUrl.isNullOrBlank()) "" else user?.let {
                    encryptString(audit.shareUrl, it.usernamePin)
                } ?: "",
                passphrase = if (audit.passphrase.isNullOrBlank()) "" else user?.let {
                    encryptString(audit.passphrase, it.usernamePin)
                } ?: "",
            )
            auditDao.insert(dbaudit)
            // The flag is set after every row, so a failure partway through leaves the earlier
            // rows written and flagged.
            datastore.setDatabaseChanged(true)
        }
        return true
    }

    suspend fun _insertOrUpdateUser(
        user: UserData,
        appDataHashed: String?,
        usernameForRecovery: String?
    ): Boolean {
        // This joined string is both the encryption key for the stored JSON and, through hashPin,
        // the lookup key. Changing how it is built would make existing accounts unreadable.
        val username_pin = user.username + user.pin
        // createUser passes in its already computed hash. A null argument, as from
        // setBiometricLoginForUser, recomputes the hash from the same inputs, which gives the same
        // value while username and PIN are unchanged.
        val newHashUser = if (appDataHashed == null)
            hashPin(username_pin, user.username)
        else appDataHashed

        // A failed hash or a failed encryption both return false before anything is written.
        if (newHashUser == null) return false

        // The whole UserData, including pin and biometricKey, is serialised into the encrypted
        // blob.
        val password = gson.toJson(user)
        val encryptedData = encryptString(password, username_pin) ?: return false

        // The arguments are positional, so their order must match DbUser's constructor.
        val dbUser = DbUser(
            user.userId,
            user.biometricKey,
            user.oldpin,
            newHashUser,
            usernameForRecovery ?: user.username,
            encryptedData
        )

        // insertUser serves both creation and later rewrites of the same user.
        userDao.insertUser(dbUser)
        datastore.setDatabaseChanged(true)
        return true
    }

    suspend fun createUser(username: String, pin: String): UserData? {
        val usernamePin = username + pin
        // This is the same hash that getUserData and _insertOrUpdateUser compute, so a duplicate
        // username+PIN pair is found here. The same username with a different PIN gives a
        // different hash.
        val hash = hashPin(usernamePin, username) ?: return null

        // if user exists return
        val existingUser = userDao.getUserByUsernamePin(hash)
        if (existingUser != null) {
            // User already exists via username & pin
            EvcApp.logDebug("Unable to create new user - username + pin combination already exists")
            return null
        }

        val newUser = UserData(username = username, pin = pin)
        if (!_insertOrUpdateUser(newUser, hash, username)) return null
        // Records action type 0 on the new user's trail, and its result is ignored.
        _insertAudit(newUser, newUser.auId, 0)
        return newUser
    }

    suspend fun deleteAuditRestoreStarted() {
        auditDao.deleteTypeTen()
        datastore.setDatabaseChanged(true)
    }

    suspend fun getAllAuditForUser(currentUser: UserData): List<UserAudit> {
        return auditDao.findByAuId(currentUser.auId)?.map {
            UserAudit(
                it.auditId,
                it.auId,
                it.type,
                Date(it.createdDate),
                if (it.rawTitle.isBlank()) "" else decryptString(it.rawTitle, currentUser.usernamePin) ?: "",
                if (it.shareUrl.isNullOrBlank()) "" else decryptString(
                    it.shareUrl,
                    currentUser.usernamePin
                ) ?: "",
                if (it.passphrase.isNullOrBlank()) "" else decryptString(
                    it.passphrase,
                    currentUser.usernamePin
                ) ?: ""
            )
        } ?: emptyList()
    }

    suspend fun getAudits(limit: Int): List<UserAudit> {
        return auditDao.getLatest(limit)?.map {
            UserAudit(it.auditId, it.auId, it.type, Date(it.createdDate), it.rawTitle)
        } ?: emptyList()
    }

    suspend fun getUserData(username: String, pin: String): UserData? {
        // Must use exactly the same joined string and second argument as createUser, or the lookup
        // misses.
        val hash = hashPin(username + pin, username) ?: return null

        val existingUser = userDao.getUserByUsernamePin(hash) ?: return null

        // decrypt with username and pin
        val decrypted = decryptString(existingUser.userData, username + pin)
        return gson.fromJson(decrypted, UserData::class.java)
    }

    suspend fun getUserDataWithBiometricByUsername(
        username: String,
        cipher: Cipher
    ): UserData? {
        // A null from the DAO ends the lookup before the cipher is used.
        val user = userDao.getUserWithBiometricKey(username) ?: return null
        return _getUserDataFromBiometric(user, cipher)
    }

    suspend fun hasBiometricLogin(username: String): Boolean {
        val user = userDao.getUserWithBiometricKey(username)
        // True whenever the DAO finds a row for the username.
        return user != null
    }

    suspend fun setBiometricLoginForUser(user: UserData, cipher: Cipher): Boolean {
        try {
            // Store user data with biometric password
            val password = user.username + user.pin
            val appDataHash = user.userId

            // Key generation failures are only logged. The code then reads whatever key exists
            // under the alias, and the steps after that decide the outcome.
            try {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                )
                // AES in CBC mode with PKCS7 padding, for both encryption and decryption, under
                // alias userId. The caller's cipher has to suit this key.
                keyGenerator?.init(
                    KeyGenParameterSpec.Builder(
                        appDataHash,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build()
                )
                keyGenerator?.generateKey()
            } catch (ex: Exception) {
                EvcApp.logException(ex, "DocuSAFE:App")
            }

            // Encrypt
            val keyStore: KeyStore? = KeyStore.getInstance("AndroidKeyStore")
            keyStore?.load(null)

            // Get secret key
            val key: Key? = keyStore?.getKey(user.userId, null)
            // The wrapped password goes into biometricKey, which _getUserDataFromBiometric later
            // unwraps through the same alias.
            val encrypted = encryptBiometricKey(password, cipher, key as? SecretKey)
            val updatedUser = user.copy(biometricKey = encrypted)
            // Passing a null hash recomputes it from username and PIN, so the row keeps the same
            // lookup hash. currentUser is replaced only after the write succeeds.
            if (_insertOrUpdateUser(updatedUser, null, null)) {
                EvcApp.currentUser = updatedUser
                return true
            }

        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
        }
        // Any exception or failed write ends here with false and leaves currentUser unchanged.
        return false
    }

    suspend fun addAuditEntry(
        userData: UserData,
        actionType: Int,
        plainTextEntriesName: String,
        url: String?,
        password: String?
    ): Boolean {
        // The plain-text name, URL and password go through _insertAudit, which encrypts them
        // before they are stored.
        return _insertAudit(userData, userData.auId, actionType, plainTextEntriesName, url, password)
    }

    /**
     * Same mapping as getAllAuditForUser, but over rows the caller has already loaded, and without
     * suspending.
     */
    fun mapAudits(audits: List<DbAudit>, userData: UserData) =
        audits.map { audit ->
            UserAudit(
                audit.auditId,
                audit.auId,
                audit.type,
                Date(audit.createdDate),
                if (audit.rawTitle.isBlank()) "" else decryptString(audit.rawTitle, userData.usernamePin) ?: "",
                if (audit.shareUrl.isNullOrBlank()) "" else decryptString(audit.shareUrl, userData.usernamePin) ?: "",
                if (audit.passphrase.isNullOrBlank()) "" else decryptString(audit.passphrase, userData.usernamePin) ?: "",
            )
        }
}
