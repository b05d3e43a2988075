package app.main.core.tasks;

/**
 * Adapts the given function to Runnable, and each run() invokes it once.
 */
public final class FunctionRunnable implements Runnable{
    public final h.r.a.a function;
    public FunctionRunnable(h.r.a.a function){
        this.function = function;
    }

    @Override
    public final void run(){
        this.function.invoke();
    }
}
