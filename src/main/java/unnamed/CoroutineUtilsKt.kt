package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException

// Function to create a new Job
fun createJob(parent: Job? = null): CompletableJob = Job(parent)

// Function to cancel a Job within a CoroutineContext
fun CoroutineContext.cancelCoroutine(cause: CancellationException? = null) {
    this[Job]?.cancel(cause)
}

// Function to ensure that the Job within a CoroutineContext is active
fun CoroutineContext.ensureActive() {
    this[Job]?.ensureActive()
}

// Function to ensure that a Job is active
@OptIn(InternalCoroutinesApi::class)
fun Job.ensureActive() =
    if (!this.isActive) throw this.getCancellationException() else Unit
