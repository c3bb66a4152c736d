// Stand-in for the Play Billing Library's internal iterator over its immutable lists.
package billingutil;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ItemListIterator<E> implements Iterator<E> {
    private final ImmutableItemList<E> list;
    private int index;

    public ItemListIterator(ImmutableItemList<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
