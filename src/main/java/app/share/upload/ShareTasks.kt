package app.share.upload

import kotlinx.coroutines.CoroutineScope

/**
 * The upload sheet's "encrypt" step as a coroutine block (the binding launches it in the view
 * model's scope): decrypts the chosen media, zips and encrypts them.
 */
class StartShareProcess(private val viewModel: InformationShareViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DecryptMediaLambda(viewModel).run()
    }
}

/**
 * The upload sheet's "share with recipient" step as a coroutine block: creates the share, uploads
 * the archive and the manifest and writes the audit (startShareProcess).
 */
class SendShareTask(
    private val viewModel: InformationShareViewModel,
    private val title: String,
    private val name: String,
    private val code: String,
    private val email: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startShareProcess(title, name, code, email)
    }
}
