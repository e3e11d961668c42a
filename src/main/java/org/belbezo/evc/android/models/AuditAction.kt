/*
 * Marks Int values that must be one of the thirteen audit codes, AUDIT_ACTION_USER_CREATED (0)
 * through AUDIT_ACTION_FOLDER (12), so Android lint flags any other literal.
 */
package org.belbezo.evc.android.models

import androidx.annotation.IntDef

/**
 * RUNTIME retention also keeps the annotation visible to reflection at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
        AUDIT_ACTION_USER_CREATED,
        AUDIT_ACTION_USER_LOGGED_IN,
        AUDIT_ACTION_FAILED_LOGIN,
        AUDIT_ACTION_COLLECTION,
        AUDIT_ACTION_PIN_CHANGE,
        AUDIT_ACTION_SHARE,
        AUDIT_ACTION_SHARE_FAIL,
        AUDIT_ACTION_BACKUP_SUCCESS,
        AUDIT_ACTION_BACKUP_FAIL,
        AUDIT_ACTION_BACKUP_FAIL_DRIVE_FULL,
        AUDIT_ACTION_RESTORE_STARTED,
        AUDIT_ACTION_RESTORE_COMPLETE,
        AUDIT_ACTION_FOLDER
        )
annotation class AuditAction
