// Stand-in for the Play Billing Library's internal array-backed immutable list, with its
// empty instance.
package billingutil;

public final class ItemArrayList<E> extends ImmutableItemList<E> {
    public static final ItemArrayList EMPTY = new ItemArrayList(new Object[0]);

    private final Object[] items;

    public ItemArrayList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
