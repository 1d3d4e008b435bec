/*
 * List that forwards its overridden operations to a separate delegate ArrayList, which holds the
 * actual elements. add, addAll, remove and removeAll also report each affected element to a
 * Listener after the delegate has changed. A throwing listener is caught and logged, so the list
 * operation's result is still returned.
 */
package app.notify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;

import logging.Logger;

public final class NotifyingArrayList<T> extends ArrayList<T> {

    public final ArrayList<T> delegate;
    public final Listener listener;

    /**
     * Keeps the given delegate itself; edits made directly on it are not reported. A null listener
     * makes every notification throw, which is then only logged.
     */
    public NotifyingArrayList(ArrayList<T> delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public boolean add(T t) {
        // The delegate changes first, so a listener that reads the list already finds the new
        // element.
        boolean add = delegate.add(t);
        try {
            listener.onAdded(t);
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
        return add;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> collection) {
        // Notifies once per element in the collection's iteration order; if the listener throws,
        // the loop stops and later elements go unreported.
        boolean addAll = delegate.addAll(collection);
        try {
            for (T t : collection) {
                listener.onAdded(t);
            }
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
        return addAll;
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        // Iterator add, set and remove act on the delegate directly and are never reported.
        return delegate.listIterator();
    }

    @Override
    public boolean remove(@Nullable Object o) {
        // onRemoved fires even when o was absent and remove returned false.
        boolean remove = delegate.remove(o);
        try {
            listener.onRemoved(o);
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
        return remove;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        // Reports the argument's elements, not what was removed. Example: delegate [a, a, b] with
        // removeAll([a, c]) removes both a's but reports a once, then c.
        boolean removeAll = delegate.removeAll(collection);
        try {
            for (Object t : collection) {
                listener.onRemoved(t);
            }
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
        return removeAll;
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return delegate.toArray();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return delegate.listIterator(index);
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(@NonNull T1[] a) {
        return delegate.toArray(a);
    }

    @Override
    public void add(int index, T element) {
        // An out-of-range index makes the delegate throw before any notification.
        delegate.add(index, element);
        try {
            listener.onAdded(element);
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
    }

    @Override
    public T remove(int index) {
        // Reports the element actually taken from index, unlike remove(Object), which reports its
        // argument.
        T remove = delegate.remove(index);
        try {
            listener.onRemoved(remove);
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
        return remove;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        boolean addAll = delegate.addAll(index, c);
        try {
            for (T t : c) {
                listener.onAdded(t);
            }
        } catch (Throwable thr) {
            Logger.logThrowable("Matrix.ArrayListProxy", thr, "");
        }
        return addAll;
    }

    @Override
    public void clear() {
        // Drops every element without any onRemoved call.
        delegate.clear();
    }

    @Override
    public boolean contains(@Nullable Object o) {
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return delegate.containsAll(c);
    }

    @Override
    public T get(int index) {
        return delegate.get(index);
    }

    @Override
    public int indexOf(@Nullable Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return delegate.iterator();
    }

    @Override
    public int lastIndexOf(@Nullable Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        // Elements discarded here are not reported.
        return delegate.retainAll(c);
    }

    @Override
    public T set(int index, T element) {
        // Replacing an element reports neither the old value leaving nor the new one arriving.
        return delegate.set(index, element);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @NonNull
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // The view is backed by the delegate, so changes through it skip the listener.
        return delegate.subList(fromIndex, toIndex);
    }

    @Override
    public void forEach(@NonNull Consumer<? super T> action) {
        delegate.forEach(action);
    }

    @NonNull
    @Override
    public Spliterator<T> spliterator() {
        return delegate.spliterator();
    }

    @Override
    public boolean removeIf(@NonNull Predicate<? super T> filter) {
        // Elements dropped by removeIf are not reported to the listener.
        return delegate.removeIf(filter);
    }

    @Override
    public void sort(@Nullable Comparator<? super T> c) {
        delegate.sort(c);
    }

    /**
     * Receives the affected element; parameters are Object because remove(Object) passes the
     * caller's argument unchanged.
     */
    public interface Listener {

        void onAdded(Object object);

        void onRemoved(Object object);

    }
}
