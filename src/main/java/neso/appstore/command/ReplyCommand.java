package neso.appstore.command;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A command a view can run: either without a value (an Action) or with one (a Consumer of T).
 * Running the form the command was not built with does nothing.
 */
public class ReplyCommand<T> {
    private Action execute0;
    private Consumer<T> execute1;

    public ReplyCommand(Action execute) {
        this.execute0 = execute;
    }

    public ReplyCommand(Consumer<T> execute) {
        this.execute1 = execute;
    }

    public void execute() {
        if (execute0 != null) {
            try {
                execute0.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void execute(T parameter) {
        if (execute1 != null) {
            try {
                execute1.accept(parameter);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
