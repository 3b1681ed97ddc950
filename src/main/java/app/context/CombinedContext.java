package app.context;

import java.io.Serializable;

public final class CombinedContext implements Serializable {
    private static final long serialVersionUID = 0L;
    public final CoroutineContext[] elements;

    public CombinedContext(CoroutineContext[] elements) {
        this.elements = elements;
    }

    // Rebuilds the context from its stored elements on deserialization
    private final Object readResolve() {
        // An empty array gives EmptyCoroutineContext. Otherwise elements are added in array order.
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        CoroutineContext[] elements = this.elements;
        for (CoroutineContext element : elements) {
            context = context.plus(element);
        }
        return context;
    }
}
