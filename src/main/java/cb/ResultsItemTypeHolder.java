package cb;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ResultsItemTypeHolder extends x6.a_2 {

    /**
     * Returns a new set holding the set followed by the element; the input set is not changed.
     */
    public static final LinkedHashSet plusElement(Set set, Object element) {
        ob.i_2.f("<this>", set);
        LinkedHashSet result = new LinkedHashSet(w0(set.size() + 1));
        result.addAll(set);
        result.add(element);
        return result;
    }

    public static final LinkedHashSet plusCollection(Set set, Collection elements) {
        ob.i_2.f("<this>", set);
        ob.i_2.f("elements", elements);
        Integer num = elements.size();
        // Capacity is sized for both sizes together, e.g. 4 + 3 gives w0(7).
        int capacity = w0(num != null ? num.intValue() + set.size() : set.size() * 2);
        LinkedHashSet result = new LinkedHashSet(capacity);
        result.addAll(set);
        // Elements go in after the set's own, and a duplicate keeps its first position.
        s_2.q1(elements, result);
        return result;
    }
}
