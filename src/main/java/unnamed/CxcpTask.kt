/*
 * Runs one of sixteen coroutine bodies, chosen by caseIndex, each a short resumable state machine
 * over the object held in captured. invoke builds a fresh instance through create and starts it
 * with invokeSuspend(Unit), so every run begins at label 0 with the same caseIndex and captured
 * value. Inside invokeSuspend, a body sets label before each suspending call and returns
 * COROUTINE_SUSPENDED when that call suspends. On resumption the same body runs again, and label
 * sends it past the work already done. Any label a body does not expect leads to Check.fail, and
 * the body then gives a null result.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/** Suspend lambda shared by several call sites; [caseIndex] selects the body that [invokeSuspend] runs. */
class CxcpTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body: 0 means it has not started, and 1, or 2 in cases 3 and 6,
     * marks the suspending call that was made last.
     */
    var label = 0
    /**
     * Picks the branch in both create and invokeSuspend. It is a val, so it never changes after
     * construction.
     */
    val caseIndex: Int
    /**
     * Each branch casts this to the type it expects, so a value of another type throws
     * ClassCastException, first in create and otherwise when the body runs.
     */
    val captured: Any?

    constructor(completion: Continuation<Any?>?, captured: CameraGraph) : super(2, completion) {
        // This overload sets caseIndex to 13 whatever the caller wants. create uses it only when
        // copying an instance whose index is 13.
        this.caseIndex = 13
        this.captured = captured
    }

    /**
     * caseIndex is stored without a check. Any value outside 0..14 reaches the else branch of
     * invokeSuspend, which runs the SharedResource body.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create ignores p1 beyond this cast. The copy starts at label 0, so the label of the
        // instance invoke was called on is left untouched.
        return (create(p1 as LaunchScope?, p2 as Continuation<*>?) as CxcpTask).invokeSuspend(Unit)
    }

    /**
     * value is never read. Each branch casts captured before copying it, so a wrong type fails
     * here. An index of 20, for example, falls into else and yields a copy with caseIndex 15.
     */
    override fun create(value: Any?, continuation: Continuation<*>?): Continuation<*> {
        val completion = continuation as Continuation<Any?>?
        return when (caseIndex) {
            0 -> CxcpTask(captured as ControllerStep, completion, 0)
            1 -> CxcpTask(captured as FlowWatcher, completion, 1)
            2 -> CxcpTask(captured as CameraBackends, completion, 2)
            3 -> CxcpTask(captured as SignalHolder, completion, 3)
            4 -> CxcpTask(captured as CameraController, completion, 4)
            5 -> CxcpTask(captured as HealthClientFlow, completion, 5)
            6 -> CxcpTask(captured as ReleasePair, completion, 6)
            7 -> CxcpTask(captured as HealthClientFlow, completion, 7)
            8 -> CxcpTask(captured as ChangesReader, completion, 8)
            9 -> CxcpTask(captured as PendingStep, completion, 9)
            10 -> CxcpTask(captured as PendingStep, completion, 10)
            11 -> CxcpTask(captured as SuspendCall, completion, 11)
            12 -> CxcpTask(captured as Deferred, completion, 12)
            13 -> CxcpTask(completion, captured as CameraGraph)
            14 -> CxcpTask(captured as List<*>, completion, 14)
            else -> CxcpTask(captured as SharedResource, completion, 15)
        }
    }

    /**
     * On resumption, result holds the value the pending call resumed with. Bodies 4, 8, 11, 12 and
     * 14 read it instead of the call's return value when label is 1 on entry.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var result = result
        when (caseIndex) {
            0 -> {
                val target = captured as ControllerStep
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    // Runs CameraBlock through SuspendCalls.withContext on the controller's
                    // dispatcher. The done signal fires only after that completes.
                    val dispatcher = target.controller.dispatcher
                    val block = CameraBlock(2, null, 0)
                    // label is set before the call, so a resumption skips withContext and goes
                    // straight to target.done.fire().
                    label = 1
                    if (SuspendCalls.withContext(dispatcher, block, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                target.done.fire()
                return Unit
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val target = captured as FlowWatcher
                    val flow = target.flow
                    label = 1
                    // The body returns Unit only after collect has returned. Values emitted before
                    // then go to the LatestValueCollector built around target.
                    if (flow.collect(LatestValueCollector(1, target), this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val backends = captured as CameraBackends
                    label = 1
                    Log.d("CXCP", "CameraBackends#shutdown")
                    // Collects one AsyncBuilder.async result per backend after CoroutineScopes.cancel
                    // runs for it. The whole list goes to AwaitAll.awaitAll in a single suspending
                    // call. An empty map gives an empty list.
                    val backendMap = backends.backends
                    val list = ArrayList<Any?>(backendMap.size)
                    for (entry in backendMap.entries) {
                        // Every map value must be a Camera2Backend or the cast throws, and the
                        // loop then stops before later backends are cancelled.
                        val backend = entry.value as Camera2Backend
                        Log.d("CXCP", "Camera2Backend#shutdownAsync")
                        // A backend's device scope is cancelled before the async call for that
                        // same backend is made.
                        CoroutineScopes.cancel(backend.device.deviceScope)
                        // Nothing is awaited inside the loop. Each result is only added to list,
                        // and all of them are awaited together below.
                        list.add(AsyncBuilder.async(backend.threads.launchScope, null, null, SuspendBlock(backend, null, 0), 3))
                    }
                    // The value from awaitAll is discarded. Both the direct path and a resumption
                    // at label 1 end with Unit.
                    val awaited = AwaitAll.awaitAll(list, this)
                    if (awaited == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            return Unit
                        }
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    // The held signal must be a UnitSignal or the cast throws before label
                    // changes.
                    val pending = (captured as SignalHolder).signal as UnitSignal
                    label = 1
                    if (pending.await(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Runs after pending.await completes, whether that call suspended or not.
                label = 2
                // label is already 2 here, so a resumption after this 2000 ms delay takes the
                // label == 2 exit at the top. It returns Unit without waiting again.
                if (Delays.delay(2000L, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            4 -> {
                val target = captured as CameraController
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    // label is set first, so a resumption lands at label 1 and goes straight to
                    // the state check with the resumed value in result.
                    label = 1
                    // The value from SuspendCalls.withContext is kept in result, so the resumed path
                    // and the direct path both reach the cast below.
                    result = SuspendCalls.withContext(target.dispatcher, CameraBlock(2, null, 2), this)
                    if (result == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // For CameraStateUnopened the target is passed on unchanged. For CameraStateOpen and
                // CameraStateClosed, target.stop() runs before wrapping the state's field.
                // CameraStateClosing fails after target.stop(), and any other state fails at once.
                val state = result as CameraState
                return when (state) {
                    is CameraStateUnopened -> StateReadResult(target, null, 2)
                    is CameraStateOpen -> {
                        target.stop()
                        StateReadResult(null, state.device, 1)
                    }
                    is CameraStateClosed -> {
                        target.stop()
                        StateReadResult(null, state.cause, 1)
                    }
                    is CameraStateClosing -> {
                        target.stop()
                        // error throws IllegalStateException. target.stop() has already run, so
                        // the controller is stopped even though the body fails.
                        error("Unexpected CameraState: $state")
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val target = captured as HealthClientFlow
                    label = 1
                    // The body returns Unit once collect has finished. Every emitted value is
                    // handed to NopCollector.INSTANCE.
                    val outcome = target.collect(NopCollector.INSTANCE, this)
                    if (outcome == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            6 -> {
                // target is read before the label check, because both the start path and a
                // resumption need it for the second handle.
                val target = captured as ReleasePair
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            return Unit
                        }
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    // Both handles are optional, and a null one is skipped. Resuming at label 1 falls
                    // through to the second, and resuming at label 2 returns without running it again.
                    val first = target.first
                    if (first != null) {
                        label = 1
                        if (first.release() == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Reached with label 0 when the first release finished at once or was null, or on
                // resumption at label 1. Example: with first null and second set, label goes
                // straight from 0 to 2.
                val second = target.second
                if (second != null) {
                    label = 2
                    if (second.release() == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Log.i("FLUTTER_HEALTH", "Revoking all Health Connect permissions")
                    // The permission controller is fetched when the body starts, before label is
                    // set. A throw here leaves label at 0.
                    val permissionController = (captured as HealthClientFlow).client.getPermissionController()
                    label = 1
                    // The body returns Unit once revokeAllPermissions completes. Its result is not
                    // inspected.
                    if (permissionController.revokeAllPermissions(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            8 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val source = (captured as ChangesReader).source.getChanges()
                    label = 1
                    // result holds the first item when firstOrNull completes at once, or the
                    // resumed value otherwise, so the cast below sees the item on both paths.
                    result = SuspendCalls.firstOrNull(source, this)
                    if (result == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null item maps to an empty list instead of calling getItems().
                val item = result as ChangeSet?
                return if (item != null) item.getItems() else emptyList<Any?>()
            }
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val target = captured as PendingStep
                    label = 1
                    // await is called on PendingStep with target passed in. The body returns Unit
                    // after it completes.
                    if (PendingStep.await(target, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val target = captured as PendingStep
                    label = 1
                    val block = SuspendBlock(target, null, 16)
                    // The scope is built from this coroutine's own context, with this instance
                    // passed as its continuation.
                    val scope = ScopeCoroutine(context, this)
                    val outcome = Undispatched.startUndispatchedOrReturn(scope, true, scope, block)
                    // A value other than COROUTINE_SUSPENDED means the block finished without
                    // suspending, and the body returns Unit at once.
                    if (outcome == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            11 -> {
                if (label != 0) {
                    if (label == 1) {
                        // resumed
                    } else {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    val target = captured as SuspendCall
                    label = 1
                    // Whatever call returns, including COROUTINE_SUSPENDED, is returned unchanged
                    // below, so a suspension reaches the caller without a separate check.
                    result = target.call(this)
                }
                // After a resumption at label 1 this is the value call resumed with. After
                // Check.fail it is null.
                return result
            }
            12 -> {
                if (label != 0) {
                    if (label == 1) {
                        // resumed
                    } else {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    val target = captured as Deferred
                    label = 1
                    // Same pattern as the SuspendCall body: the value from await, or the marker
                    // when await suspends, is passed back as it stands.
                    result = target.await(this)
                }
                return result
            }
            13 -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    val target = captured as CameraGraph
                    // The message is only built when debug logging is enabled for the tag.
                    if (Log.isLoggable("CXCP", Log.DEBUG)) {
                        Log.d("CXCP", "Closing $target")
                    }
                    val executorHolder = target.executorHolder
                    // Only a caller for which trySet returns true shuts the executor down. Any
                    // other caller goes straight to the surface teardown.
                    if (executorHolder.shutdownClaimed.trySet()) {
                        val executor = executorHolder.getExecutor()
                        // AutoCloseable is checked first. An executor that is also an
                        // ExecutorService is therefore closed through close() and never reaches
                        // the loop below.
                        if (executor is AutoCloseable) {
                            executor.close()
                        } else {
                            if (executor !is ExecutorService) {
                                throw ClassCastException("The executor is not an ExecutorService")
                            }
                            val service: ExecutorService = executor
                            // The common ForkJoinPool is left running. Only other services are
                            // shut down and waited on.
                            if (service !== ForkJoinPool.commonPool()) {
                                // Shut down and wait for termination, restoring the interrupt flag afterwards.
                                var terminated = service.isTerminated
                                if (!terminated) {
                                    service.shutdown()
                                    var interrupted = false
                                    while (!terminated) {
                                        try {
                                            // Waits in one-day slices. A timeout leaves terminated
                                            // false, and the loop waits again until the service
                                            // reports termination.
                                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                                        } catch (e: InterruptedException) {
                                            // Only the first interrupt calls shutdownNow. Later
                                            // interrupts during the wait are absorbed, and the
                                            // loop keeps waiting.
                                            if (!interrupted) {
                                                service.shutdownNow()
                                                interrupted = true
                                            }
                                        }
                                    }
                                    if (interrupted) {
                                        Thread.currentThread().interrupt()
                                    }
                                }
                            }
                        }
                    }
                    // The surface manager is read after the executor step, so surfaces are torn
                    // down only once that shutdown has returned.
                    val surfaceManager = target.surfaceManager.value as UseCaseSurfaceManager
                    val stopSignal: UnitSignal
                    // Only the caller that finds stopSignal null tears the surfaces down and publishes a
                    // new UnitSignal. Any later or concurrent close reuses that same signal and just
                    // waits on it.
                    synchronized(surfaceManager.lock) {
                        val current = surfaceManager.stopSignal
                        if (current != null) {
                            if (Log.isLoggable("CXCP", Log.WARN)) {
                                Log.w("CXCP", "UseCaseSurfaceManager is already stopping!")
                            }
                            stopSignal = current
                        } else {
                            // Inside the lock, the open job is cancelled first, then surfaces are
                            // closed and the session cleared, all before the new signal becomes
                            // visible.
                            surfaceManager.openJob?.cancel(null)
                            surfaceManager.surfaces.close()
                            surfaceManager.session = null
                            stopSignal = UnitSignal()
                            // stopSignal is stored before finishStop is called, so it is already
                            // set when that method runs under the same lock.
                            surfaceManager.stopSignal = stopSignal
                            surfaceManager.finishStop()
                        }
                    }
                    label = 1
                    // The await happens after the synchronized block has ended, so the lock is not
                    // held while this coroutine is suspended.
                    if (stopSignal.await(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            14 -> {
                if (label != 0) {
                    if (label == 1) {
                        // resumed
                    } else {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    val items = captured as List<*>
                    // Presized to the items. Each element must be a HealthRecordType or the cast throws.
                    val list = ArrayList<Any?>(items.size)
                    for (item in items) {
                        // Each entry is the String from toString on the value recordName returns.
                        // Example: two record types give a two-element list of names.
                        list.add((item as HealthRecordType).recordName().toString())
                    }
                    // The list is copied again before PermissionRequest receives it.
                    val request = PermissionRequest(ArrayList(list), false, emptySet<Any?>())
                    label = 1
                    // The result of request, or COROUTINE_SUSPENDED, is returned unchanged below.
                    // A resumption at label 1 returns the resumed value.
                    result = PermissionRequester.request(request, this)
                }
                return result
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        Check.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    label = 1
                    // Case 15 first waits 1000 ms, then checks the state of the SharedResource.
                    if (Delays.delay(1000L, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // captured is read only after the delay has finished, so the state checked below
                // is the state after the 1000 ms wait.
                val target = captured as SharedResource
                synchronized(target.lock) {
                    // Returns early if target.closed is already set or target.refCount is nonzero. Setting closed
                    // and clearing closeJob inside the lock lets only one caller pass.
                    if (target.closed || target.refCount != 0) {
                        return Unit
                    }
                    target.closeJob = null
                    target.closed = true
                }
                // close runs outside the lock, and at most once per SharedResource run, because
                // closed was set inside it. Example: with refCount still 1 after the delay, the
                // body returns Unit and neither closeJob nor the resource is touched.
                target.resource.close()
                return Unit
            }
        }
    }
}
