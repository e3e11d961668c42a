package app.common.listeners

/**
 * Answer of a confirm dialog (BaseActivity.showAlertWithCallback / showConfirmDialog): OK calls
 * onConfirm, Cancel calls onCancel. Dialogs with a text field pass the text; the others pass "".
 */
interface ConfirmCallback {
    fun onConfirm(text: String = "")

    fun onCancel()
}
