/*
 * Reacts to a compound button's checked change using a mode fixed at construction. Modes 0, 1 and
 * 2 all treat the target as a RegexTesterActivity and ask it to schedule a new match. Any other
 * mode treats the target as a Chip and passes the same button and state on to the listener held in
 * its o field.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;

/**
 * Checked-change handler: modes 0 to 2 rerun the regex match, any other mode
 * forwards the event to the chip's own listener.
 */
public final class ModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

   /**
    * The target is cast to RegexTesterActivity or to Chip depending on mode, so pairing a mode
    * with the wrong target fails with a ClassCastException on the first change.
    */
   public final KeyEvent.Callback target;
   public final int mode;

   public ModeCheckedListener(final KeyEvent.Callback target, final int mode) {
      super();
      this.mode = mode;
      this.target = target;
   }

   @Override
public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
      switch(this.mode) {
      case 0:
         RegexTesterActivity activity0 = (RegexTesterActivity)this.target;
         activity0.scheduleMatch();
         return;
      case 1:
         RegexTesterActivity activity1 = (RegexTesterActivity)this.target;
         activity1.scheduleMatch();
         return;
      case 2:
         RegexTesterActivity activity2 = (RegexTesterActivity)this.target;
         activity2.scheduleMatch();
         return;
      default:
         // When o is null, the change is simply absorbed.
         CompoundButton.OnCheckedChangeListener l = ((Chip)this.target).o;
         if (l != null) {
            l.onCheckedChanged(button, isChecked);
         }

      }
   }

}
