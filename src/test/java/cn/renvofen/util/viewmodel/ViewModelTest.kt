/*
 * Checks two things about the view-model helpers. First, getViewModel on a lifecycle owner returns
 * a model bound to that owner, and for Probe also to the activity as its context. Second, a
 * ScopeViewModel's coroutine scope sends a thrown exception to onError and cancels work that is
 * still running once the owner is destroyed. Each test builds one FragmentActivity through
 * Robolectric and drives its looper by hand.
 */
package cn.renvofen.util.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {

    /**
     * Records the last throwable handed to onError. It also lets a test launch a block on the
     * model's scope and get back the Job, so the test can check whether the Job was cancelled.
     */
    class Probe(owner: LifecycleOwner, context: Context) : ScopeViewModel(owner, context) {
        var error: Throwable? = null
        override fun onError(throwable: Throwable) {
            error = throwable
        }
        fun run(block: suspend () -> Unit) = scope.launch { block() }
    }

    /**
     * setup() takes the activity through create, start and resume, so the owner is live before any
     * model is asked for. JUnit builds a fresh one for each test.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @Test
    fun getViewModelBuildsOneForItsOwner() {
        val owner: LifecycleOwner = controller.get()
        assertSame(owner, owner.getViewModel<LifecycleViewModel>().lifecycleOwner)
        assertSame(controller.get(), controller.get().getViewModel<Probe>().context)
    }

    @Test
    fun errorsReachOnErrorAndCoroutinesEndWithTheOwner() {
        val model = controller.get().getViewModel<Probe>()
        val failure = IllegalStateException("camera")
        model.run { throw failure }
        val waiting = model.run { delay(60_000) }
        // idle() runs only the tasks that are due now. The throwing block therefore reaches
        // onError, while the 60 000 ms delay stays suspended.
        shadowOf(controller.get().mainLooper).idle()
        assertSame(failure, model.error)
        assertEquals(false, waiting.isCancelled)
        // Destroying the owner must cancel the scope, and the job that was still waiting shows it.
        controller.pause().stop().destroy()
        assertTrue(waiting.isCancelled)
    }
}
