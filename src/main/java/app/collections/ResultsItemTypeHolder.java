/*
 * Builds new insertion-ordered sets from an existing set plus one element or plus a collection,
 * and leaves the input set as it was. Each method presizes the result with mapCapacity, copies the
 * set first so its order comes first, then adds the new items. An item already present keeps its
 * earlier position.
 */
package app.collections;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsItemTypeHolder {

    public static final LinkedHashSet plusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
        result.addAll(set);
        result.add(element);
        return result;
    }

    public static final LinkedHashSet plusCollection(Set set, Collection elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Integer num = elements.size();
        // Capacity is sized for both sizes together, e.g. 4 + 3 gives mapCapacity(7).
        int capacity = MapsKt.mapCapacity(num != null ? num.intValue() + set.size() : set.size() * 2);
        LinkedHashSet result = new LinkedHashSet(capacity);
        result.addAll(set);
        // Elements already in the set are dropped, so the result can be smaller than both sizes
        // added.
        CollectionsKt.toCollection(elements, result);
        return result;
    }
}
