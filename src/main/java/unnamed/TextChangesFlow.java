/*
 * Flow-like source bound to one EditText.
 */
package unnamed;

import android.widget.EditText;

import kotlin.coroutines.Continuation;

// Plain stand-in for a text-change flow of an EditText: without a running coroutine it emits the
// current text once to its collector.
public final class TextChangesFlow {
   public final EditText text;

   public TextChangesFlow(EditText text) {
      this.text = text;
   }

   public Object collect(FlowCollector collector, Continuation continuation) {
      // Returns emit's result as it is, so a collector's suspension passes on to the caller; later
      // edits are never emitted.
      return collector.emit(this.text.getText().toString(), continuation);
   }
}
