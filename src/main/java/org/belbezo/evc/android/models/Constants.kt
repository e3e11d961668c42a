/*
 * Shared string and Int constants used across the app and by this package's annotation classes.
 * The groups are settings keys, content and link types, storage and Drive outcomes, audit codes,
 * MIME types, item type codes, sort labels and file extensions.
 */
package org.belbezo.evc.android.models

const val INTRO = "intro"
const val GET_HELP = "get_help"
const val PRIVACY = "privacy"
const val TERMS = "terms"
const val CHANGE_PIN = "change_pin"
const val DELETE = "delete_account"
const val TIMEOUT = "timeout"
const val LOG_OUT = "log_out"
const val RECOVER_FILES = "recover_files"

const val SCREENCAST = "screencast"
const val SCREENSHOT = "screenshot"
/**
 * These upper-case values are the ContentType set; EMAIL is also one of the ClickableStrings
 * values.
 */
const val CAPTURED_PHOTO = "PHOTO"
const val CAPTURED_VIDEO = "VIDEO"
const val SOCIAL_MEDIA = "SOCIAL_MEDIA"
const val MESSAGING = "TEXT"
const val EMAIL = "EMAIL"
const val OTHER = "OTHER"
const val WEBVIEW = "WEBVIEW"
const val TEXT_ROW = "TEXT_ROW"
const val DEEP_LINK = "DEEP_LINK"

/**
 * URI scheme names checked through ClickableStrings.
 */
const val PHONE = "tel"
const val TEXT_MESSAGE = "sms"
const val WEB = "http"
const val SECURE_WEB = "https"

const val MEDIA_STORE = "media"
const val DATA_STORE = "data"
const val DEVICE_STORE = "device"
/**
 * ERROR and CONNECT_FAIL are the only DriveConnection values.
 */
const val ERROR = "error"
const val CONNECT_FAIL = "connect_fail"
const val PIN = "pin"

/**
 * The codes run 0 to 12 with no gaps and must stay in step with the AuditAction IntDef list.
 */
const val AUDIT_ACTION_USER_CREATED = 0
const val AUDIT_ACTION_USER_LOGGED_IN = 1
const val AUDIT_ACTION_FAILED_LOGIN = 2
const val AUDIT_ACTION_COLLECTION = 3
const val AUDIT_ACTION_PIN_CHANGE = 4
const val AUDIT_ACTION_SHARE = 5
const val AUDIT_ACTION_SHARE_FAIL = 6
const val AUDIT_ACTION_BACKUP_SUCCESS = 7
const val AUDIT_ACTION_BACKUP_FAIL = 8
const val AUDIT_ACTION_BACKUP_FAIL_DRIVE_FULL = 9
const val AUDIT_ACTION_RESTORE_STARTED = 10
const val AUDIT_ACTION_RESTORE_COMPLETE = 11
const val AUDIT_ACTION_FOLDER = 12
const val AUDIT_ID_UNKNOWN_USER = "UnknownUser"

/**
 * The first three are prefixes ending in a slash, so "image/png" starts with MIME_IMAGE.
 * MIME_UNKNOWN is the wildcard type and MIME_GIF a complete type.
 */
const val MIME_IMAGE = "image/"
const val MIME_VIDEO = "video/"
const val MIME_AUDIO = "audio/"
const val MIME_UNKNOWN = "*/*"
const val MIME_GIF = "image/gif"

/**
 * Codes do not follow the order of the names: text message is 0 and social media is 1.
 */
const val ITEM_TYPE_SOCIAL_MEDIA = 1
const val ITEM_TYPE_TEXT_MESSAGE = 0
const val ITEM_TYPE_EMAIL = 2
const val ITEM_TYPE_CAPTURED_PHOTO = 3
const val ITEM_TYPE_CAPTURED_VIDEO = 4
const val ITEM_TYPE_OTHER = 5

/**
 * These values are user-visible labels rather than keys.
 */
const val FILTER_NAME_ASC = "Title A - Z"
const val FILTER_NAME_DESC = "Title Z - A"
const val FILTER_INCIDENT_START = "Incident Start Date"
const val FILTER_INCIDENT_END = "Incident End Date"
const val FILTER_UPDATED_DATE = "Incident Updated Date"
const val FILTER_ITEM_TYPE = "Document Type"

/**
 * Each extension includes its leading dot.
 */
const val MEDIA_TYPE_VIDEO = ".mp4"
const val MEDIA_TYPE_AUDIO = ".mp3"
const val MEDIA_TYPE_IMAGE = ".jpg"
const val MEDIA_TYPE_ZIP = ".zip"
