/*
 * Shared click handler whose action depends on the constructor used: each constructor stores its
 * target with a matching mode, and onClick casts the target back by that mode to finish a
 * ScreenPreview, ScreenFav or ScreenHowtoUse activity, or to dismiss a Dialog.
 */
package app.translate;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lorsatix.screentranslation.background.ScreenPreview;
import com.lorsatix.screentranslation.screen.ScreenFav;
import com.lorsatix.screentranslation.screen.ScreenHowtoUse;

public final class ScreenClickListener implements View.OnClickListener {
   public final int mode;
   /**
    * Typed as Object because it holds one of four types; mode alone tells which cast is valid.
    */
   public final Object target;

   public ScreenClickListener(ScreenHowtoUse target) {
      this.mode = 2;
      this.target = target;
   }

   public ScreenClickListener(ScreenFav target) {
      this.mode = 1;
      this.target = target;
   }

   public ScreenClickListener(ScreenPreview target) {
      this.mode = 0;
      this.target = target;
   }

   public ScreenClickListener(Dialog target) {
      this.mode = 3;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (mode) {
         case 0: {
            Activity preview = (ScreenPreview) this.target;
            preview.finish();
            return;
         }
         case 1: {
            ScreenFav fav = (ScreenFav) this.target;
            // With ads removed the screen ends at once; otherwise showAdAndFinish runs.
            if (fav.adsRemoved) {
               fav.finish();
            } else {
               fav.showAdAndFinish();
            }
            return;
         }
         case 2: {
            ScreenHowtoUse howtoUse = (ScreenHowtoUse) this.target;
            // Same rule as the ScreenFav case: finish at once when adsRemoved is set, else
            // showAdAndFinish.
            if (howtoUse.adsRemoved) {
               howtoUse.finish();
            } else {
               howtoUse.showAdAndFinish();
            }
            return;
         }
         default: {
            Dialog dialog = (Dialog) this.target;
            dialog.dismiss();
            return;
         }
      }
   }
}
