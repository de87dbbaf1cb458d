// Stand-in for one of Distant Horizons' settings as its API hands it out (see README: stubs/).
package com.seibel.distanthorizons.api.objects.config;

/** A setting with the user's own value and a value that the API may set over it. */
public class DhApiConfigValue<T> {
    private final T userValue;
    private T apiValue;

    /** @param userValue the user's own value */
    public DhApiConfigValue(T userValue) {
        this.userValue = userValue;
    }

    /** @param value the API's value; null removes it, so the user's own value applies again */
    public void setValue(T value) {
        apiValue = value;
    }

    /** @return the API's value if set, else the user's */
    public T getValue() {
        return apiValue != null ? apiValue : userValue;
    }

    /** @return whether the API's value is set */
    public boolean isSetByApi() {
        return apiValue != null;
    }
}
