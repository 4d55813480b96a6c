/*
 * Adds a coroutine scope to LifecycleViewModel. The scope runs on the main dispatcher under a
 * SupervisorJob, and it sends uncaught exceptions to onError. It is cancelled when release runs on
 * owner destruction.
 */
package cn.renvofen.util.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

open class ScopeViewModel : LifecycleViewModel {

    constructor(lifecycleOwner: LifecycleOwner, context: Context) : super(lifecycleOwner, context)

    /**
     * A supervisor job keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    private val job = SupervisorJob()

    private val errorHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError(exception)
        }
    }

    protected open fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Declared after job and errorHandler because property initializers run in order; placed
     * earlier, both would still be null here.
     */
    protected val scope = CoroutineScope(Dispatchers.Main + job + errorHandler)

    override fun release() {
        super.release()
        // Cancelling the job cancels every coroutine running in scope, and later launches in it
        // are cancelled at once.
        job.cancel()
    }

    // Runs the block only when the job fails with an exception, not when it is cancelled
    fun Job.onError(block: (Throwable) -> Unit) {
        invokeOnCompletion { if (it !is CancellationException) it?.let(block) }
    }

    // Runs the block only when the job completes normally
    fun Job.onCompletion(block: () -> Unit) {
        invokeOnCompletion { if (it == null) block() }
    }
}
