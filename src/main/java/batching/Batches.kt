package batching

/**
 * Splits [items] into consecutive batches of at most [batchSize] items, in order, so that each
 * batch can be worked on by its own coroutine. An empty list gives no batches.
 */
fun <T> splitIntoBatches(items: List<T>, batchSize: Int = 10): List<List<T>> = items.chunked(batchSize)
