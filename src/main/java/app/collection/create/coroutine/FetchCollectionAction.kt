/*
 * Runs LoadCollectionAction for the given id on the view model's IO dispatcher, so the load leaves
 * the calling thread.
 */
package app.collection.create.coroutine

import kotlinx.coroutines.withContext
import app.collection.create.coroutine.CreateCollectionViewModel

class FetchCollectionAction(private val viewModel: CreateCollectionViewModel, private val collectionId: String) {

  suspend operator fun invoke() {
    withContext(viewModel.appDispatchers.ioDispatcher) {
      LoadCollectionAction(viewModel, collectionId).invoke()
    }
  }
}
