package unnamed;

import android.widget.EditText;

import kotlin.coroutines.Continuation;

// Plain stand-in for a text-change flow of an EditText: without a running coroutine it emits the
// current text once to its collector.
public final class FlowCollector {
   public final EditText text;

   public FlowCollector(EditText text) {
      this.text = text;
   }

   public Object collect(FlowItem collector, Continuation continuation) {
      return collector.emit(this.text.getText().toString(), continuation);
   }
}
