/*
 * Gives a text-input dialog its EditText and its positive and negative buttons from the text_input
 * layout. Unlike the other bindings, inflate here takes a parent and an attach flag and passes
 * both on to the LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.app.tgtg.R;

/** View binding of layout text_input. */
public final class TextInputBinding {
   private final View root;
   public final EditText input;
   public final Button btnPositive;
   public final Button btnNegative;

   private TextInputBinding(View root) {
      this.root = root;
      input = root.findViewById(R.id.input);
      btnPositive = root.findViewById(R.id.btnPositive);
      btnNegative = root.findViewById(R.id.btnNegative);
   }

   public View getRoot() {
      return root;
   }

   /**
    * If attachToParent is true and parent is non-null, LayoutInflater returns the parent itself.
    * In that case getRoot() yields the parent and the three lookups search the parent's whole
    * tree. With attachToParent false, the parent only supplies layout params and the layout's own
    * root is returned.
    */
   public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return new TextInputBinding(inflater.inflate(R.layout.text_input, parent, attachToParent));
   }
}
