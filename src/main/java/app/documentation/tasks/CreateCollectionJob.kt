/*
 * Builds a one-event collection from the view model's current event, item type and pending media,
 * then saves it. invoke sets the loading flag and checks its preconditions. It then runs
 * CollectionSaver on the IO dispatcher. Any exception is logged and shown as the default error
 * message, and loading is reset in the finally block.
 */
package app.documentation.tasks

import java.security.InvalidParameterException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.EvidenceItemType
import org.belbezo.evc.android.models.UserData
import org.belbezo.evc.android.models.base.SingleEvent

class CreateCollectionJob(private val viewModel: DocumentationViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableLoading.value = true
        try {
            // A missing current user, item type or event throws before anything is saved, so
            // control goes to the catch below.
            val user = EvcApp.currentUser ?: throw Exception("Invalid State")
            val type = viewModel.itemType ?: throw InvalidParameterException()
            val event = viewModel.currentEvent ?: throw InvalidParameterException()
            // The pending media are attached here so they are stored as part of the collection's
            // single event.
            event.media = viewModel.pendingMedia
            withContext(Dispatchers.IO) {
                CollectionSaver(
                    event,
                    type,
                    viewModel,
                    user,
                ).invoke()
            }
        } catch (e: Exception) {
            EvcApp.logException(e, "DocuSAFE:App")
            val errMsg = viewModel.app.getString(R.string.err_msg_default)
            viewModel.mutableMessage.value = SingleEvent(errMsg)
        }finally {
            // This runs on success and on failure, so the loading indicator cannot be left on.
            viewModel.mutableLoading.value = false
        }
    }

    class CollectionSaver(
        private val event: Event,
        private val type: EvidenceItemType,
        private val viewModel: DocumentationViewModel,
        private val user: UserData,
    ) {
        /**
         * The event type comes from the item type, the title comes from the event, and the created
         * date is the current time in epoch milliseconds.
         */
        suspend operator fun invoke() = Collection(
            eventType = type.title,
            title = event.title,
            createdDate = Date().time,
            folderId = "1",
        ).let { collection ->
            collection.events.add(event)
            // If saveCollection returns null, the view model's collection is not replaced and no
            // audit entry is written; otherwise both happen, in that order.
            viewModel.collectionService
                .saveCollection(collection)
                ?.also { viewModel.collection = it }
                ?.run {
                    viewModel.userService.logAudit(
                        user,
                        3,
                        viewModel.app.getString(
                            R.string.audit_action_collection_created,
                            collection.title
                        )
                    )
                }
        }
    }
}
