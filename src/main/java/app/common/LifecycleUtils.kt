/*
 * Suspends while collecting a Flow, passing each value to block.
 */
package app.common

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeState(block:(T)->Unit){
    coroutineScope {
        collect {
            block(it)
        }
    }
}
