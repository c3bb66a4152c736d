// Stand-in for the Play Billing Library's internal immutable list, which BillingFlowParams
// holds its product details params in.
package billingutil;

import java.util.AbstractList;

public abstract class ImmutableItemList<E> extends AbstractList<E> {

    @Override
    public ItemListIterator<E> iterator() {
        return new ItemListIterator<>(this);
    }
}
