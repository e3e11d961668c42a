/*
 * Publishes the document types of the fetched resources via postValue, since this runs on an IO
 * thread. A null result posts nothing.
 */
package app.documentation.tasks

internal class LoadDocumentTypesItemCoroutine(private val viewModel: DocumentationViewModel) {

    suspend operator fun invoke() {
        val resource = viewModel.resourceRepository.getResources(true, viewModel.app)
        if (resource != null) {
            viewModel.mutableItemTypes.postValue(resource.documentTypes)
        }
    }
}
