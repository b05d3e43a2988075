package app.login;

import f.o.t;

import h.r.a.l_2;
import h.r.b.n_2;

public final class FunctionConsumer implements t {
    public final l_2 function;

    public FunctionConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        // The value returned by function is handed to n_2.d, then dropped.
        n_2.d(this.function.invoke(obj), "invoke(...)");
    }
}
