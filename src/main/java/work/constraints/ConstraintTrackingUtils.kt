/*
 * Holds a prefixed log tag and two extensions that test nothing. Each one completes a
 * worker-result future with Result.a() or Result.b(). It returns what set reports, which is true
 * only if this call completed the future.
 */
package work.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import logging.WorkLogger

private val TAG = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

internal val tag get() = TAG

fun SettableFuture<ListenableWorker.Result>.isNotRoamingConstrained(): Boolean = matchesFirstConstraint()

fun SettableFuture<ListenableWorker.Result>.isMeteredConstrained(): Boolean = matchesSecondConstraint()

private fun SettableFuture<ListenableWorker.Result>.matchesFirstConstraint(): Boolean = set(ListenableWorker.Result.a())

private fun SettableFuture<ListenableWorker.Result>.matchesSecondConstraint(): Boolean = set(ListenableWorker.Result.b())
