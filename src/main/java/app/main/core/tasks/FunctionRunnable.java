/*
 * Wraps a Kotlin Function0 as a Runnable; run invokes it and discards its return value.
 */
package app.main.core.tasks;

public final class FunctionRunnable implements Runnable{
    public final kotlin.jvm.functions.Function0 function;
    public FunctionRunnable(kotlin.jvm.functions.Function0 function){
        this.function = function;
    }

    @Override
    public final void run(){
        this.function.invoke();
    }
}
