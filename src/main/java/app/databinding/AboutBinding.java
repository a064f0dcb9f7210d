/*
 * Inflates the about layout and keeps its pager and buttons for direct access.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;

/** View binding of layout about. */
public final class AboutBinding {
   private final View root;
   public final ViewPager2 aboutViewPager;
   public final Button btnNext;
   public final View btnClose;

   private AboutBinding(View root) {
      this.root = root;
      aboutViewPager = root.findViewById(R.id.aboutViewPager);
      btnNext = root.findViewById(R.id.btnNext);
      btnClose = root.findViewById(R.id.btnClose);
   }

   public View getRoot() {
      return root;
   }

   public static AboutBinding inflate(LayoutInflater inflater) {
      // The layout is inflated with no parent, so the layout params on its root element are not
      // applied.
      return new AboutBinding(inflater.inflate(R.layout.about, null, false));
   }
}
