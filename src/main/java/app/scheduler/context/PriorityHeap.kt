/*
 * Keeps HeapNode items in a binary min-heap stored in a growable array, where slot i has parent (i
 * - 1) / 2 and children 2i + 1 and 2i + 2. Insertion and removal restore order by sifting with
 * swap, which also rewrites each moved node's index, so a node's index matches its slot while it
 * belongs to the heap. Only poll takes the heap's lock.
 */
package app.scheduler.context

/**
 * Thread-safe priority heap (tree) that implements a min-heap data structure.
 * Parent elements must always be "less or equal" than their children.
 */
internal open class PriorityHeap<T>
        where T : HeapNode, T : Comparable<T> {
    /**
     * Created at capacity 4 by the first add; slots at n and beyond hold null.
     */
    var nodes: Array<T?>? = null

    @Volatile
    private var n = 0

    fun add(node: T) {
        node.heap = this
        @Suppress("UNCHECKED_CAST")
        val nodes = this.nodes ?: (Array<HeapNode?>(4) { null } as Array<T?>).also {
            this.nodes = it
        }
        var curA: Array<T?> = nodes
        // A full array doubles, so adding a fifth node with n = 4 copies it to length 8.
        if (n >= curA.size) {
            curA = curA.copyOf(n * 2).also { this.nodes = it }
        }
        
        val i = n++
        curA[i] = node
        node.index = i
        siftUp(i)
    }

    fun removeAtOrNull(index: Int): T {
        val nodes = this.nodes!!
        --n
        if (index < n) {
            swap(index, n)
            val j = (index - 1) / 2
            // The last node moved into index may be smaller than its new parent, such as index 4
            // under parent 1, so it sifts up; otherwise it sifts down toward the smaller child.
            if (index > 0 && nodes[index]!! < nodes[j]!!) {
                swap(index, j)
                siftUp(j)
            } else {
                var i = index
                while (true) {
                    val left = 2 * i + 1
                    if (left >= n) break
                    val right = left + 1
                    var j2 = left
                    if (right < n && nodes[right]!! < nodes[left]!!) j2 = right
                    if (nodes[i]!! <= nodes[j2]!!) break
                    swap(i, j2)
                    i = j2
                }
            }
        }
        // The removed node now sits at slot n and is detached with index -1.
        val result = nodes[n]!!
        @Suppress("UNCHECKED_CAST")
        run {
            result.heap = null
            result.index = -1
            nodes[n] = null
        }
        return result
    }

    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val nodes = this.nodes!!
            val j = (i - 1) / 2
            if (nodes[j]!! <= nodes[i]!!) break
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val nodes = this.nodes!!
        val ni = nodes[j]!!
        val nj = nodes[i]!!
        nodes[i] = ni
        nodes[j] = nj
        ni.index = i
        nj.index = j
    }

    val peek: T?
        get() {
            val nodes = this.nodes
            return nodes?.get(0)
        }

    val isEmpty: Boolean
        get() = n == 0

    /**
     * Removes the root, the least node, or gives null when empty.
     */
    fun poll() = synchronized(this) {
        if (n > 0) removeAtOrNull(0) else null
    }
}
