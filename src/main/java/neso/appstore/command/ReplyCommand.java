/*
 * Wraps an RxJava Action or Consumer so a view model can hand a view one callable object; each
 * constructor fills one field and leaves the other null.
 */
package neso.appstore.command;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A command a view can run: either without a value (an Action) or with one (a Consumer of T).
 * Running the form the command was not built with does nothing.
 */
public class ReplyCommand<T> {
    private Action action;
    private Consumer<T> consumer;

    public ReplyCommand(Action execute) {
        this.action = execute;
    }

    public ReplyCommand(Consumer<T> execute) {
        this.consumer = execute;
    }

    public void execute() {
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                // Action.run declares Exception, so a failure is rethrown unchecked into the
                // caller's callback.
                throw new RuntimeException(e);
            }
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            try {
                consumer.accept(parameter);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
