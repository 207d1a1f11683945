/*
 * Provides one shared function object of arity one that casts its argument to String, passes it to
 * onSearchTextChanged and returns Unit.
 */
package com.welsanor.call.parking.notify;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotifyStringObserver extends Lambda implements Function1 {
    public final void onSearchTextChanged(String searchText) {
    }

    public NotifyStringObserver() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        onSearchTextChanged((String) value);
        return Unit.INSTANCE;
    }

    /**
     * NotifyActivity passes every search-text value to this single instance.
     */
    public static final NotifyStringObserver INSTANCE = new NotifyStringObserver();
}
