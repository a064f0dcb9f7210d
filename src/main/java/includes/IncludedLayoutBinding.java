/*
 * bind wraps a view that is already inflated and looks up the back button and the title under it
 * once, keeping them in final fields. Either is null if the root lacks that id, since findViewById
 * then returns null.
 */
package includes;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.tgtg.R;

/** The screens' top bar (layout toolbar_layout): a back button and the title. */
public final class IncludedLayoutBinding {
   private final View root;
   public final ImageButton backButton;
   public final TextView title;

   private IncludedLayoutBinding(View root) {
      this.root = root;
      this.backButton = root.findViewById(R.id.backButton);
      this.title = root.findViewById(R.id.title);
   }

   public View getRoot() {
      return root;
   }

   public static IncludedLayoutBinding bind(View root) {
      return new IncludedLayoutBinding(root);
   }
}
