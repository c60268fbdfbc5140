/*
 * Wraps a java.util.ArrayDeque and mirrors its count in the public size field, re-read after every
 * add or remove so the two agree. Emptiness checks read that field rather than the wrapped deque.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Double-ended queue in the shape of Kotlin's ArrayDeque: the element count is the public field
 * size, and first/last/removeFirst/removeLast throw on an empty deque.
 */
public final class Deque<E> implements Iterable<E> {
    /**
     * Must equal items.size(): check and isEmpty read this field, so an outside write changes
     * whether first, last and the removals throw.
     */
    public int size;
    private final ArrayDeque<E> items = new ArrayDeque<>();

    public final int size() {
        return size;
    }

    public final boolean isEmpty() {
        return size == 0;
    }

    public final E first() {
        check();
        return items.peekFirst();
    }

    public final E last() {
        check();
        return items.peekLast();
    }

    public final void addLast(E element) {
        items.addLast(element);
        size = items.size();
    }

    public final E removeFirst() {
        check();
        E element = items.pollFirst();
        size = items.size();
        return element;
    }

    public final E removeLast() {
        check();
        E element = items.pollLast();
        size = items.size();
        return element;
    }

    public final void clear() {
        items.clear();
        size = 0;
    }

    private void check() {
        // Throwing here matters because peekFirst, pollFirst and their Last forms would return
        // null on an empty deque instead.
        if (size == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
    }

    @Override
    public final Iterator<E> iterator() {
        return items.iterator();
    }
}
