/*
 * Lets an observer subscribe so that each Event<T> reaches its onChange.
 */
package app.callbacks;

public interface Observable<T> {

    interface Observer<T> {
        void onChange(Event<T> event);
    }

    void subscribe(Observer<T> observer);
}
