/*
 * Receives a finished operation's result together with its EventFlags.
 */
package unnamed;

public interface Callback {
   void onComplete(Object obj , EventFlags context ) ;
}
