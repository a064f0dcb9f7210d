/*
 * Starts a coroutine in the given scope with its default context and start mode, returning its
 * Job.
 */
package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
