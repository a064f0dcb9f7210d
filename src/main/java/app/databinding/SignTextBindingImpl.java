/*
 * Concrete binding for the sign text layout. It locates the views through a static id-to-slot map,
 * hands the three text views to SignTextBinding and tracks a single dirty bit. With no variables
 * or observed fields, a rebind only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SignTextBindingImpl extends SignTextBinding {
   /**
    * Maps layout view ids to slots in the array mapBindings fills; slot 0 is the root.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Slot 1 has no field.
      viewIdMap.put(R.id.sign, 1);
      viewIdMap.put(R.id.title, 2);
      viewIdMap.put(R.id.description, 3);
      viewIdMap.put(R.id.footer, 4);
   }

   public SignTextBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Five slots cover the root at 0 plus the four mapped ids at 1 to 4.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
   }

   private SignTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 3, 4 and 2 hold the description, footer and title views, in the order the superclass
      // constructor takes them.
      super(bindingComponent, root, (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the root
      // view.
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return false;
   }
}
