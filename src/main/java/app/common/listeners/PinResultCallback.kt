package app.common.listeners

/** Result of the PIN check of PinDialogFragment (the dialog is dismissed first). */
interface PinResultCallback {
    /** The four digits equal the signed-in user's PIN. */
    fun onPinMatched()

    /** Four digits that are not the user's PIN. */
    fun onPinMismatched()

    /** Fewer than four digits. */
    fun onPinIncomplete()
}
