package app.util;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /**
     * Returns a fixed-size list backed by the given array.
     *
     * @param a array whose elements are wrapped in the list
     * @param <T> type of the elements
     * @return a {@code List} view of the array
     */
    public static <T> List<T> asList(T[] a) {
        // set writes through to the array, while add and remove throw
        // UnsupportedOperationException. A null array throws NullPointerException.
        return Arrays.asList(a);
    }
}
